/*
 * Wraps R.layout.fragment_intro1, whose root is a FrameLayout and which exposes no children. Both
 * inflate overloads pass the new root to bind, which checks and casts it.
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

public final class FragmentIntro1Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private FragmentIntro1Binding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentIntro1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentIntro1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes layout params during inflation; the separate addView below attaches
    // the root when asked.
    View root = inflater.inflate(R.layout.fragment_intro1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentIntro1Binding bind(@NonNull View rootView) {
    // Null throws a NullPointerException named rootView; a root that is not a FrameLayout throws
    // at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new FragmentIntro1Binding((FrameLayout) rootView);
  }
}
