/*
 * Wraps the inflated image-select layout and exposes only its LinearLayout root, built through
 * inflate and then bind.
 */
package com.lannetix.are.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.lannetix.are.R;

/**
 * Implements ViewBinding; only the root is exposed.
 */
public final class AreImageSelectBinding implements ViewBinding {
  public final LinearLayout rootView;

  public AreImageSelectBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static AreImageSelectBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static AreImageSelectBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches on its own. The root is added to parent only when attachToParent is
    // true, so that case needs a non-null parent.
    View root = inflater.inflate(R.layout.are_image_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static AreImageSelectBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // The cast throws ClassCastException if the layout's root is not a LinearLayout.
    return new AreImageSelectBinding((LinearLayout) rootView);
  }
}
