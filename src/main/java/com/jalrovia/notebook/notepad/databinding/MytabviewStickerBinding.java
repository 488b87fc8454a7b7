/*
 * Inflates mytabview_sticker, or wraps an existing view, and exposes only its LinearLayout root.
 * Both inflate overloads end in bind, which checks for null and casts.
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

public final class MytabviewStickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private MytabviewStickerBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MytabviewStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MytabviewStickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate stays unattached so it returns the new root, not the parent. The root is attached
    // afterwards only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.mytabview_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MytabviewStickerBinding bind(@NonNull View rootView) {
    // A null view throws NullPointerException. A root of another type fails the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MytabviewStickerBinding((LinearLayout) rootView);
  }
}
