/*
 * An EditText that keeps the editor's styles and change listeners and feeds them its events. Each
 * BaseStyle registers through addStyle(); it then hears every selection change and, after each
 * edit, the range of newly inserted text that onTextChanged recorded. Listeners hear about edits,
 * about span changes reported through notifyStyleChanged(), and about loads. setHtml() raises the
 * loading flag around setText so that styles and listeners skip that edit, then reports a single
 * change with loaded true.
 */
package com.lannetix.are;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

import com.lannetix.are.inner.Html;
import com.lannetix.are.style.BaseStyle;

import java.util.ArrayList;
import java.util.List;

public class RichEditText extends EditText {
    private final List<BaseStyle> styles = new ArrayList<>();
    private final List<OnChangeListener> listeners = new ArrayList<>();
    /**
     * True only while setHtml() runs setText, which fires the text watcher synchronously.
     */
    private boolean loading;
    /**
     * Written by onTextChanged and read by afterTextChanged; pasting 3 characters at offset 5
     * gives [5, 8), and a pure deletion gives start == end.
     */
    private int changeStart;
    private int changeEnd;

    /** Told after each edit of the text or its styles; loaded is true when setHtml() replaced it all. */
    public interface OnChangeListener {
        void onChange(boolean loaded);
    }

    public RichEditText(Context context) {
        this(context, null);
    }

    public RichEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public RichEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                changeStart = start;
                changeEnd = start + count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (loading) {
                    return;
                }
                // Styles run before the listeners, so listeners see the spans that the styles have
                // already adjusted.
                for (BaseStyle style : styles) {
                    style.onTextChanged(changeStart, changeEnd);
                }
                dispatchChange(false);
            }
        });
    }

    /** The content as HTML, "" when there is none. */
    public String getHtml() {
        // An empty editor gives "" rather than whatever the converter writes for no text.
        return length() == 0 ? "" : Html.toHtml(getText());
    }

    /** Loads HTML written by getHtml(). */
    public void setHtml(String html) {
        loading = true;
        setText(Html.fromHtml(html, android.text.Html.FROM_HTML_MODE_COMPACT, this::loadImage));
        loading = false;
        dispatchChange(true);
    }

    public Drawable loadImage(String source) {
        // Before layout getWidth() is 0, so the screen width is used instead; with a width of 1080
        // and padding of 32 on each side, images are capped at 1016px.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return Html.image(source, width - getPaddingLeft() - getPaddingRight());
    }

    public void addStyle(BaseStyle style) {
        styles.add(style);
    }

    public void addOnChangeListener(OnChangeListener listener) {
        listeners.add(listener);
    }

    /** Styles call this after they change spans. */
    public void notifyStyleChanged() {
        dispatchChange(false);
    }

    private void dispatchChange(boolean loaded) {
        for (OnChangeListener listener : listeners) {
            listener.onChange(loaded);
        }
    }

    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Called from the super constructor too, before the fields are set.
        if (styles != null) {
            for (BaseStyle style : styles) {
                // Styles get the range in order, because a backward selection has selStart after
                // selEnd.
                style.onSelectionChanged(Math.min(selStart, selEnd), Math.max(selStart, selEnd));
            }
        }
    }
}
