/*
 * Maps the views of the activity_main layout, including a LottieAnimationView and a
 * NonSwipeableViewPager, to typed final fields. inflate builds the tree and delegates to bind,
 * which finds each required child in sequence. bind either constructs the binding with all of them
 * or throws a NullPointerException naming the first id it could not find. The root is cast to
 * RelativeLayout and kept twice, as rootView and as main. Several fields take their names from ids
 * spelled differently, and bind searches for the layout ids, not the field names.
 */
package com.jalrovia.notebook.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.jalrovia.notebook.notepad.NoteAllClass.NonSwipeableViewPager;
import com.jalrovia.notebook.notepad.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  /**
   * Bound from id CalendarImage; the layout ids for the calendar views start with a capital letter
   * while the fields do not.
   */
  @NonNull
  public final ImageView calendarImage;

  @NonNull
  public final LinearLayout calendarRelative;

  @NonNull
  public final TextView calendarText;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final ImageView billing;

  @NonNull
  public final RelativeLayout bottom;

  @NonNull
  public final RelativeLayout createBtn;

  @NonNull
  public final ImageView createNotesAdd;

  @NonNull
  public final RelativeLayout header;

  @NonNull
  public final LinearLayout linEnd;

  /**
   * Typed as LottieAnimationView, so the layout element must be that class or a subclass, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final LottieAnimationView lottie;

  /**
   * The root itself, cast in bind; identical to rootView.
   */
  @NonNull
  public final RelativeLayout main;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final ImageView notesImage;

  @NonNull
  public final LinearLayout notesRelative;

  @NonNull
  public final TextView notesText;

  /**
   * Bound from id text_header, converted to camel case for the field.
   */
  @NonNull
  public final TextView textHeader;

  @NonNull
  public final FrameLayout updateLayout;

  /**
   * Typed as NonSwipeableViewPager, so the layout element must be that class or a subclass.
   * findChildViewById's generic result is assigned to this type, and a mismatch throws
   * ClassCastException inside bind.
   */
  @NonNull
  public final NonSwipeableViewPager viewPager;

  /**
   * Parameters are stored in the fields of the same name. The call at the end of bind must pass
   * them in this order, and runs of same-typed parameters such as menuIcon, moreIcon and
   * notesImage would compile if swapped while binding the wrong views.
   */
  public ActivityMainBinding(@NonNull RelativeLayout rootView, @NonNull ImageView calendarImage,
      @NonNull LinearLayout calendarRelative, @NonNull TextView calendarText,
      @NonNull FrameLayout bannerContainer, @NonNull ImageView billing,
      @NonNull RelativeLayout bottom, @NonNull RelativeLayout createBtn,
      @NonNull ImageView createNotesAdd, @NonNull RelativeLayout header,
      @NonNull LinearLayout linEnd, @NonNull LottieAnimationView lottie,
      @NonNull RelativeLayout main, @NonNull ImageView menuIcon, @NonNull ImageView moreIcon,
      @NonNull ImageView notesImage, @NonNull LinearLayout notesRelative,
      @NonNull TextView notesText, @NonNull TextView textHeader,
      @NonNull FrameLayout updateLayout, @NonNull NonSwipeableViewPager viewPager) {
    this.rootView = rootView;
    this.calendarImage = calendarImage;
    this.calendarRelative = calendarRelative;
    this.calendarText = calendarText;
    this.bannerContainer = bannerContainer;
    this.billing = billing;
    this.bottom = bottom;
    this.createBtn = createBtn;
    this.createNotesAdd = createNotesAdd;
    this.header = header;
    this.linEnd = linEnd;
    this.lottie = lottie;
    this.main = main;
    this.menuIcon = menuIcon;
    this.moreIcon = moreIcon;
    this.notesImage = notesImage;
    this.notesRelative = notesRelative;
    this.notesText = notesText;
    this.textHeader = textHeader;
    this.updateLayout = updateLayout;
    this.viewPager = viewPager;
  }

  /**
   * Returns the RelativeLayout root, narrowing the View return type of ViewBinding so callers need
   * no cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflating with attachToRoot false returns the layout root itself. When attachToParent is true
   * the root is then added to parent, so parent must not be null in that case.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is updated before each lookup, so after a break it still names the view that was not found.
   * Example: with every view present except lottie, the ten lookups before it succeed, and the
   * message ends with id/lottie.
   */
  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup leaves this block by break and skips the return; leaving the block is the
    // only way to reach the throw below.
    missingId: {
      id = R.id.CalendarImage;
      ImageView calendarImage = ViewBindings.findChildViewById(rootView, id);
      if (calendarImage == null) {
        break missingId;
      }

      id = R.id.CalendarRelative;
      LinearLayout calendarRelative = ViewBindings.findChildViewById(rootView, id);
      if (calendarRelative == null) {
        break missingId;
      }

      id = R.id.CalendarText;
      TextView calendarText = ViewBindings.findChildViewById(rootView, id);
      if (calendarText == null) {
        break missingId;
      }

      id = R.id.bannerContainer;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.billing;
      ImageView billing = ViewBindings.findChildViewById(rootView, id);
      if (billing == null) {
        break missingId;
      }

      id = R.id.bottom;
      RelativeLayout bottom = ViewBindings.findChildViewById(rootView, id);
      if (bottom == null) {
        break missingId;
      }

      id = R.id.createBtn;
      RelativeLayout createBtn = ViewBindings.findChildViewById(rootView, id);
      if (createBtn == null) {
        break missingId;
      }

      id = R.id.createNotesAdd;
      ImageView createNotesAdd = ViewBindings.findChildViewById(rootView, id);
      if (createNotesAdd == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.linEnd;
      LinearLayout linEnd = ViewBindings.findChildViewById(rootView, id);
      if (linEnd == null) {
        break missingId;
      }

      id = R.id.lottie;
      LottieAnimationView lottie = ViewBindings.findChildViewById(rootView, id);
      if (lottie == null) {
        break missingId;
      }

      // main is the root cast, not a child lookup, so no null check follows; a root that is not a
      // RelativeLayout throws ClassCastException before the remaining lookups run.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.menuIcon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.moreIcon;
      ImageView moreIcon = ViewBindings.findChildViewById(rootView, id);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.notesImage;
      ImageView notesImage = ViewBindings.findChildViewById(rootView, id);
      if (notesImage == null) {
        break missingId;
      }

      id = R.id.notesRelative;
      LinearLayout notesRelative = ViewBindings.findChildViewById(rootView, id);
      if (notesRelative == null) {
        break missingId;
      }

      id = R.id.notesText;
      TextView notesText = ViewBindings.findChildViewById(rootView, id);
      if (notesText == null) {
        break missingId;
      }

      id = R.id.text_header;
      TextView textHeader = ViewBindings.findChildViewById(rootView, id);
      if (textHeader == null) {
        break missingId;
      }

      id = R.id.updateLayout;
      FrameLayout updateLayout = ViewBindings.findChildViewById(rootView, id);
      if (updateLayout == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NonSwipeableViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView is cast again for the first argument, so rootView and main hold the same object.
      return new ActivityMainBinding((RelativeLayout) rootView, calendarImage, calendarRelative,
          calendarText, bannerContainer, billing, bottom, createBtn, createNotesAdd, header,
          linEnd, lottie, main, menuIcon, moreIcon, notesImage, notesRelative, notesText,
          textHeader, updateLayout, viewPager);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
