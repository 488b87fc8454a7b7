package com.jalrovia.notebook.notepad.databinding;

import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no views and no bind; getRoot always returns null.
 */
public final class ActivityIntroBinding implements ViewBinding {
  @Override
  public LinearLayout getRoot() {
    return null;
  }
}
