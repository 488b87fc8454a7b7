/*
 * One alignment's toolbar item, built on ParagraphSpanStyle with alignment spans.
 */
package com.lannetix.are.style;

import android.text.Layout;
import android.text.style.AlignmentSpan;

import com.lannetix.are.RichEditText;

/** Aligns the selected paragraphs; ALIGN_NORMAL (left) is the absence of a span. */
public class AlignStyle extends ParagraphSpanStyle<AlignmentSpan> {
    private final Layout.Alignment alignment;

    public AlignStyle(RichEditText editText, Layout.Alignment alignment) {
        super(editText, AlignmentSpan.class);
        this.alignment = alignment;
    }

    /**
     * The normal (left) button removes the span from the selected paragraphs; any other alignment
     * sets its own span on them.
     */
    @Override
    public void onClick() {
        set(alignment != Layout.Alignment.ALIGN_NORMAL);
    }

    @Override
    protected boolean isMine(AlignmentSpan span) {
        // A paragraph with no span counts as left aligned, so the left button shows checked on
        // plain text.
        return (span == null ? Layout.Alignment.ALIGN_NORMAL : span.getAlignment()) == alignment;
    }

    @Override
    protected AlignmentSpan newSpan() {
        return new AlignmentSpan.Standard(alignment);
    }

    @Override
    protected AlignmentSpan copy(AlignmentSpan span) {
        return new AlignmentSpan.Standard(span.getAlignment());
    }
}
