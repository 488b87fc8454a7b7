/*
 * Inflates g_native_small_loader, or wraps an existing view, and exposes only its
 * ShimmerFrameLayout root through getRoot. bind has no child lookups: it checks for null and
 * casts.
 */
package com.jalrovia.notebook.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.jalrovia.notebook.notepad.R;

public final class GNativeSmallLoaderBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private GNativeSmallLoaderBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GNativeSmallLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GNativeSmallLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached makes inflate return the new root rather than the parent. The root is
    // added afterwards only on request, and that requires a non-null parent.
    View root = inflater.inflate(R.layout.g_native_small_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GNativeSmallLoaderBinding bind(@NonNull View rootView) {
    // A null view throws here. A non-null view of the wrong type throws ClassCastException at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GNativeSmallLoaderBinding((ShimmerFrameLayout) rootView);
  }
}
