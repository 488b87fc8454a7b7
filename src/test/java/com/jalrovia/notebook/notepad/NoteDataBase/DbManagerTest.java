/*
 * Round-trips notes and categories through DbManager on Robolectric's database. note() builds a
 * note with fixed text, colours and two audio paths, and the test inserts notes and categories,
 * then reads them back through list, id, category and count queries. The assertions pin down
 * ordering, with pinned notes first, and how an empty audio list is stored.
 */
package com.jalrovia.notebook.notepad.NoteDataBase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.jalrovia.notebook.notepad.NoteModelClass.CategoryList;
import com.jalrovia.notebook.notepad.NoteModelClass.NoteList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {
    private DbManager db;

    @Before
    public void setUp() {
        // A new DbManager is opened before each test.
        db = new DbManager(RuntimeEnvironment.getApplication());
        db.open();
    }

    static NoteList note(String title, String category, long categoryId, boolean pinned) {
        NoteList n = new NoteList();
        n.setTitle(title);
        n.setSubTitle("<b>text</b>");
        n.setDate("5 March, 2026");
        n.setCategory(category);
        // The id arrives as long from CategoryList but the setter takes an int, hence the cast.
        n.setCategoryID((int) categoryId);
        n.setLightColor("#FFEEDD");
        n.setDarkColor("#112233");
        // Two paths check that the audio list comes back whole and in order.
        n.setRecordAudio(new ArrayList<>(Arrays.asList("a.3gp", "b.3gp")));
        n.setPinned(pinned);
        return n;
    }

    @Test
    public void storesNotesAndCategoriesAndReadsThemBack() {
        db.insertCategory("Work");
        CategoryList work = db.getAllCategories().get(0);
        assertEquals("Work", work.name);
        db.insert(note("plain", "Work", work.id, false));
        db.insert(note("pinned", "Home", 0, true));

        List<NoteList> all = db.getAllNotes();
        assertEquals(2, all.size());
        // "pinned" was inserted second yet comes first, so getAllNotes puts pinned notes ahead.
        assertEquals("pinned", all.get(0).getTitle());
        assertEquals("#FFEEDD", all.get(1).getLightColor());
        assertEquals("#112233", all.get(1).getDarkColor());

        NoteList byId = db.getNoteById(all.get(1).getNId());
        assertEquals("plain", byId.getTitle());
        assertEquals(Arrays.asList("a.3gp", "b.3gp"), byId.getRecordAudio());
        assertEquals(work.id, byId.getCategoryID());

        List<NoteList> inWork = db.getNotesByCategory("Work");
        assertEquals(1, inWork.size());
        assertEquals("plain", inWork.get(0).getTitle());
        assertEquals(2, db.getTotalNotesCount());
        assertEquals(1, db.getNotesCountForCategory(work.id));
        // An id one past Work's has no notes, so its count is 0.
        assertTrue(db.getNotesCountForCategory(work.id + 1) == 0);

        NoteList silent = note("silent", "Home", 0, false);
        silent.setRecordAudio(new ArrayList<>());
        db.insert(silent);
        // An empty audio list reads back as an empty list; "silent" is unpinned and newest, so it
        // sits at index 2.
        assertEquals(new ArrayList<>(), db.getAllNotes().get(2).getRecordAudio());
    }
}
