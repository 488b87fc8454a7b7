/*
 * Wraps R.layout.create_dilaog_recording, whose root is a LinearLayout and which exposes no child
 * views. Both inflate overloads end in bind, which checks the root and casts it.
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

public final class CreateDilaogRecordingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private CreateDilaogRecordingBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CreateDilaogRecordingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CreateDilaogRecordingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflated detached; attached below only when asked, so a true flag with a null parent
    // throws at addView.
    View root = inflater.inflate(R.layout.create_dilaog_recording, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CreateDilaogRecordingBinding bind(@NonNull View rootView) {
    // Gives a named NullPointerException for null; a root of another type throws
    // ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new CreateDilaogRecordingBinding((LinearLayout) rootView);
  }
}
