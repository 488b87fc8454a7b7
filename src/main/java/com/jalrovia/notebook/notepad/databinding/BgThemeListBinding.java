/*
 * Wraps R.layout.bg_theme_list, whose root is a RelativeLayout and which exposes no children. Both
 * inflate overloads end in bind, which checks and casts the root.
 */
package com.jalrovia.notebook.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrovia.notebook.notepad.R;

public final class BgThemeListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  private BgThemeListBinding(@NonNull RelativeLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BgThemeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BgThemeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, then added to the parent only when asked; a true flag with
    // a null parent throws at addView.
    View root = inflater.inflate(R.layout.bg_theme_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BgThemeListBinding bind(@NonNull View rootView) {
    // A null root is rejected by name here; any root type other than RelativeLayout fails at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new BgThemeListBinding((RelativeLayout) rootView);
  }
}
