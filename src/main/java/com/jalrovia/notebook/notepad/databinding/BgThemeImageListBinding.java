package com.jalrovia.notebook.notepad.databinding;

import androidx.viewbinding.ViewBinding;

public final class BgThemeImageListBinding implements ViewBinding {
}
