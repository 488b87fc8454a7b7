/*
 * Resolves the children of the activity_language layout into typed fields. inflate produces the
 * view tree, and bind looks up each required id in order. bind stops at the first absent view and
 * throws a NullPointerException carrying its resource name; otherwise it passes all views to the
 * constructor. The root is cast rather than looked up and is stored both as rootView and as main.
 */
package com.jalrovia.notebook.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrovia.notebook.notepad.R;

public final class ActivityLanguageBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout Header;

  @NonNull
  public final FrameLayout adRelative;

  /**
   * Filled from the view with id back; the field name backIcon is not the layout id.
   */
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ImageView done;

  @NonNull
  public final RecyclerView languageRecycler;

  /**
   * Same object as rootView: bind casts the root into this field rather than finding a child.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final FrameLayout nativeContainer;

  /**
   * Argument order must match the call at the end of bind; adjacent FrameLayout parameters such as
   * adRelative and bannerContainer would still compile if swapped but would bind the wrong views.
   */
  public ActivityLanguageBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout Header, @NonNull FrameLayout adRelative, @NonNull ImageView back,
      @NonNull FrameLayout bannerContainer, @NonNull ImageView done,
      @NonNull RecyclerView languageRecycler, @NonNull RelativeLayout main,
      @NonNull FrameLayout nativeContainer) {
    this.rootView = rootView;
    this.Header = Header;
    this.adRelative = adRelative;
    this.backIcon = back;
    this.bannerContainer = bannerContainer;
    this.done = done;
    this.languageRecycler = languageRecycler;
    this.main = main;
    this.nativeContainer = nativeContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent needs a non-null parent because addView is called on it. Inflating with
   * attachToRoot false means bind receives the layout's own root rather than parent.
   */
  @NonNull
  public static ActivityLanguageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_language, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if bannerContainer is absent, the Header, adRelative and back lookups succeed. id is
   * then set to bannerContainer's id, the null check breaks out of the block, and the message ends
   * with id/bannerContainer.
   */
  @NonNull
  public static ActivityLanguageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.Header;
      RelativeLayout Header = ViewBindings.findChildViewById(rootView, id);
      if (Header == null) {
        break missingId;
      }

      id = R.id.adRelative;
      FrameLayout adRelative = ViewBindings.findChildViewById(rootView, id);
      if (adRelative == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.done;
      ImageView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.languageRecycler;
      RecyclerView languageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (languageRecycler == null) {
        break missingId;
      }

      // No lookup and no null check here: a root of another type throws ClassCastException instead
      // of the missing-view message.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.nativeContainer;
      FrameLayout nativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeContainer == null) {
        break missingId;
      }

      return new ActivityLanguageBinding((RelativeLayout) rootView, Header, adRelative, back,
          bannerContainer, done, languageRecycler, main, nativeContainer);
    }
    // Reached only by a break, with id still holding the failed lookup's id; getResourceName
    // renders it as package:type/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
