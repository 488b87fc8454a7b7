/*
 * One list kind's toolbar item; bullet and numbered items share ListSpan and differ only in
 * numbered.
 */
package com.lannetix.are.style;

import com.lannetix.are.RichEditText;
import com.lannetix.are.spans.ListSpan;

/** Turns the selected paragraphs into bullet or numbered list items, or back. */
public class ListStyle extends ParagraphSpanStyle<ListSpan> {
    private final boolean numbered;

    public ListStyle(RichEditText editText, boolean numbered) {
        super(editText, ListSpan.class);
        this.numbered = numbered;
    }

    /**
     * Removes the list only when every selected paragraph is already this kind; a mixed selection,
     * or bullet items when this is numbered, becomes this kind.
     */
    @Override
    public void onClick() {
        set(!isChecked());
    }

    @Override
    protected boolean isMine(ListSpan span) {
        // An item of the other list kind does not count as checked.
        return span != null && span.numbered == numbered;
    }

    @Override
    protected ListSpan newSpan() {
        return new ListSpan(numbered);
    }

    @Override
    protected ListSpan copy(ListSpan span) {
        return new ListSpan(span.numbered);
    }
}
