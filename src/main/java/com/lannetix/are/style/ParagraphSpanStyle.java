package com.lannetix.are.style;

import android.text.Editable;
import android.text.Spanned;

import com.lannetix.are.RichEditText;

/** A style kept as one paragraph span on each paragraph it covers. */
public abstract class ParagraphSpanStyle<T> extends BaseStyle {
    private final Class<T> type;

    protected ParagraphSpanStyle(RichEditText editText, Class<T> type) {
        super(editText);
        this.type = type;
    }

    /** Whether a paragraph with this span (null: none) shows this style. */
    protected abstract boolean isMine(T span);

    protected abstract T newSpan();

    protected abstract T copy(T span);

    @Override
    public boolean isChecked() {
        Spanned text = editText.getText();
        int end = paragraphEnd(text, selectionEnd());
        int p = paragraphStart(text, selectionStart());
        do {
            if (!isMine(spanAt(text, p))) {
                return false;
            }
            p = paragraphEnd(text, p);
        } while (p < end);
        return true;
    }

    @Override
    public void onTextChanged(int start, int end) {
        normalize(editText.getText(), start, end);
    }

    /** Sets this style's span on the selected paragraphs, or with on false takes theirs off. */
    protected void set(boolean on) {
        Editable text = editText.getText();
        int end = paragraphEnd(text, selectionEnd());
        int p = paragraphStart(text, selectionStart());
        normalize(text, p, end);
        do {
            int next = paragraphEnd(text, p);
            T old = spanAt(text, p);
            if (old != null) {
                text.removeSpan(old);
            }
            if (on) {
                text.setSpan(newSpan(), p, next, Spanned.SPAN_PARAGRAPH);
            }
            p = next;
        } while (p < end);
        editText.notifyStyleChanged();
    }

    private T spanAt(Spanned text, int paragraphStart) {
        for (T span : text.getSpans(paragraphStart, paragraphStart, type)) {
            if (text.getSpanStart(span) == paragraphStart) {
                return span;
            }
        }
        return null;
    }

    /**
     * Edits can leave a span over several paragraphs, two on one, or an empty one pushed past
     * typed text: rebuild one span per paragraph around [from, to).
     */
    private void normalize(Editable text, int from, int to) {
        int low = paragraphStart(text, from);
        int high = paragraphEnd(text, to);
        T[] spans = text.getSpans(low, high, type);
        if (spans.length == 0) {
            return;
        }
        int[] starts = new int[spans.length];
        int[] ends = new int[spans.length];
        for (int i = 0; i < spans.length; i++) {
            starts[i] = text.getSpanStart(spans[i]);
            ends[i] = text.getSpanEnd(spans[i]);
            low = Math.min(low, paragraphStart(text, starts[i]));
            high = Math.max(high, ends[i]);
            text.removeSpan(spans[i]);
        }
        int p = low;
        do {
            int next = paragraphEnd(text, p);
            T kind = null;
            for (int i = 0; i < spans.length; i++) {
                if (starts[i] < next && ends[i] > p
                        || starts[i] == ends[i] && paragraphStart(text, starts[i]) == p) {
                    kind = spans[i];
                }
            }
            if (kind != null) {
                text.setSpan(copy(kind), p, next, Spanned.SPAN_PARAGRAPH);
            }
            p = next;
        } while (p < high);
    }
}
