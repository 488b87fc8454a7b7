/*
 * Inflates the g_native_large layout, or wraps a view already built from it, and exposes its
 * NativeAdView root and six required children, including a MediaView, as public final fields. The
 * two inflate overloads both finish in bind. bind checks the children one at a time in a fixed
 * order. It returns a binding only when all six exist, and otherwise throws with the resource name
 * of the first one absent.
 */
package com.jalrovia.notebook.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.jalrovia.notebook.notepad.R;

public final class GNativeLargeBinding implements ViewBinding {
  @NonNull
  public final NativeAdView rootView;

  @NonNull
  public final TextView adText;

  @NonNull
  public final TextView bodyView;

  @NonNull
  public final Button callToActionView;

  @NonNull
  public final TextView headlineView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final MediaView mediaView;

  public GNativeLargeBinding(@NonNull NativeAdView rootView, @NonNull TextView adText,
      @NonNull TextView bodyView, @NonNull Button callToActionView,
      @NonNull TextView headlineView, @NonNull ImageView iconView,
      @NonNull MediaView mediaView) {
    this.rootView = rootView;
    this.adText = adText;
    this.bodyView = bodyView;
    this.callToActionView = callToActionView;
    this.headlineView = headlineView;
    this.iconView = iconView;
    this.mediaView = mediaView;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static GNativeLargeBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is left detached, and no layout params come
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GNativeLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to produce layout params. Attaching is kept off so that inflate
    // returns the new root instead of the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.g_native_large, parent, false);
    // When this is true, parent must be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GNativeLargeBinding bind(@NonNull View rootView) {
    // Every child view is required; the first one missing is reported by its id.
    int id;
    missingId: {
      id = R.id.adText;
      TextView adText = ViewBindings.findChildViewById(rootView, id);
      if (adText == null) {
        break missingId;
      }

      id = R.id.bodyView;
      TextView bodyView = ViewBindings.findChildViewById(rootView, id);
      if (bodyView == null) {
        break missingId;
      }

      id = R.id.callToActionView;
      Button callToActionView = ViewBindings.findChildViewById(rootView, id);
      if (callToActionView == null) {
        break missingId;
      }

      id = R.id.headlineView;
      TextView headlineView = ViewBindings.findChildViewById(rootView, id);
      if (headlineView == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // mediaView is checked last, so a layout missing both iconView and mediaView is reported as
      // missing iconView.
      id = R.id.mediaView;
      MediaView mediaView = ViewBindings.findChildViewById(rootView, id);
      if (mediaView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a NativeAdView.
      return new GNativeLargeBinding((NativeAdView) rootView, adText, bodyView,
          callToActionView, headlineView, iconView, mediaView);
    }
    // Only a break reaches this line, and id holds the failed lookup. For example, if all five
    // earlier children are found and mediaView is not, the message names R.id.mediaView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
