package com.lannetix.are.style;

import android.text.Spanned;
import android.text.TextUtils;

import com.lannetix.are.RichEditText;

/** A toolbar item's action on the editor. */
public abstract class BaseStyle {
    protected final RichEditText editText;

    protected BaseStyle(RichEditText editText) {
        this.editText = editText;
        editText.addStyle(this);
    }

    public RichEditText getEditText() {
        return editText;
    }

    /** Acts as a tap on the item's button. */
    public abstract void onClick();

    public abstract boolean isChecked();

    public void onSelectionChanged(int start, int end) {
    }

    /** After an edit that put new text at [start, end) (start == end for a deletion). */
    public void onTextChanged(int start, int end) {
    }

    protected int selectionStart() {
        return Math.max(0, Math.min(editText.getSelectionStart(), editText.getSelectionEnd()));
    }

    protected int selectionEnd() {
        return Math.max(0, Math.max(editText.getSelectionStart(), editText.getSelectionEnd()));
    }

    protected static int paragraphStart(Spanned text, int position) {
        return TextUtils.lastIndexOf(text, '\n', position - 1) + 1;
    }

    /** After the paragraph's line break, or the text's end. */
    protected static int paragraphEnd(Spanned text, int position) {
        int next = TextUtils.indexOf(text, '\n', position);
        return next < 0 ? text.length() : next + 1;
    }
}
