/*
 * Wraps the LinearLayout root of activity_intro, with inflate creating the tree and bind only
 * checking for null and casting the root.
 */
package com.jalrovia.notebook.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.jalrovia.notebook.notepad.R;

/**
 * Binds activity_intro. Only the root is exposed; no child views are looked up.
 */
public final class ActivityIntroBinding implements ViewBinding {
  private final LinearLayout rootView;

  private ActivityIntroBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityIntroBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing false to LayoutInflater keeps parent as the source of layout params only; when
   * attachToParent is true the root is added explicitly, which requires parent to be non-null.
   */
  public static ActivityIntroBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityIntroBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityIntroBinding((LinearLayout) rootView);
  }
}
