/*
 * Holds typed references to the views of the activity_create layout, so callers use fields instead
 * of repeated id lookups. Callers get an instance through inflate, which inflates the layout and
 * hands its root to bind, or by calling bind directly on a root that is already inflated. bind
 * resolves every required child id in a fixed order and passes all of them to the constructor. If
 * any required view is absent, bind throws a NullPointerException naming the first id it could not
 * find, so a binding is only returned with every field filled. The root must be a RelativeLayout
 * because bind casts it.
 */
package com.jalrovia.notebook.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.jalrovia.notebook.notepad.R;
import com.lannetix.are.RichEditText;
import com.lannetix.are.toolbar.DefaultToolbar;

/**
 * Every field is final and is set once in the constructor, so a binding stays tied to the one view
 * tree it was built from; a different tree needs a new inflate or bind.
 */
public final class ActivityCreateBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; the same object is also stored in
   * rootContainer.
   */
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout Header;

  @NonNull
  public final RelativeLayout Relative;

  @NonNull
  public final RelativeLayout RelativeSticker;

  @NonNull
  public final ImageView back;

  /**
   * Filled from the view with id backgroundTheme; the field name differs from the layout id, so
   * searching the layout for backgroundThemeIcon finds nothing.
   */
  @NonNull
  public final ImageView backgroundThemeIcon;

  @NonNull
  public final RelativeLayout bottomToolBar;

  @NonNull
  public final LinearLayout categoryList;

  @NonNull
  public final TextView categoryText;

  @NonNull
  public final ImageView checkboxIcon;

  @NonNull
  public final ImageView closeBtnSticker;

  @NonNull
  public final ImageView closeBtnTheme;

  @NonNull
  public final RelativeLayout dateAndTimeRelative;

  @NonNull
  public final TextView datePicker;

  @NonNull
  public final TextView done;

  @NonNull
  public final ImageView doneBtnSticker;

  @NonNull
  public final ImageView doneBtnTheme;

  @NonNull
  public final ImageView doteIcon;

  @NonNull
  public final ImageView drawIcon;

  /**
   * Typed as the DefaultToolbar class imported from the rich-editor package, so the layout element
   * must be that class or a subclass, or bind fails with ClassCastException.
   */
  @NonNull
  public final DefaultToolbar editToolbar;

  /**
   * Typed as plain View, so any view class with the headerView id satisfies the lookup.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final ImageView imageIcon;

  @NonNull
  public final RecyclerView imageRecycler;

  /**
   * Not a child lookup: bind casts the root itself into this field, so it is the same object as
   * rootView.
   */
  @NonNull
  public final RelativeLayout rootContainer;

  @NonNull
  public final FrameLayout nativeContainer;

  /**
   * Must be a RichEditText in the layout; findChildViewById returns a generic result, so a
   * different class here surfaces as ClassCastException inside bind rather than as a missing-view
   * error.
   */
  @NonNull
  public final RichEditText notesEditText;

  @NonNull
  public final ImageView numberIcon;

  @NonNull
  public final RecyclerView recorderRecycler;

  @NonNull
  public final ImageView recordingIcon;

  /**
   * Bound from id recyclerViewTheme, not from an id named themeRecycler.
   */
  @NonNull
  public final RecyclerView themeRecycler;

  /**
   * Bound from id redoBtn; undoButton likewise comes from id undoBtn.
   */
  @NonNull
  public final ImageView redoButton;

  @NonNull
  public final RelativeLayout relative1;

  @NonNull
  public final RelativeLayout relativeSticker1;

  @NonNull
  public final ImageView reminderIcon;

  @NonNull
  public final ImageView stickerIcon;

  /**
   * Bound from id stickerRelative.
   */
  @NonNull
  public final RelativeLayout stickerRelativeLayout;

  @NonNull
  public final TabLayout subTabSticker;

  /**
   * Bound from id subViewpagerSticker, whose lower-case p differs from this field's name.
   */
  @NonNull
  public final ViewPager subViewPagerSticker;

  @NonNull
  public final ImageView textIcon;

  @NonNull
  public final ImageView themeIcon;

  @NonNull
  public final TextView themeLoading;

  /**
   * Bound from id themeRelative.
   */
  @NonNull
  public final RelativeLayout themeLayout;

  @NonNull
  public final TextView timePickerText;

  @NonNull
  public final EditText titleEditText;

  @NonNull
  public final ImageView trans;

  @NonNull
  public final ImageView transSticker;

  @NonNull
  public final ImageView undoButton;

  @NonNull
  public final TextView view11;

  /**
   * Stores each argument in the field at the matching position. The argument order must stay in
   * step with the call at the end of bind; because many adjacent parameters share a type, such as
   * the runs of ImageViews, a swapped order still compiles but binds the wrong views. Several
   * parameters are named after layout ids and land in fields with other names, such as main into
   * rootContainer and recyclerViewTheme into themeRecycler.
   */
  public ActivityCreateBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout Header,
      @NonNull RelativeLayout Relative, @NonNull RelativeLayout RelativeSticker,
      @NonNull ImageView back, @NonNull ImageView backgroundTheme,
      @NonNull RelativeLayout bottomToolBar, @NonNull LinearLayout categoryList,
      @NonNull TextView categoryText, @NonNull ImageView checkboxIcon,
      @NonNull ImageView closeBtnSticker, @NonNull ImageView closeBtnTheme,
      @NonNull RelativeLayout dateAndTimeRelative, @NonNull TextView datePicker,
      @NonNull TextView done, @NonNull ImageView doneBtnSticker,
      @NonNull ImageView doneBtnTheme, @NonNull ImageView doteIcon, @NonNull ImageView drawIcon,
      @NonNull DefaultToolbar editToolbar, @NonNull View headerView, @NonNull ImageView imageIcon,
      @NonNull RecyclerView imageRecycler, @NonNull RelativeLayout main,
      @NonNull FrameLayout nativeContainer, @NonNull RichEditText notesEditText,
      @NonNull ImageView numberIcon, @NonNull RecyclerView recorderRecycler,
      @NonNull ImageView recordingIcon, @NonNull RecyclerView recyclerViewTheme,
      @NonNull ImageView redoBtn, @NonNull RelativeLayout relative1,
      @NonNull RelativeLayout relativeSticker1, @NonNull ImageView reminderIcon,
      @NonNull ImageView stickerIcon, @NonNull RelativeLayout stickerRelative,
      @NonNull TabLayout subTabSticker, @NonNull ViewPager subViewpagerSticker,
      @NonNull ImageView textIcon, @NonNull ImageView themeIcon, @NonNull TextView themeLoading,
      @NonNull RelativeLayout themeRelative, @NonNull TextView timePickerText,
      @NonNull EditText titleEditText, @NonNull ImageView trans,
      @NonNull ImageView transSticker, @NonNull ImageView undoBtn, @NonNull TextView view11) {
    this.rootView = rootView;
    this.Header = Header;
    this.Relative = Relative;
    this.RelativeSticker = RelativeSticker;
    this.back = back;
    this.backgroundThemeIcon = backgroundTheme;
    this.bottomToolBar = bottomToolBar;
    this.categoryList = categoryList;
    this.categoryText = categoryText;
    this.checkboxIcon = checkboxIcon;
    this.closeBtnSticker = closeBtnSticker;
    this.closeBtnTheme = closeBtnTheme;
    this.dateAndTimeRelative = dateAndTimeRelative;
    this.datePicker = datePicker;
    this.done = done;
    this.doneBtnSticker = doneBtnSticker;
    this.doneBtnTheme = doneBtnTheme;
    this.doteIcon = doteIcon;
    this.drawIcon = drawIcon;
    this.editToolbar = editToolbar;
    this.headerView = headerView;
    this.imageIcon = imageIcon;
    this.imageRecycler = imageRecycler;
    // main is the root cast to RelativeLayout in bind, so this field and rootView refer to the
    // same view.
    this.rootContainer = main;
    this.nativeContainer = nativeContainer;
    this.notesEditText = notesEditText;
    this.numberIcon = numberIcon;
    this.recorderRecycler = recorderRecycler;
    this.recordingIcon = recordingIcon;
    this.themeRecycler = recyclerViewTheme;
    this.redoButton = redoBtn;
    this.relative1 = relative1;
    this.relativeSticker1 = relativeSticker1;
    this.reminderIcon = reminderIcon;
    this.stickerIcon = stickerIcon;
    this.stickerRelativeLayout = stickerRelative;
    this.subTabSticker = subTabSticker;
    this.subViewPagerSticker = subViewpagerSticker;
    this.textIcon = textIcon;
    this.themeIcon = themeIcon;
    this.themeLoading = themeLoading;
    this.themeLayout = themeRelative;
    this.timePickerText = timePickerText;
    this.titleEditText = titleEditText;
    this.trans = trans;
    this.transSticker = transSticker;
    this.undoButton = undoBtn;
    this.view11 = view11;
  }

  /**
   * Narrows the View return type of ViewBinding to RelativeLayout, so callers get the root without
   * a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for the three-argument form with no parent and no attaching.
   */
  @NonNull
  public static ActivityCreateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false even when attaching, so LayoutInflater uses parent only to
   * build layout params and returns the new root rather than the parent. Attaching is then done by
   * the explicit addView, and bind always receives the layout's own root. A true attachToParent
   * needs a non-null parent, since addView is called on it.
   */
  @NonNull
  public static ActivityCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_create, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child under rootView with ViewBindings.findChildViewById in a fixed
   * order and builds the binding once all are found. For example, if the layout lacks a view with
   * id back, the three lookups before it succeed and the back lookup returns null. The break then
   * skips the constructor call, and the thrown message ends with id/back.
   */
  @NonNull
  public static ActivityCreateBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so its last value survives the break and can be turned
    // into a resource name.
    int id;
    // Every null check breaks out of this block, and only the path where all lookups succeed
    // reaches the return at its end.
    missingId: {
      id = R.id.Header;
      RelativeLayout Header = ViewBindings.findChildViewById(rootView, id);
      if (Header == null) {
        break missingId;
      }

      id = R.id.Relative;
      RelativeLayout Relative = ViewBindings.findChildViewById(rootView, id);
      if (Relative == null) {
        break missingId;
      }

      id = R.id.RelativeSticker;
      RelativeLayout RelativeSticker = ViewBindings.findChildViewById(rootView, id);
      if (RelativeSticker == null) {
        break missingId;
      }

      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.backgroundTheme;
      ImageView backgroundTheme = ViewBindings.findChildViewById(rootView, id);
      if (backgroundTheme == null) {
        break missingId;
      }

      id = R.id.bottomToolBar;
      RelativeLayout bottomToolBar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolBar == null) {
        break missingId;
      }

      id = R.id.categoryList;
      LinearLayout categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.categoryText;
      TextView categoryText = ViewBindings.findChildViewById(rootView, id);
      if (categoryText == null) {
        break missingId;
      }

      id = R.id.checkboxIcon;
      ImageView checkboxIcon = ViewBindings.findChildViewById(rootView, id);
      if (checkboxIcon == null) {
        break missingId;
      }

      id = R.id.closeBtnSticker;
      ImageView closeBtnSticker = ViewBindings.findChildViewById(rootView, id);
      if (closeBtnSticker == null) {
        break missingId;
      }

      id = R.id.closeBtnTheme;
      ImageView closeBtnTheme = ViewBindings.findChildViewById(rootView, id);
      if (closeBtnTheme == null) {
        break missingId;
      }

      id = R.id.dateAndTimeRelative;
      RelativeLayout dateAndTimeRelative = ViewBindings.findChildViewById(rootView, id);
      if (dateAndTimeRelative == null) {
        break missingId;
      }

      id = R.id.datePicker;
      TextView datePicker = ViewBindings.findChildViewById(rootView, id);
      if (datePicker == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.doneBtnSticker;
      ImageView doneBtnSticker = ViewBindings.findChildViewById(rootView, id);
      if (doneBtnSticker == null) {
        break missingId;
      }

      id = R.id.doneBtnTheme;
      ImageView doneBtnTheme = ViewBindings.findChildViewById(rootView, id);
      if (doneBtnTheme == null) {
        break missingId;
      }

      id = R.id.doteIcon;
      ImageView doteIcon = ViewBindings.findChildViewById(rootView, id);
      if (doteIcon == null) {
        break missingId;
      }

      id = R.id.drawIcon;
      ImageView drawIcon = ViewBindings.findChildViewById(rootView, id);
      if (drawIcon == null) {
        break missingId;
      }

      id = R.id.editToolbar;
      DefaultToolbar editToolbar = ViewBindings.findChildViewById(rootView, id);
      if (editToolbar == null) {
        break missingId;
      }

      id = R.id.headerView;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.imageIcon;
      ImageView imageIcon = ViewBindings.findChildViewById(rootView, id);
      if (imageIcon == null) {
        break missingId;
      }

      id = R.id.imageRecycler;
      RecyclerView imageRecycler = ViewBindings.findChildViewById(rootView, id);
      if (imageRecycler == null) {
        break missingId;
      }

      // The root is cast, not looked up, so no null check follows. A root that is not a
      // RelativeLayout fails here with ClassCastException instead of the missing-view message. id
      // keeps its previous value at this point, but no break can happen before the next
      // assignment.
      RelativeLayout main = (RelativeLayout) rootView;

      id = R.id.nativeContainer;
      FrameLayout nativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeContainer == null) {
        break missingId;
      }

      id = R.id.notesEditText;
      RichEditText notesEditText = ViewBindings.findChildViewById(rootView, id);
      if (notesEditText == null) {
        break missingId;
      }

      id = R.id.numberIcon;
      ImageView numberIcon = ViewBindings.findChildViewById(rootView, id);
      if (numberIcon == null) {
        break missingId;
      }

      id = R.id.recorderRecycler;
      RecyclerView recorderRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recorderRecycler == null) {
        break missingId;
      }

      id = R.id.recordingIcon;
      ImageView recordingIcon = ViewBindings.findChildViewById(rootView, id);
      if (recordingIcon == null) {
        break missingId;
      }

      id = R.id.recyclerViewTheme;
      RecyclerView recyclerViewTheme = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewTheme == null) {
        break missingId;
      }

      id = R.id.redoBtn;
      ImageView redoBtn = ViewBindings.findChildViewById(rootView, id);
      if (redoBtn == null) {
        break missingId;
      }

      id = R.id.relative1;
      RelativeLayout relative1 = ViewBindings.findChildViewById(rootView, id);
      if (relative1 == null) {
        break missingId;
      }

      id = R.id.relativeSticker1;
      RelativeLayout relativeSticker1 = ViewBindings.findChildViewById(rootView, id);
      if (relativeSticker1 == null) {
        break missingId;
      }

      id = R.id.reminderIcon;
      ImageView reminderIcon = ViewBindings.findChildViewById(rootView, id);
      if (reminderIcon == null) {
        break missingId;
      }

      id = R.id.stickerIcon;
      ImageView stickerIcon = ViewBindings.findChildViewById(rootView, id);
      if (stickerIcon == null) {
        break missingId;
      }

      id = R.id.stickerRelative;
      RelativeLayout stickerRelative = ViewBindings.findChildViewById(rootView, id);
      if (stickerRelative == null) {
        break missingId;
      }

      id = R.id.subTabSticker;
      TabLayout subTabSticker = ViewBindings.findChildViewById(rootView, id);
      if (subTabSticker == null) {
        break missingId;
      }

      id = R.id.subViewpagerSticker;
      ViewPager subViewpagerSticker = ViewBindings.findChildViewById(rootView, id);
      if (subViewpagerSticker == null) {
        break missingId;
      }

      id = R.id.textIcon;
      ImageView textIcon = ViewBindings.findChildViewById(rootView, id);
      if (textIcon == null) {
        break missingId;
      }

      id = R.id.themeIcon;
      ImageView themeIcon = ViewBindings.findChildViewById(rootView, id);
      if (themeIcon == null) {
        break missingId;
      }

      id = R.id.themeLoading;
      TextView themeLoading = ViewBindings.findChildViewById(rootView, id);
      if (themeLoading == null) {
        break missingId;
      }

      id = R.id.themeRelative;
      RelativeLayout themeRelative = ViewBindings.findChildViewById(rootView, id);
      if (themeRelative == null) {
        break missingId;
      }

      id = R.id.timePickerText;
      TextView timePickerText = ViewBindings.findChildViewById(rootView, id);
      if (timePickerText == null) {
        break missingId;
      }

      id = R.id.titleEditText;
      EditText titleEditText = ViewBindings.findChildViewById(rootView, id);
      if (titleEditText == null) {
        break missingId;
      }

      id = R.id.trans;
      ImageView trans = ViewBindings.findChildViewById(rootView, id);
      if (trans == null) {
        break missingId;
      }

      id = R.id.transSticker;
      ImageView transSticker = ViewBindings.findChildViewById(rootView, id);
      if (transSticker == null) {
        break missingId;
      }

      id = R.id.undoBtn;
      ImageView undoBtn = ViewBindings.findChildViewById(rootView, id);
      if (undoBtn == null) {
        break missingId;
      }

      id = R.id.view11;
      TextView view11 = ViewBindings.findChildViewById(rootView, id);
      if (view11 == null) {
        break missingId;
      }

      // rootView is cast a second time for the first argument, so rootView and main arrive as the
      // same object; the argument order mirrors the constructor's parameter list.
      return new ActivityCreateBinding((RelativeLayout) rootView, Header, Relative, RelativeSticker,
          back, backgroundTheme, bottomToolBar, categoryList, categoryText, checkboxIcon,
          closeBtnSticker, closeBtnTheme, dateAndTimeRelative, datePicker, done, doneBtnSticker,
          doneBtnTheme, doteIcon, drawIcon, editToolbar, headerView, imageIcon, imageRecycler, main,
          nativeContainer, notesEditText, numberIcon, recorderRecycler, recordingIcon,
          recyclerViewTheme, redoBtn, relative1, relativeSticker1, reminderIcon, stickerIcon,
          stickerRelative, subTabSticker, subViewpagerSticker, textIcon, themeIcon, themeLoading,
          themeRelative, timePickerText, titleEditText, trans, transSticker, undoBtn, view11);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name, so the message shows the layout id rather than a raw number; it
    // throws Resources.NotFoundException if the id cannot be resolved.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
