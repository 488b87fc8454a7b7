/*
 * One character style covering three span types, chosen by kind; isMine, valueOf and newSpan
 * branch on it for CharacterSpanStyle's cut and apply. setValue stores the parsed value as the
 * state, which typed text then takes, and applies it at once to a non-empty range before notifying
 * listeners.
 */
package com.lannetix.are.style;

import android.graphics.Color;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import com.lannetix.are.RichEditText;

/** Text colour, highlight colour or font size, set to a value by setValue(). */
public class DynamicCharacterStyle extends CharacterSpanStyle {
    public static final int COLOR = 0;
    public static final int BACKGROUND = 1;
    public static final int SIZE = 2;

    /**
     * Any value other than COLOR or BACKGROUND behaves as SIZE.
     */
    private final int kind;

    public DynamicCharacterStyle(RichEditText editText, int kind) {
        super(editText);
        this.kind = kind;
    }

    /** The value comes with setValue(). */
    @Override
    public void onClick() {
    }

    /** value: "#RRGGBB" or "#AARRGGBB" for colours, a size in dp such as "16" for SIZE. */
    public void setValue(String value, int start, int end) {
        // A malformed value throws here, before the state or the text changes.
        state = kind == SIZE ? Integer.parseInt(value) : Color.parseColor(value);
        if (start != end) {
            // The bounds are ordered, since a backward selection passes start after end.
            apply(editText.getText(), Math.min(start, end), Math.max(start, end), state);
            editText.notifyStyleChanged();
        }
    }

    @Override
    protected boolean isMine(Object span) {
        return kind == COLOR ? span instanceof ForegroundColorSpan
                : kind == BACKGROUND ? span instanceof BackgroundColorSpan : span instanceof AbsoluteSizeSpan;
    }

    @Override
    protected int valueOf(Object span) {
        return kind == COLOR ? ((ForegroundColorSpan) span).getForegroundColor()
                : kind == BACKGROUND ? ((BackgroundColorSpan) span).getBackgroundColor()
                : ((AbsoluteSizeSpan) span).getSize();
    }

    @Override
    protected Object newSpan(int value) {
        // Sizes are in dp (true), the unit Html reads and writes.
        return kind == COLOR ? new ForegroundColorSpan(value)
                : kind == BACKGROUND ? new BackgroundColorSpan(value) : new AbsoluteSizeSpan(value, true);
    }
}
