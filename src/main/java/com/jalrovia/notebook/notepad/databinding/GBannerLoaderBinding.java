/*
 * Wraps R.layout.g_banner_loader, whose root is a ShimmerFrameLayout from the Facebook shimmer
 * library and which exposes no child views. Both inflate overloads end in bind, which checks the
 * root and casts it.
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

public final class GBannerLoaderBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private GBannerLoaderBinding(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GBannerLoaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GBannerLoaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached; attached below only when asked, so a true flag with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.g_banner_loader, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GBannerLoaderBinding bind(@NonNull View rootView) {
    // A null root is rejected by name; any root that is not a ShimmerFrameLayout, including a
    // plain FrameLayout, throws ClassCastException at the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new GBannerLoaderBinding((ShimmerFrameLayout) rootView);
  }
}
