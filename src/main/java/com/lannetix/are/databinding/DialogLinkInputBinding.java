/*
 * Binds the link-input dialog layout: two EditText fields plus an included title section that gets
 * its own CommonBottomDialogTitleBinding. bind finds the views by id in order, delegates the
 * included section to the nested binding, and throws on the first missing view.
 */
package com.lannetix.are.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannetix.are.R;

public final class DialogLinkInputBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final EditText addressInput;

  public final EditText nameInput;

  /**
   * Its root is the same view found under R.id.icl_title, so its views live inside this dialog's
   * hierarchy.
   */
  public final CommonBottomDialogTitleBinding titleBinding;

  public DialogLinkInputBinding(ConstraintLayout rootView,
      EditText addressInput, EditText nameInput,
      CommonBottomDialogTitleBinding titleBinding) {
    this.rootView = rootView;
    this.addressInput = addressInput;
    this.nameInput = nameInput;
    this.titleBinding = titleBinding;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static DialogLinkInputBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static DialogLinkInputBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_link_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static DialogLinkInputBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first missing child view.
    missingId: {
      id = R.id.et_link_addr;
      EditText addressInput = ViewBindings.findChildViewById(rootView, id);
      if (addressInput == null) {
        break missingId;
      }

      id = R.id.et_link_addr_name;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      // The included section is first found as a plain View, so if it is absent this id is
      // reported before any nested lookup runs.
      id = R.id.icl_title;
      View titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }
      // The nested bind casts titleView to ConstraintLayout and looks up its own children. Its
      // failures propagate from there with their own ids, not through this block.
      CommonBottomDialogTitleBinding titleBinding = CommonBottomDialogTitleBinding.bind(titleView);

      // The root cast comes last, after all children, including the nested binding, are resolved.
      return new DialogLinkInputBinding((ConstraintLayout) rootView, addressInput, nameInput,
          titleBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
