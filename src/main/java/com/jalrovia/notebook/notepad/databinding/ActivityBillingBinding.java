/*
 * A view binding for the subscription screen layout. It holds three plan frames (one year, six
 * months, three months), each with a layout and two texts, along with header, loading, payment,
 * congratulation card and subscribe-button views. inflate builds the layout and passes it to bind.
 * bind looks up every required child by id in a fixed order and throws on the first one that is
 * missing, naming it. The root must be a RelativeLayout, and it is held both as rootView and as
 * mainlayout.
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

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jalrovia.notebook.notepad.R;

public final class ActivityBillingBinding implements ViewBinding {

  public final FrameLayout FrameOneYear;

  public final FrameLayout FrameSixMonth;

  public final FrameLayout FrameThreeMonth;

  public final RelativeLayout bottomSubscribe;

  public final ImageView closeImage;

  public final CardView congratulationCard;

  public final RelativeLayout header;

  public final LinearLayout linearOneYear;

  public final LinearLayout linearSixMonth;

  public final LinearLayout linearThreeMonth;

  public final LinearLayout loadingSection;

  /**
   * getRoot returns this view, and it is the same object as mainlayout.
   */
  public final RelativeLayout rootView;

  /**
   * Filled by casting the root, not by an id lookup, so it always refers to rootView.
   */
  public final RelativeLayout mainlayout;

  public final ImageView moreImage;

  public final LinearLayout paymentLin;

  public final ImageView ratingImage;

  public final TextView subscribeBtn;

  public final TextView oneYearLabel;

  public final TextView threeMonthLabel;

  public final TextView sixMonthLabel;

  public final TextView textMain;

  public final TextView oneYearText;

  public final TextView sixMonthText;

  public final TextView threeMonthText;

  /**
   * Arguments are matched by position. There are seven TextViews, three FrameLayouts, four
   * LinearLayouts, three RelativeLayouts and three ImageViews in this list, so two swapped
   * arguments of the same type would compile and silently bind the wrong views. The order has to
   * match the call at the end of bind.
   */
  public ActivityBillingBinding(RelativeLayout rootView, FrameLayout FrameOneYear,
      FrameLayout FrameSixMonth, FrameLayout FrameThreeMonth, RelativeLayout bottomSubscribe,
      ImageView closeImage, CardView congratulationCard, RelativeLayout header,
      LinearLayout linearOneYear, LinearLayout linearSixMonth, LinearLayout linearThreeMonth,
      LinearLayout loadingSection, RelativeLayout mainlayout, ImageView moreImage,
      LinearLayout paymentLin, ImageView ratingImage, TextView subscribeBtn, TextView text1Year,
      TextView text3Month, TextView text6Month, TextView textMain, TextView txtOneYear,
      TextView txtSixMonth, TextView txtThreeMonth) {
    this.rootView = rootView;
    this.FrameOneYear = FrameOneYear;
    this.FrameSixMonth = FrameSixMonth;
    this.FrameThreeMonth = FrameThreeMonth;
    this.bottomSubscribe = bottomSubscribe;
    this.closeImage = closeImage;
    this.congratulationCard = congratulationCard;
    this.header = header;
    this.linearOneYear = linearOneYear;
    this.linearSixMonth = linearSixMonth;
    this.linearThreeMonth = linearThreeMonth;
    this.loadingSection = loadingSection;
    this.mainlayout = mainlayout;
    this.moreImage = moreImage;
    this.paymentLin = paymentLin;
    this.ratingImage = ratingImage;
    this.subscribeBtn = subscribeBtn;
    // The field names differ from the ids. text1Year, text3Month and text6Month become
    // oneYearLabel, threeMonthLabel and sixMonthLabel. Note that the three-month label comes
    // before the six-month one in this order.
    this.oneYearLabel = text1Year;
    this.threeMonthLabel = text3Month;
    this.sixMonthLabel = text6Month;
    this.textMain = textMain;
    // txtOneYear, txtSixMonth and txtThreeMonth become oneYearText, sixMonthText and
    // threeMonthText. Unlike the labels above, six months comes before three months here.
    this.oneYearText = txtOneYear;
    this.sixMonthText = txtSixMonth;
    this.threeMonthText = txtThreeMonth;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static ActivityBillingBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static ActivityBillingBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attach false, so the returned view is the layout's root and not the parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.activity_billing, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityBillingBinding bind(View rootView) {
    int id;
    // Each step stores its id before looking it up, so a break leaves id naming the view that was
    // not found. For example, if paymentLin were absent, id would hold R.id.paymentLin, and the
    // lookups for ratingImage and the views after it would never run.
    missingId: {
      id = R.id.FrameOneYear;
      FrameLayout FrameOneYear = ViewBindings.findChildViewById(rootView, id);
      if (FrameOneYear == null) {
        break missingId;
      }

      id = R.id.FrameSixMonth;
      FrameLayout FrameSixMonth = ViewBindings.findChildViewById(rootView, id);
      if (FrameSixMonth == null) {
        break missingId;
      }

      id = R.id.FrameThreeMonth;
      FrameLayout FrameThreeMonth = ViewBindings.findChildViewById(rootView, id);
      if (FrameThreeMonth == null) {
        break missingId;
      }

      // The ids use a different spelling from the fields. For example, id bottom_subscribe becomes
      // bottomSubscribe, and congratulation_card and loading_section below follow the same
      // pattern.
      id = R.id.bottom_subscribe;
      RelativeLayout bottomSubscribe = ViewBindings.findChildViewById(rootView, id);
      if (bottomSubscribe == null) {
        break missingId;
      }

      id = R.id.closeImage;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.congratulation_card;
      CardView congratulationCard = ViewBindings.findChildViewById(rootView, id);
      if (congratulationCard == null) {
        break missingId;
      }

      id = R.id.header;
      RelativeLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.linearOneYear;
      LinearLayout linearOneYear = ViewBindings.findChildViewById(rootView, id);
      if (linearOneYear == null) {
        break missingId;
      }

      id = R.id.linearSixMonth;
      LinearLayout linearSixMonth = ViewBindings.findChildViewById(rootView, id);
      if (linearSixMonth == null) {
        break missingId;
      }

      id = R.id.linearThreeMonth;
      LinearLayout linearThreeMonth = ViewBindings.findChildViewById(rootView, id);
      if (linearThreeMonth == null) {
        break missingId;
      }

      id = R.id.loading_section;
      LinearLayout loadingSection = ViewBindings.findChildViewById(rootView, id);
      if (loadingSection == null) {
        break missingId;
      }

      // The root is cast directly, so a layout whose root is not a RelativeLayout throws
      // ClassCastException here rather than the missing-view error.
      RelativeLayout mainlayout = (RelativeLayout) rootView;

      id = R.id.moreImage;
      ImageView moreImage = ViewBindings.findChildViewById(rootView, id);
      if (moreImage == null) {
        break missingId;
      }

      id = R.id.paymentLin;
      LinearLayout paymentLin = ViewBindings.findChildViewById(rootView, id);
      if (paymentLin == null) {
        break missingId;
      }

      id = R.id.ratingImage;
      ImageView ratingImage = ViewBindings.findChildViewById(rootView, id);
      if (ratingImage == null) {
        break missingId;
      }

      id = R.id.subscribeBtn;
      TextView subscribeBtn = ViewBindings.findChildViewById(rootView, id);
      if (subscribeBtn == null) {
        break missingId;
      }

      id = R.id.text1Year;
      TextView text1Year = ViewBindings.findChildViewById(rootView, id);
      if (text1Year == null) {
        break missingId;
      }

      id = R.id.text3Month;
      TextView text3Month = ViewBindings.findChildViewById(rootView, id);
      if (text3Month == null) {
        break missingId;
      }

      id = R.id.text6Month;
      TextView text6Month = ViewBindings.findChildViewById(rootView, id);
      if (text6Month == null) {
        break missingId;
      }

      id = R.id.textMain;
      TextView textMain = ViewBindings.findChildViewById(rootView, id);
      if (textMain == null) {
        break missingId;
      }

      id = R.id.txtOneYear;
      TextView txtOneYear = ViewBindings.findChildViewById(rootView, id);
      if (txtOneYear == null) {
        break missingId;
      }

      id = R.id.txtSixMonth;
      TextView txtSixMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtSixMonth == null) {
        break missingId;
      }

      id = R.id.txtThreeMonth;
      TextView txtThreeMonth = ViewBindings.findChildViewById(rootView, id);
      if (txtThreeMonth == null) {
        break missingId;
      }

      // This call passes the views in the same order as the constructor's parameters. That order
      // is the only thing tying each view to its field.
      return new ActivityBillingBinding((RelativeLayout) rootView, FrameOneYear, FrameSixMonth,
          FrameThreeMonth, bottomSubscribe, closeImage, congratulationCard, header, linearOneYear,
          linearSixMonth, linearThreeMonth, loadingSection, mainlayout, moreImage, paymentLin,
          ratingImage, subscribeBtn, text1Year, text3Month, text6Month, textMain, txtOneYear,
          txtSixMonth, txtThreeMonth);
    }
    // getResourceName turns the numeric id into its resource name for the message. Only the first
    // missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
