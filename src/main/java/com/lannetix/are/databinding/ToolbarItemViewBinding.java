/*
 * Binds one toolbar item layout: a ConstraintLayout root with an icon ImageView and a mark
 * TextView. inflate requires the caller to pass a parent and an attach flag. bind resolves both
 * children by id before casting the root.
 */
package com.lannetix.are.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannetix.are.R;

public final class ToolbarItemViewBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final ImageView icon;

  public final TextView markText;

  public ToolbarItemViewBinding(ConstraintLayout rootView, ImageView icon,
      TextView markText) {
    this.rootView = rootView;
    this.icon = icon;
    this.markText = markText;
  }

  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ToolbarItemViewBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only, and attaching happens below. Passing a true flag
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.toolbar_item_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ToolbarItemViewBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the first missing child view.
    missingId: {
      // The icon is checked first, so if both children are missing the error names iv_icon.
      id = R.id.iv_icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.tv_icon_mark;
      TextView markText = ViewBindings.findChildViewById(rootView, id);
      if (markText == null) {
        break missingId;
      }

      // Both children are non-null here, but the root cast can still throw ClassCastException if
      // the root is not a ConstraintLayout.
      return new ToolbarItemViewBinding((ConstraintLayout) rootView, icon, markText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
