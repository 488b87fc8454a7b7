/*
 * Inflates item_color, or wraps an existing view, and exposes only its FrameLayout root. bind
 * checks for null and casts, and looks up no children.
 */
package com.jalrovia.notebook.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrovia.notebook.notepad.R;

public final class ItemColorBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private ItemColorBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // This inflates unattached so inflate returns the root, not the parent. The root is added to
    // parent afterwards only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemColorBinding bind(@NonNull View rootView) {
    // A null view throws NullPointerException. A non-FrameLayout root fails the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemColorBinding((FrameLayout) rootView);
  }
}
