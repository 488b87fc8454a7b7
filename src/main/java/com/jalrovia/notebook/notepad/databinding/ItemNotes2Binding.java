/*
 * Inflates item_notes2, or wraps an existing view, and returns its CardView root from getRoot.
 * Both inflate overloads pass the new root to bind, which checks for null and casts it.
 */
package com.jalrovia.notebook.notepad.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.jalrovia.notebook.notepad.R;

/**
 * Binds item_notes2. Only the root is exposed; no child views are looked up.
 */
public final class ItemNotes2Binding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  private ItemNotes2Binding(@NonNull CardView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemNotes2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemNotes2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is kept unattached so it returns the new root, not the parent. The root is added to
    // parent afterwards only on request, which needs a non-null parent.
    View root = inflater.inflate(R.layout.item_notes2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemNotes2Binding bind(@NonNull View rootView) {
    // A null view throws here. A root that is not a CardView throws ClassCastException at the
    // cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ItemNotes2Binding((CardView) rootView);
  }
}
