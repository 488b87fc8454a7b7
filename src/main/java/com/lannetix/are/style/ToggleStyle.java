/*
 * Switches one character style (bold, italic or underline) on and off over the selection: a click
 * with text selected applies the span when the stored state is null and cuts it otherwise, and
 * every click then flips that state.
 */
package com.lannetix.are.style;

import android.text.Spannable;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import com.lannetix.are.RichEditText;

/** Bold, italic or underline, switched on and off. */
public class ToggleStyle extends CharacterSpanStyle {
    /**
     * A style value outside Typeface's 0 to 3 range, so it can never equal a StyleSpan's style.
     */
    public static final int UNDERLINE = -1;

    private final int style;

    /** style: Typeface.BOLD, Typeface.ITALIC or UNDERLINE. */
    public ToggleStyle(RichEditText editText, int style) {
        super(editText);
        this.style = style;
    }

    @Override
    public void onClick() {
        int start = selectionStart();
        int end = selectionEnd();
        if (start < end) {
            Spannable text = editText.getText();
            if (state == null) {
                apply(text, start, end, 0);
            } else {
                cut(text, start, end, false);
            }
            editText.notifyStyleChanged();
        }
        // The flip runs even when nothing is selected, so every click changes the on/off state
        // whether or not any text was restyled.
        state = state == null ? 0 : null;
    }

    @Override
    protected boolean isMine(Object span) {
        // Underline matches by exact class, so subclasses of UnderlineSpan are not claimed; a
        // BOLD_ITALIC StyleSpan matches neither BOLD nor ITALIC.
        return style == UNDERLINE ? span.getClass() == UnderlineSpan.class
                : span instanceof StyleSpan && ((StyleSpan) span).getStyle() == style;
    }

    @Override
    protected int valueOf(Object span) {
        // A toggle carries no value, so every owned span reads as 0, the same value apply() is
        // given.
        return 0;
    }

    @Override
    protected Object newSpan(int value) {
        return style == UNDERLINE ? new UnderlineSpan() : new StyleSpan(style);
    }
}
