/*
 * Wraps the inflated gallery layout and exposes only its LinearLayout root. Both inflate overloads
 * end in bind, which checks and casts that root.
 */
package com.lannetix.are.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.lannetix.are.R;

/**
 * Implements ViewBinding; only the root is exposed.
 */
public final class ActivityImagesAndVideoGalleryBinding implements ViewBinding {
  public final LinearLayout rootView;

  public ActivityImagesAndVideoGalleryBinding(LinearLayout rootView) {
    this.rootView = rootView;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static ActivityImagesAndVideoGalleryBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityImagesAndVideoGalleryBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here, and attaching is done separately. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_images_and_video_gallery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityImagesAndVideoGalleryBinding bind(View rootView) {
    // A null root throws NullPointerException, and a root that is not a LinearLayout throws
    // ClassCastException on the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ActivityImagesAndVideoGalleryBinding((LinearLayout) rootView);
  }
}
