/*
 * Wraps R.layout.bg_theme_image_list, whose root is a FrameLayout and which exposes no children.
 * The inflate overloads hand the new root to bind, which only checks it and casts it.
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

public final class BgThemeImageListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private BgThemeImageListBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgThemeImageListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgThemeImageListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent here only supplies layout params; attaching is a separate step, so a true
    // flag needs a parent.
    View root = inflater.inflate(R.layout.bg_theme_image_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgThemeImageListBinding bind(@NonNull View rootView) {
    // Null fails here with the message rootView; a root that is not a FrameLayout fails at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BgThemeImageListBinding((FrameLayout) rootView);
  }
}
