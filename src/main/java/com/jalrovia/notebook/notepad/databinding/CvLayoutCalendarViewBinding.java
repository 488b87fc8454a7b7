/*
 * Binds the calendar view layout: a LinearLayout root holding a week bar and a ViewPager. The week
 * bar is not kept as a raw view but wrapped in its own CvWeekBarBinding, so the two binding
 * classes nest. bind finds both ids in order and throws naming the first one missing.
 */
package com.jalrovia.notebook.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jalrovia.notebook.notepad.R;

public final class CvLayoutCalendarViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view; callers reach the week bar's root through
   * llWeek.getRoot().
   */
  @NonNull
  public final CvWeekBarBinding llWeek;

  @NonNull
  public final ViewPager vpMonth;

  private CvLayoutCalendarViewBinding(@NonNull LinearLayout rootView,
      @NonNull CvWeekBarBinding llWeek, @NonNull ViewPager vpMonth) {
    this.rootView = rootView;
    this.llWeek = llWeek;
    this.vpMonth = vpMonth;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CvLayoutCalendarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CvLayoutCalendarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.cv_layout_calendar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CvLayoutCalendarViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ll_week;
      // Looked up as a plain View because it is handed to the nested binding next.
      View llWeek = ViewBindings.findChildViewById(rootView, id);
      if (llWeek == null) {
        break missingId;
      }
      // CvWeekBarBinding.bind casts this view to LinearLayout, so the view under ll_week must be a
      // LinearLayout or ClassCastException is thrown. Its own null check cannot trip, since null
      // was already ruled out above.
      CvWeekBarBinding binding_llWeek = CvWeekBarBinding.bind(llWeek);

      // Example: if ll_week is present but vp_month is not, id ends as R.id.vp_month and that name
      // appears in the exception.
      id = R.id.vp_month;
      ViewPager vpMonth = ViewBindings.findChildViewById(rootView, id);
      if (vpMonth == null) {
        break missingId;
      }

      return new CvLayoutCalendarViewBinding((LinearLayout) rootView, binding_llWeek, vpMonth);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
