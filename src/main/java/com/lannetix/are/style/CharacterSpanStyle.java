package com.lannetix.are.style;

import android.text.Spannable;
import android.text.Spanned;

import com.lannetix.are.RichEditText;

/**
 * A style kept as character spans. Its state is the value that typed text gets: that of the
 * character before the cursor (or of the whole selection) until onClick() or setValue() changes it.
 */
public abstract class CharacterSpanStyle extends BaseStyle {
    protected Integer state;

    protected CharacterSpanStyle(RichEditText editText) {
        super(editText);
    }

    protected abstract boolean isMine(Object span);

    protected abstract int valueOf(Object span);

    protected abstract Object newSpan(int value);

    @Override
    public boolean isChecked() {
        return state != null;
    }

    @Override
    public void onSelectionChanged(int start, int end) {
        Spanned text = editText.getText();
        state = start < end ? valueOver(text, start, end) : start > 0 ? valueOver(text, start - 1, start) : null;
    }

    @Override
    public void onTextChanged(int start, int end) {
        if (start == end) {
            return;
        }
        if (state == null) {
            cut(editText.getText(), start, end, true);
        } else {
            apply(editText.getText(), start, end, state);
        }
    }

    private boolean mine(Spanned text, Object span) {
        return isMine(span) && (text.getSpanFlags(span) & Spanned.SPAN_COMPOSING) == 0;
    }

    /** The value of the spans that cover all of [start, end), or null. */
    private Integer valueOver(Spanned text, int start, int end) {
        Integer value = null;
        for (int position = start; position < end; ) {
            int next = position;
            for (Object span : text.getSpans(position, position + 1, Object.class)) {
                if (mine(text, span) && text.getSpanStart(span) <= position && text.getSpanEnd(span) > next) {
                    next = text.getSpanEnd(span);
                    if (value == null) {
                        value = valueOf(span);
                    }
                }
            }
            if (next == position) {
                return null;
            }
            position = next;
        }
        return value;
    }

    /** Takes the style off [start, end); with inheritedOnly, only off spans reaching outside it. */
    protected void cut(Spannable text, int start, int end, boolean inheritedOnly) {
        for (Object span : text.getSpans(start, end, Object.class)) {
            if (!mine(text, span)) {
                continue;
            }
            int spanStart = text.getSpanStart(span);
            int spanEnd = text.getSpanEnd(span);
            if (inheritedOnly && spanStart >= start && spanEnd <= end) {
                continue;
            }
            text.removeSpan(span);
            if (spanStart < start) {
                text.setSpan(newSpan(valueOf(span)), spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (spanEnd > end) {
                text.setSpan(newSpan(valueOf(span)), end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
    }

    /** Sets the value on [start, end), joined with neighbour spans of the same value. */
    protected void apply(Spannable text, int start, int end, int value) {
        cut(text, start, end, false);
        int from = start;
        int to = end;
        for (Object span : text.getSpans(start, start, Object.class)) {
            if (mine(text, span) && valueOf(span) == value && text.getSpanEnd(span) == start) {
                from = text.getSpanStart(span);
                text.removeSpan(span);
            }
        }
        for (Object span : text.getSpans(end, end, Object.class)) {
            if (mine(text, span) && valueOf(span) == value && text.getSpanStart(span) == end) {
                to = text.getSpanEnd(span);
                text.removeSpan(span);
            }
        }
        text.setSpan(newSpan(value), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
