/*
 * Holds a category's id, name and note count; id and count start at zero.
 */
package com.jalrovia.notebook.notepad.NoteModelClass

class CategoryList {
    @JvmField
    var id: Long = 0
    @JvmField
    var name: String? = null
    @JvmField
    var noteCount = 0

    constructor(name: String?) {
        this.name = name
    }

    constructor()


}
