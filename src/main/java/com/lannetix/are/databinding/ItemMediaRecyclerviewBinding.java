/*
 * Wraps the inflated media item layout and exposes only its FrameLayout root. inflate builds the
 * tree, and bind checks and casts it.
 */
package com.lannetix.are.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.lannetix.are.R;

/**
 * Implements ViewBinding; only the root is exposed.
 */
public final class ItemMediaRecyclerviewBinding implements ViewBinding {
  public final FrameLayout rootView;

  public ItemMediaRecyclerviewBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  public FrameLayout getRoot() {
    return rootView;
  }

  public static ItemMediaRecyclerviewBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ItemMediaRecyclerviewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing attachToParent true with a null parent fails at addView. Otherwise the parent only
    // lends layout params to the detached root.
    View root = inflater.inflate(R.layout.item_media_recyclerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ItemMediaRecyclerviewBinding bind(View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    // A root that is not a FrameLayout throws ClassCastException here.
    return new ItemMediaRecyclerviewBinding((FrameLayout) rootView);
  }
}
