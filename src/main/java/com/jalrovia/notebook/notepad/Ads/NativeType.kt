/*
 * Four plain constants for large or small native layouts, with or without a banner.
 */
package com.jalrovia.notebook.notepad.Ads

enum class NativeType {
    LARGE_NATIVE,
    SMALL_NATIVE,
    LARGE_NATIVE_BANNER,
    SMALL_NATIVE_BANNER
}
