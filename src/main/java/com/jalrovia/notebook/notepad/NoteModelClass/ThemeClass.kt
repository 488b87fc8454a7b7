/*
 * Holds a theme's id and its data, light, thumb and dark strings, all nullable.
 */
package com.jalrovia.notebook.notepad.NoteModelClass

class ThemeClass {
    @JvmField
    var id: String? = null
    @JvmField
    var data: String? = null
    @JvmField
    var light: String? = null
    @JvmField
    var thumb: String? = null
    @JvmField
    var dark: String? = null
}
