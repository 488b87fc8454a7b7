package com.lannetix.are.style;

import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ImageSpan;

import com.lannetix.are.RichEditText;

import java.util.List;

/** Puts images in at the cursor. */
public class ImageStyle extends BaseStyle {
    public ImageStyle(RichEditText editText) {
        super(editText);
    }

    /** The images come with insertImages(). */
    @Override
    public void onClick() {
    }

    @Override
    public boolean isChecked() {
        return false;
    }

    /** Inserts each local image file; callers pass null as options. */
    public void insertImages(List<String> paths, Object options) {
        Editable text = editText.getText();
        for (String path : paths) {
            SpannableString image = new SpannableString("\uFFFC");
            image.setSpan(new ImageSpan(editText.loadImage(path), path), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.replace(selectionStart(), selectionEnd(), image);
        }
    }
}
