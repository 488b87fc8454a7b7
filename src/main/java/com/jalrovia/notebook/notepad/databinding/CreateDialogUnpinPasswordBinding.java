/*
 * Wraps R.layout.create_dialog_unpin_password, a layout with a LinearLayout root and no exposed
 * child views. Both inflate overloads pass their root to bind, which checks it and casts it.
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

public final class CreateDialogUnpinPasswordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CreateDialogUnpinPasswordBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateDialogUnpinPasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateDialogUnpinPasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent only supplies layout params at inflation; addView below attaches the root
    // when asked, and needs that parent.
    View root = inflater.inflate(R.layout.create_dialog_unpin_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateDialogUnpinPasswordBinding bind(@NonNull View rootView) {
    // Rejects a null root with the name rootView; a root that is not a LinearLayout throws at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CreateDialogUnpinPasswordBinding((LinearLayout) rootView);
  }
}
