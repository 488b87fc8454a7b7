/*
 * Binds the edit-table dialog layout to typed references. inflate builds the view tree, and bind
 * looks up thirteen required child views by id in a fixed order, stores them in final fields and
 * casts the root to LinearLayout. The first absent view aborts binding with a NullPointerException
 * naming its resource, so callers get either a fully populated binding or none.
 */
package com.lannetix.are.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannetix.are.R;
import com.lannetix.are.toolbar.DefaultTableToolbar;

public final class DialogFragmentEditTableBinding implements ViewBinding {
  /**
   * Each view field is non-null once bind returns, since bind throws instead of passing on a
   * missing view.
   */
  public final LinearLayout rootView;

  public final ImageView addColumnBtn;

  public final ImageView addRowBtn;

  public final TextView closeBtn;

  public final LinearLayout columnMenu;

  public final TextView confirmBtn;

  public final ImageView deleteColumnBtn;

  public final ImageView deleteRowBtn;

  public final TextView dialogTitle;

  public final RecyclerView richTable;

  public final LinearLayout rowMenu;

  public final DefaultTableToolbar toolbar;

  public final HorizontalScrollView tableContainer;

  public final ConstraintLayout titleContainer;

  /**
   * Parameters follow bind's lookup order rather than field order. Any change to the lookups must
   * reorder both this signature and the call in bind.
   */
  public DialogFragmentEditTableBinding(LinearLayout rootView,
      ConstraintLayout titleContainer, HorizontalScrollView tableContainer,
      ImageView addColumnBtn, ImageView addRowBtn,
      ImageView deleteColumnBtn, ImageView deleteRowBtn,
      LinearLayout columnMenu, LinearLayout rowMenu, RecyclerView richTable,
      DefaultTableToolbar toolbar, TextView closeBtn, TextView confirmBtn,
      TextView dialogTitle) {
    this.rootView = rootView;
    this.addColumnBtn = addColumnBtn;
    this.addRowBtn = addRowBtn;
    this.closeBtn = closeBtn;
    this.columnMenu = columnMenu;
    this.confirmBtn = confirmBtn;
    this.deleteColumnBtn = deleteColumnBtn;
    this.deleteRowBtn = deleteRowBtn;
    this.dialogTitle = dialogTitle;
    this.richTable = richTable;
    this.rowMenu = rowMenu;
    this.toolbar = toolbar;
    this.tableContainer = tableContainer;
    this.titleContainer = titleContainer;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static DialogFragmentEditTableBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogFragmentEditTableBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params for the root, and attaching is separate. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_fragment_edit_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogFragmentEditTableBinding bind(View rootView) {
    // Each lookup first stores its id here, so when a view is missing this variable still holds
    // that id for the error message below.
    int id;
    // Leaves the block with the id of the first missing child view.
    missingId: {
      // Lookups run in this order and stop at the first null, so if several views are missing only
      // the earliest one is reported.
      id = R.id.cl_title_container;
      // The generic lookup casts to the declared type, so a view of another class under an id
      // throws ClassCastException rather than reaching the null check.
      ConstraintLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.hs_table_container;
      HorizontalScrollView tableContainer = ViewBindings.findChildViewById(rootView, id);
      if (tableContainer == null) {
        break missingId;
      }

      id = R.id.iv_btn_add_table_col;
      ImageView addColumnBtn = ViewBindings.findChildViewById(rootView, id);
      if (addColumnBtn == null) {
        break missingId;
      }

      id = R.id.iv_btn_add_table_row;
      ImageView addRowBtn = ViewBindings.findChildViewById(rootView, id);
      if (addRowBtn == null) {
        break missingId;
      }

      id = R.id.iv_btn_del_table_col;
      ImageView deleteColumnBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteColumnBtn == null) {
        break missingId;
      }

      id = R.id.iv_btn_del_table_row;
      ImageView deleteRowBtn = ViewBindings.findChildViewById(rootView, id);
      if (deleteRowBtn == null) {
        break missingId;
      }

      id = R.id.ll_table_col_menu;
      LinearLayout columnMenu = ViewBindings.findChildViewById(rootView, id);
      if (columnMenu == null) {
        break missingId;
      }

      id = R.id.ll_table_row_menu;
      LinearLayout rowMenu = ViewBindings.findChildViewById(rootView, id);
      if (rowMenu == null) {
        break missingId;
      }

      id = R.id.rich_table;
      RecyclerView richTable = ViewBindings.findChildViewById(rootView, id);
      if (richTable == null) {
        break missingId;
      }

      id = R.id.table_toolbar;
      DefaultTableToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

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

      // The root is cast only after every child is found, so a missing child is reported before a
      // root of the wrong type.
      return new DialogFragmentEditTableBinding((LinearLayout) rootView, titleContainer,
          tableContainer, addColumnBtn, addRowBtn, deleteColumnBtn, deleteRowBtn, columnMenu,
          rowMenu, richTable, toolbar, closeBtn, confirmBtn, dialogTitle);
    }
    // getResourceName turns the saved integer id into its package:type/entry name, so the message
    // names the view rather than giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
