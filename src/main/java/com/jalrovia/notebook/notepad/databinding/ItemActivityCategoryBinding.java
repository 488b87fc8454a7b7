/*
 * Inflates item_activity_category, or wraps an existing view, and exposes only its
 * MaterialCardView root through getRoot. bind performs a null check and a cast, and no child
 * lookups.
 */
package com.jalrovia.notebook.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;
import com.jalrovia.notebook.notepad.R;

public final class ItemActivityCategoryBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  private ItemActivityCategoryBinding(@NonNull MaterialCardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemActivityCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemActivityCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached returns the new root instead of the parent. The root is added to parent
    // afterwards only on request, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_activity_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemActivityCategoryBinding bind(@NonNull View rootView) {
    // A null view throws here. A view that is not a MaterialCardView fails the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemActivityCategoryBinding((MaterialCardView) rootView);
  }
}
