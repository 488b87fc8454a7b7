/*
 * Holds one language's name, code, converted name and Int flag value.
 */
package com.jalrovia.notebook.notepad.NoteModelClass

class LanguageList(var languageName: String, var languageCode: String, var languageNameConvert: String, var languageFlag: Int) {

}
