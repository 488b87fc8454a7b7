/*
 * Inflates item_category22, or wraps an existing view, and returns its GridLayout root from
 * getRoot. Both inflate overloads end in bind, which checks for null and casts.
 */
package com.jalrovia.notebook.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.jalrovia.notebook.notepad.R;

/**
 * Binds item_category22. Only the root is exposed; no child views are looked up.
 */
public final class ItemCategory22Binding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  private ItemCategory22Binding(@NonNull GridLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCategory22Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCategory22Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate stays unattached so it returns the new root and not the parent. The root is attached
    // afterwards only when asked, and then parent must be non-null.
    View root = inflater.inflate(R.layout.item_category22, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCategory22Binding bind(@NonNull View rootView) {
    // A null view throws NullPointerException. A root that is not a GridLayout fails the cast with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemCategory22Binding((GridLayout) rootView);
  }
}
