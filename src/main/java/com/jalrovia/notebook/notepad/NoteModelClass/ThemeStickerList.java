/*
 * A serializable category of theme stickers. It has an id, a name, a thumbnail string and a list
 * of entries, and each entry carries an id, a data string, a thumbnail and light and dark strings.
 * The nested entry type is serializable as well, so the category and its entries can be serialized
 * together.
 */
package com.jalrovia.notebook.notepad.NoteModelClass;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ThemeStickerList implements Serializable {
    public String cat_id;
    public String cat_name;
    public String cat_thumb;

    /**
     * Starts as an empty ArrayList, so the list is not null unless something replaces it.
     */
    public List<ThemeStickerSubList> themeStickerSubLists = new ArrayList<>();

    public static class ThemeStickerSubList implements Serializable {
        public String id;
        public String data;

        public String getThumb() {
            return thumb;
        }

        public void setThumb(String thumb) {
            this.thumb = thumb;
        }

        public String thumb;
        public String light;

        public String getLight() {
            return light;
        }

        public void setLight(String light) {
            this.light = light;
        }

        public String getDark() {
            return dark;
        }

        /**
         * Read through getDark and written only through this public field.
         */
        public String dark;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

        public ThemeStickerSubList() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

}
