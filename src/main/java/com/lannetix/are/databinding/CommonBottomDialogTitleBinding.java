package com.lannetix.are.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannetix.are.R;

/**
 * Binds the shared dialog title bar. Its root is also exposed as titleLayout.
 */
public final class CommonBottomDialogTitleBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView closeBtn;

  public final ConstraintLayout titleLayout;

  public final TextView confirmBtn;

  public final TextView dialogTitle;

  public CommonBottomDialogTitleBinding(ConstraintLayout rootView,
      ConstraintLayout titleLayout, TextView closeBtn,
      TextView confirmBtn, TextView dialogTitle) {
    this.rootView = rootView;
    this.closeBtn = closeBtn;
    this.titleLayout = titleLayout;
    this.confirmBtn = confirmBtn;
    this.dialogTitle = dialogTitle;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static CommonBottomDialogTitleBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first missing child view.
    missingId: {
      // The cast runs before any lookup, so a root that is not a ConstraintLayout fails with
      // ClassCastException rather than a missing-view error.
      // The title layout is the root itself, not a separate child.
      ConstraintLayout titleLayout = (ConstraintLayout) rootView;

      id = R.id.tv_btn_close;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.tv_btn_confirm;
      TextView confirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtn == null) {
        break missingId;
      }

      id = R.id.tv_dialog_title;
      TextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
        break missingId;
      }

      return new CommonBottomDialogTitleBinding(titleLayout, titleLayout, closeBtn,
          confirmBtn, dialogTitle);
    }
    // Reports the resource name of the id that broke out. For example, when only the confirm
    // button is absent, its id is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
