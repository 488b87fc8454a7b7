/*
 * Wraps R.layout.create_dialog_dark, a layout with a LinearLayout root and no exposed children.
 * Both inflate overloads end in bind, which checks and casts the root.
 */
package com.jalrovia.notebook.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrovia.notebook.notepad.R;

public final class CreateDialogDarkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CreateDialogDarkBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateDialogDarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateDialogDarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; addView below attaches it when attachToParent is true, which needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.create_dialog_dark, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateDialogDarkBinding bind(@NonNull View rootView) {
    // Null is rejected with the name rootView; a root that is not a LinearLayout fails at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CreateDialogDarkBinding((LinearLayout) rootView);
  }
}
