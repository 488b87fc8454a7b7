/*
 * Binds the color popup layout: a LinearLayout root with one required RecyclerView. bind looks
 * that view up by id and throws if it is absent, so palette is non-null on any returned binding.
 */
package com.lannetix.are.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lannetix.are.R;

public final class PopupWindowColorBinding implements ViewBinding {
  public final LinearLayout rootView;

  public final RecyclerView palette;

  public PopupWindowColorBinding(LinearLayout rootView, RecyclerView palette) {
    this.rootView = rootView;
    this.palette = palette;
  }

  public LinearLayout getRoot() {
    return rootView;
  }

  public static PopupWindowColorBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static PopupWindowColorBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.popup_window_color, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static PopupWindowColorBinding bind(View rootView) {
    int id;
    // Leaves the block with the id of the missing child view.
    missingId: {
      // With a single lookup, a missing-view failure always names rv_palette in the message below.
      id = R.id.rv_palette;
      RecyclerView palette = ViewBindings.findChildViewById(rootView, id);
      if (palette == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the lookup, so a missing palette is reported before a
      // wrong root type.
      return new PopupWindowColorBinding((LinearLayout) rootView, palette);
    }
    // Converts the integer id into its resource name so the exception text identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
