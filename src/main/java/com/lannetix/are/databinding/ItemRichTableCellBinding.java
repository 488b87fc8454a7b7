/*
 * Binds a table cell whose layout root is itself a RichEditText, so the root and the editText
 * field refer to the same object.
 */
package com.lannetix.are.databinding;

import android.view.View;

import androidx.viewbinding.ViewBinding;

import com.lannetix.are.RichEditText;

public final class ItemRichTableCellBinding implements ViewBinding {
  public final RichEditText editText;

  public final RichEditText rootEditText;

  public ItemRichTableCellBinding(RichEditText rootEditText,
      RichEditText editText) {
    this.rootEditText = rootEditText;
    this.editText = editText;
  }

  public RichEditText getRoot() {
    return rootEditText;
  }

  public static ItemRichTableCellBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Casts instead of looking up by id, so a root that is not a RichEditText throws
    // ClassCastException.
    RichEditText editText = (RichEditText) rootView;

    return new ItemRichTableCellBinding((RichEditText) rootView, editText);
  }
}
