/*
 * A view binding for the category screen layout that exposes only the root, a ScrollView, and no
 * child views. inflate builds the layout and hands it to bind, and bind only checks for null and
 * casts.
 */
package com.jalrovia.notebook.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import com.jalrovia.notebook.notepad.R;

public final class ActivityCategoryBinding implements ViewBinding {

  private final ScrollView rootView;

  /**
   * Private, so an instance can only be made through bind or inflate.
   */
  private ActivityCategoryBinding(ScrollView rootView) {
    this.rootView = rootView;
  }

  @Override
  public ScrollView getRoot() {
    return rootView;
  }

  public static ActivityCategoryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityCategoryBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityCategoryBinding bind(View rootView) {
    // A null root is rejected with a NullPointerException whose message is "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a ScrollView throws ClassCastException here.
    return new ActivityCategoryBinding((ScrollView) rootView);
  }
}
