/*
 * Gives typed access to the root of activity_hide_data. inflate creates the tree without attaching
 * it during inflation and adds it by hand only when asked, and bind only casts the root.
 */
package com.jalrovia.notebook.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

import com.jalrovia.notebook.notepad.R;

/**
 * Binds activity_hide_data. Only the root is exposed; no child views are looked up.
 */
public final class ActivityHideDataBinding implements ViewBinding {
  private final RelativeLayout rootView;

  private ActivityHideDataBinding(RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityHideDataBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityHideDataBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_hide_data, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * A null root fails fast with a NullPointerException carrying the message rootView; any other
   * root is cast to RelativeLayout, so a different root type throws ClassCastException.
   */
  public static ActivityHideDataBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityHideDataBinding((RelativeLayout) rootView);
  }
}
