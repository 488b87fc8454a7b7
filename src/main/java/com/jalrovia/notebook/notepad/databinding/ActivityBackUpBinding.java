/*
 * A view binding for the backup screen layout. inflate builds the layout, and bind then finds each
 * required child view by id and gives back an object whose final fields point at those views. bind
 * throws as soon as one required id is absent, naming that id. The layout root must be a
 * RelativeLayout. It is exposed both as the root and as mainlayout.
 */
package com.jalrovia.notebook.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalrovia.notebook.notepad.R;

public final class ActivityBackUpBinding implements ViewBinding {

  public final TextView BackUpBtn;

  public final RelativeLayout Header;

  public final TextView RestoreBtn;

  public final ImageView back;

  public final LinearLayout btnLayout;

  public final ImageView image;

  public final LottieAnimationView lottie;

  /**
   * The inflated root. getRoot returns it, and it is the same object as mainlayout.
   */
  public final RelativeLayout rootView;

  /**
   * Not a separate child view: bind fills it by casting the root itself.
   */
  public final RelativeLayout mainlayout;

  public final ImageView mainImage;

  public final RelativeLayout pregress;

  public final RelativeLayout relativeImage;

  public final TextView text;

  public final TextView lastBackupDate;

  /**
   * Arguments are matched by position. Several share a type (five TextViews, three
   * RelativeLayouts, three ImageViews), so swapping two of them would still compile but would wire
   * the wrong views.
   */
  public ActivityBackUpBinding(RelativeLayout rootView, TextView BackUpBtn, RelativeLayout Header,
      TextView RestoreBtn, ImageView back, LinearLayout btnLayout, ImageView image,
      LottieAnimationView lottie, RelativeLayout mainlayout, ImageView mainImage,
      RelativeLayout pregress, RelativeLayout relativeImage, TextView text,
      TextView tvLastBackupDate) {
    this.rootView = rootView;
    this.BackUpBtn = BackUpBtn;
    this.Header = Header;
    this.RestoreBtn = RestoreBtn;
    this.back = back;
    this.btnLayout = btnLayout;
    this.image = image;
    this.lottie = lottie;
    this.mainlayout = mainlayout;
    this.mainImage = mainImage;
    this.pregress = pregress;
    this.relativeImage = relativeImage;
    this.text = text;
    // The argument named tvLastBackupDate, found by id tvLastBackupDate, is stored under the field
    // name lastBackupDate.
    this.lastBackupDate = tvLastBackupDate;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityBackUpBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBackUpBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, not the parent. The root is then
    // added to the parent separately so that bind receives the right view.
    View root = inflater.inflate(R.layout.activity_back_up, parent, false);
    // If attachToParent is true, parent must not be null, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBackUpBinding bind(View rootView) {
    int id;
    // Each lookup sets id before it searches. The first null result breaks out of this block with
    // id still holding the missing view's id, and the code after the block uses that id to build
    // the error.
    missingId: {
      id = R.id.BackUpBtn;
      TextView BackUpBtn = ViewBindings.findChildViewById(rootView, id);
      if (BackUpBtn == null) {
        break missingId;
      }

      id = R.id.Header;
      RelativeLayout Header = ViewBindings.findChildViewById(rootView, id);
      if (Header == null) {
        break missingId;
      }

      id = R.id.RestoreBtn;
      TextView RestoreBtn = ViewBindings.findChildViewById(rootView, id);
      if (RestoreBtn == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.btn_layout;
      LinearLayout btnLayout = ViewBindings.findChildViewById(rootView, id);
      if (btnLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      // The root is cast without any lookup, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout mainlayout = (RelativeLayout) rootView;

      id = R.id.mainImage;
      ImageView mainImage = ViewBindings.findChildViewById(rootView, id);
      if (mainImage == null) {
        break missingId;
      }

      id = R.id.pregress;
      RelativeLayout pregress = ViewBindings.findChildViewById(rootView, id);
      if (pregress == null) {
        break missingId;
      }

      id = R.id.relativeImage;
      RelativeLayout relativeImage = ViewBindings.findChildViewById(rootView, id);
      if (relativeImage == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tvLastBackupDate;
      TextView tvLastBackupDate = ViewBindings.findChildViewById(rootView, id);
      if (tvLastBackupDate == null) {
        break missingId;
      }

      return new ActivityBackUpBinding((RelativeLayout) rootView, BackUpBtn, Header, RestoreBtn,
          back, btnLayout, image, lottie, mainlayout, mainImage, pregress, relativeImage, text,
          tvLastBackupDate);
    }
    // Only the first missing id is reported. Any later ids are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
