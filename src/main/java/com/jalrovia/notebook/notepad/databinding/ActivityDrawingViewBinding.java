package com.jalrovia.notebook.notepad.databinding;

import android.widget.RelativeLayout;

import androidx.viewbinding.ViewBinding;

/**
 * Declares no views and no bind; getRoot always returns null.
 */
public final class ActivityDrawingViewBinding implements ViewBinding {
  @Override
  public RelativeLayout getRoot() {
    return null;
  }
}
