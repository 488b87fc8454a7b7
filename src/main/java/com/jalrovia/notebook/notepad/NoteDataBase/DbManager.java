/*
 * Reads and writes notes and categories in a local SQLite database through one shared
 * SQLiteDatabase handle. A caller creates the manager, calls open() to get a writable database
 * from the helper, runs any of the insert, update, delete or query methods, and calls close() when
 * done. Every other method uses the database field directly, so open() must have run first. On
 * write, note rows are built from NoteList getters into ContentValues; on read, they are copied
 * back column by column into new NoteList objects, with recordings kept as one comma-joined
 * string. Categories live in a separate categoryNote table, and each note stores both a categoryID
 * and a category name.
 */
package com.jalrovia.notebook.notepad.NoteDataBase;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.jalrovia.notebook.notepad.NoteModelClass.CategoryList;
import com.jalrovia.notebook.notepad.NoteModelClass.NoteList;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DbManager {

    /**
     * Helper that supplies the database in open(); it is created once per manager and reused on
     * each reopen.
     */
    DataBaseHelper dbHelper;
    public DbManager(Context ctx) {
        dbHelper = new DataBaseHelper(ctx);
    }
    /**
     * Null until open() runs, and closed by close(). It is public, so code outside this class can
     * also run statements on the same handle.
     */
    public SQLiteDatabase database;

    public boolean open() {
        // A new handle is fetched only when there is none yet or the previous one was closed, so
        // repeated open() calls keep the same handle.
        if (database == null || !database.isOpen()) {
            database = dbHelper.getWritableDatabase();
        }
        return false;
    }

    /**
     * Throws a NullPointerException if open() was never called, because database is still null.
     */
    public void close() {
        database.close();
    }

    /**
     * Adds a new note row. No id is put, so the table assigns it, and the NoteList passed in does
     * not learn that id. Pinned and Hide are put as booleans, which SQLite stores as 1 or 0, the
     * values the readers compare against.
     */
    public void insert(NoteList dataModel) {
        ContentValues contentValue = new ContentValues();
        contentValue.put("title", dataModel.getTitle());
        contentValue.put("SubTitle", dataModel.getSubTitle());
        contentValue.put("date", dataModel.getDate());
        contentValue.put("DateS", dataModel.getDateS());
        contentValue.put("MonthS", dataModel.getMonthS());
        contentValue.put("YearS", dataModel.getYearS());
        contentValue.put("MonthYearS", dataModel.getMonthYearS());
        contentValue.put("time", dataModel.getTime());
        contentValue.put("fontStyle", dataModel.getFontStyle());
        contentValue.put("bgTheme", dataModel.getBgTheme());
        contentValue.put("lightColor", dataModel.getLightColor());
        contentValue.put("darkColor", dataModel.getDarkColor());
        // Joins recording paths with commas: [p1, p2] becomes "p1,p2" and an empty list becomes
        // "". The readers split on commas, so a path containing a comma would come back as two
        // entries. A null list makes String.join throw.
        String recordAudios = String.join(",", dataModel.getRecordAudio());
        contentValue.put("recordAudio", recordAudios);
        contentValue.put("category", dataModel.getCategory());
        contentValue.put("categoryID", dataModel.getCategoryID());
        contentValue.put("category", dataModel.getCategory());
        contentValue.put("ReminderDate", dataModel.getReminderDate());
        contentValue.put("ReminderTime", dataModel.getReminderTime());
        contentValue.put("pinned", dataModel.isPinned());
        contentValue.put("Hide", dataModel.isHide());
        // The row ID returned by insert is discarded, so a caller that needs the new id has to
        // read it back, for example through getAllNoteIds.
        database.insert("note", null, contentValue);
    }
    /**
     * Counts every note row, hidden ones included. It returns 0 on an empty table, because
     * COUNT(*) then yields a single row holding 0.
     */
    public int getTotalNotesCount() {
        int count = 0;
        Cursor cursor = null;
        try {
            String query = "SELECT COUNT(*) FROM note";
            cursor = database.rawQuery(query, null);
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0); // Get the count from the first column
            }
        } finally {
            // The cursor is null here only if rawQuery threw; that exception still propagates
            // after this block.
            if (cursor != null) {
                cursor.close(); // Ensure the cursor is closed
            }
        }
        return count;
    }

    /**
     * Counts notes whose categoryID equals the given ID; an ID with no notes, or one whose
     * category was deleted, gives 0. getAllCategoriesWithNoteCount calls this once per category
     * while its own cursor is still open.
     */
    public int getNotesCountForCategory(long categoryId) {
        int count = 0;
        Cursor cursor = null;
        try {
            String query = "SELECT COUNT(*) FROM note WHERE categoryID = ?";
            // The ID is passed as a bound string argument rather than pasted into the SQL text.
            cursor = database.rawQuery(query, new String[]{String.valueOf(categoryId)});
            if (cursor.moveToFirst()) {
                count = cursor.getInt(0);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return count;
    }

    /**
     * Sets only the pinned column of one note to 1 or 0 and leaves the other columns untouched. If
     * no row has that id, nothing changes and no error is raised.
     */
    public void updateNotePinnedStatus(long noteId, boolean isPinned) {
        ContentValues values = new ContentValues();
        values.put("pinned", isPinned ? 1 : 0);

        database.update("note", values, "id = ?", new String[]{String.valueOf(noteId)});
    }
    /**
     * Same as the pinned update, but for the Hide flag; getHiddenNotes selects the rows where this
     * column is 1.
     */
    public void updateNoteHideStatus(long noteId, boolean isHide) {
        ContentValues values = new ContentValues();
        values.put("Hide", isHide ? 1 : 0);

        database.update("note", values, "id = ?", new String[]{String.valueOf(noteId)});
    }


    /**
     * Overwrites every stored column of the row whose id equals note.getNId(), so the NoteList
     * must carry its id, as the readers here set it. An id matching no row changes nothing. Fields
     * left unset in the object are written over the old values as they are.
     */
    public void update(NoteList note) {
        ContentValues values = new ContentValues();
        values.put("title", note.getTitle());
        values.put("SubTitle", note.getSubTitle());
        values.put("date", note.getDate());
        values.put("DateS", note.getDateS());
        values.put("MonthS", note.getMonthS());
        values.put("YearS", note.getYearS());
        values.put("MonthYearS", note.getMonthYearS());
        values.put("time", note.getTime());
        values.put("fontStyle", note.getFontStyle());
        values.put("bgTheme", note.getBgTheme());
        values.put("lightColor", note.getLightColor());
        values.put("darkColor", note.getDarkColor());
        // Uses the same comma-joined form as insert, so both write paths stay readable by the same
        // splitting code.
        String recordAudios = String.join(",", note.getRecordAudio());
        values.put("recordAudio", recordAudios);
        values.put("categoryID", note.getCategoryID());
        values.put("category", note.getCategory());
        values.put("ReminderDate", note.getReminderDate());
        values.put("ReminderTime", note.getReminderTime());
        values.put("pinned", note.isPinned());
        values.put("Hide", note.isHide());
        database.update("note", values, "id = ?", new String[]{String.valueOf(note.getNId())});
    }
    /**
     * Removes only the categoryNote row. Notes keep their categoryID and category values, so
     * getNotesByCategory with that name still finds them.
     */
    public void deleteCategory(long categoryId) {
        database.delete("categoryNote", "id = ?", new String[]{String.valueOf(categoryId)});
    }
    /**
     * Renames the category row with the matching id and logs how many rows changed, which is 0
     * when no row has that id. The category text stored in note rows is not touched here, so notes
     * saved under the old name keep it.
     */
    public void updateCategory(CategoryList category) {
        Log.e("DbManager", "updateCategory: " );
        ContentValues valuesCategory = new ContentValues();
        valuesCategory.put("nameCategory", category.name);
        int rowsAffectedCategory = database.update("categoryNote", valuesCategory, "id = ?",
                new String[]{String.valueOf(category.id)});
        Log.d("DbManager", "Rows updated: " + rowsAffectedCategory);
        Log.d("DbManager", "Category ID: " + category.id);
        Log.d("DbManager", "New Category Name: " + category.name);

    }


    /**
     * Inserts a category with the given name and lets the table assign its id. Names are not
     * checked, so calling this twice with the same name adds two rows.
     */
    public void insertCategory(String category) {
        ContentValues contentValuesCategory = new ContentValues();
        contentValuesCategory.put("nameCategory", category);

        database.insert("categoryNote", null, contentValuesCategory);
    }

    /**
     * Reads every note, pinned ones first; SQL gives no order among rows with the same pinned
     * value. Any exception while reading is logged and stops the loop, and the notes built before
     * it are still returned. The SuppressLint covers getColumnIndex, which can return -1 for an
     * unknown column name.
     */
    @SuppressLint("Range")
    public ArrayList<NoteList> getAllNotes() {
        ArrayList<NoteList> notes = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = database.rawQuery("SELECT * FROM note ORDER BY pinned DESC", null);
            if (cursor.moveToFirst()) {
                do {
                    NoteList note = new NoteList();
                    note.setNId(cursor.getLong(cursor.getColumnIndex("id")));
                    note.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    note.setSubTitle(cursor.getString(cursor.getColumnIndex("SubTitle")));
                    note.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    note.setDateS(cursor.getString(cursor.getColumnIndex("DateS")));
                    note.setMonthS(cursor.getString(cursor.getColumnIndex("MonthS")));
                    note.setYearS(cursor.getString(cursor.getColumnIndex("YearS")));
                    note.setMonthYearS(cursor.getString(cursor.getColumnIndex("MonthYearS")));
                    note.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    // fontStyle is read as an int, while the other display fields are strings.
                    note.setFontStyle(cursor.getInt(cursor.getColumnIndex("fontStyle")));
                    note.setBgTheme(cursor.getString(cursor.getColumnIndex("bgTheme")));
                    note.setLightColor(cursor.getString(cursor.getColumnIndex("lightColor")));
                    note.setDarkColor(cursor.getString(cursor.getColumnIndex("darkColor")));
                    // Arrays.asList gives a fixed-size list, so code receiving it cannot add or
                    // remove paths, while the empty case below gets a growable ArrayList. For
                    // example, "p1,p2" yields [p1, p2].
                    List<String> recordAudios = Arrays.asList(cursor.getString(cursor.getColumnIndex("recordAudio")).split(","));
                    // No recordings are stored as "", which splits into one blank path.
                    if (recordAudios.size() == 1 && recordAudios.get(0).isEmpty()) recordAudios = new ArrayList<>();
                    note.setRecordAudio(recordAudios);
                    note.setCategoryID(cursor.getInt(cursor.getColumnIndex("categoryID")));
                    note.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    note.setReminderDate(cursor.getString(cursor.getColumnIndex("ReminderDate")));
                    note.setReminderTime(cursor.getString(cursor.getColumnIndex("ReminderTime")));
                    // Any stored value other than 1, including 0 or NULL, reads as false.
                    note.setPinned(cursor.getInt(cursor.getColumnIndex("pinned")) == 1);
                    note.setHide(cursor.getInt(cursor.getColumnIndex("Hide")) == 1);

                    notes.add(note);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.e("DatabaseError", "Error fetching all notes: " + e.getMessage());
        } finally {
            // The isClosed check avoids closing the cursor twice; it is null here only if the
            // query itself threw.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }

        return notes;
    }


    /**
     * Returns the id of each note in no specified order. On an exception, the error is logged and
     * the ids read so far are returned.
     */
    @SuppressLint("Range")
    public ArrayList<Long> getAllNoteIds() {
        ArrayList<Long> noteIds = new ArrayList<>();
        Cursor cursor = null; // Declare the cursor outside the try block

        try {
            cursor = database.rawQuery("SELECT id FROM note", null);
            if (cursor.moveToFirst()) {
                do {
                    long id = cursor.getLong(cursor.getColumnIndex("id"));
                    noteIds.add(id);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.e("DatabaseError", "Error fetching note IDs: " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close(); // Ensure the cursor is closed
            }
        }

        return noteIds;
    }

    public void deleteNoteId(long noteID) {
        String selection = "id = ?";
        String[] selectionArgs = {String.valueOf(noteID)};
        database.delete("note", selection, selectionArgs);
    }

    /**
     * Returns notes whose date column equals the argument, pinned first. The match is an exact
     * text comparison, so the argument must use the same format that insert stored, down to
     * separators and zero padding.
     */
    @SuppressLint("Range")
    public ArrayList<NoteList> getNotesByDate(String date) {
        ArrayList<NoteList> notes = new ArrayList<>();
        // Passing null for the columns selects every column, as SELECT * does.
        String[] columns = null;
        String selection = "date=?";
        String[] selectionArgs = {date};
        String orderBy = "pinned DESC"; // Order by pinned column in descending order

        Cursor cursor = database.query("note", columns, selection, selectionArgs, null, null, orderBy);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    NoteList note = new NoteList();
                    note.setNId(cursor.getLong(cursor.getColumnIndex("id")));
                    note.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    note.setSubTitle(cursor.getString(cursor.getColumnIndex("SubTitle")));
                    note.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    note.setDateS(cursor.getString(cursor.getColumnIndex("DateS")));
                    note.setMonthS(cursor.getString(cursor.getColumnIndex("MonthS")));
                    note.setYearS(cursor.getString(cursor.getColumnIndex("YearS")));
                    note.setMonthYearS(cursor.getString(cursor.getColumnIndex("MonthYearS")));
                    note.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    note.setFontStyle(cursor.getInt(cursor.getColumnIndex("fontStyle")));
                    note.setBgTheme(cursor.getString(cursor.getColumnIndex("bgTheme")));
                    note.setLightColor(cursor.getString(cursor.getColumnIndex("lightColor")));
                    note.setDarkColor(cursor.getString(cursor.getColumnIndex("darkColor")));
                    note.setCategoryID(cursor.getInt(cursor.getColumnIndex("categoryID")));
                    note.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    note.setReminderDate(cursor.getString(cursor.getColumnIndex("ReminderDate")));
                    note.setReminderTime(cursor.getString(cursor.getColumnIndex("ReminderTime")));
                    note.setPinned(cursor.getInt(cursor.getColumnIndex("pinned")) == 1); // Set pinned status
                    note.setHide(cursor.getInt(cursor.getColumnIndex("Hide")) == 1 );
                    notes.add(note);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return notes;
    }

    /**
     * Returns notes whose MonthYearS equals the argument as exact text. No ordering is requested,
     * so unlike getNotesByDate, pinned notes are not moved first here.
     */
    @SuppressLint("Range")
    public ArrayList<NoteList> getNotesByMonthDate(String month) {
        ArrayList<NoteList> notes = new ArrayList<>();
        String[] columns = null;
        String selection = "MonthYearS=?";
        String[] selectionArgs = {month};
        Cursor cursor = database.query("note", columns, selection, selectionArgs, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                do {
                    NoteList note = new NoteList();
                    note.setNId(cursor.getInt(cursor.getColumnIndex("id")));
                    note.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    note.setSubTitle(cursor.getString(cursor.getColumnIndex("SubTitle")));
                    note.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    note.setDateS(cursor.getString(cursor.getColumnIndex("DateS")));
                    note.setMonthS(cursor.getString(cursor.getColumnIndex("MonthS")));
                    note.setYearS(cursor.getString(cursor.getColumnIndex("YearS")));
                    note.setMonthYearS(cursor.getString(cursor.getColumnIndex("MonthYearS")));
                    note.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    note.setFontStyle(cursor.getInt(cursor.getColumnIndex("fontStyle")));
                    note.setBgTheme(cursor.getString(cursor.getColumnIndex("bgTheme")));
                    note.setLightColor(cursor.getString(cursor.getColumnIndex("lightColor")));
                    note.setDarkColor(cursor.getString(cursor.getColumnIndex("darkColor")));
                    note.setCategoryID(cursor.getInt(cursor.getColumnIndex("categoryID")));
                    note.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    note.setReminderDate(cursor.getString(cursor.getColumnIndex("ReminderDate")));
                    note.setReminderTime(cursor.getString(cursor.getColumnIndex("ReminderTime")));
                    note.setPinned(cursor.getInt(cursor.getColumnIndex("pinned")) == 1); // Set pinned status
                    note.setHide(cursor.getInt(cursor.getColumnIndex("Hide")) == 1 );

                    notes.add(note);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
        return notes;
    }

    /**
     * Matches on the category name stored in each note, not on categoryID, pinned first. Notes
     * saved under a name later changed by updateCategory keep the old name and match only that.
     * Errors are logged and the notes read so far are returned.
     */
    @SuppressLint("Range")
    public ArrayList<NoteList> getNotesByCategory(String category) {
        ArrayList<NoteList> notes = new ArrayList<>();
        Cursor cursor = null;

        try {
            cursor = database.query("note", null, "category=?", new String[]{category}, null, null, "pinned DESC");
            if (cursor.moveToFirst()) {
                do {
                    NoteList note = new NoteList();
                    note.setNId(cursor.getInt(cursor.getColumnIndex("id")));
                    note.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                    note.setSubTitle(cursor.getString(cursor.getColumnIndex("SubTitle")));
                    note.setDate(cursor.getString(cursor.getColumnIndex("date")));
                    note.setDateS(cursor.getString(cursor.getColumnIndex("DateS")));
                    note.setMonthS(cursor.getString(cursor.getColumnIndex("MonthS")));
                    note.setYearS(cursor.getString(cursor.getColumnIndex("YearS")));
                    note.setMonthYearS(cursor.getString(cursor.getColumnIndex("MonthYearS")));
                    note.setTime(cursor.getString(cursor.getColumnIndex("time")));
                    note.setFontStyle(cursor.getInt(cursor.getColumnIndex("fontStyle")));
                    note.setBgTheme(cursor.getString(cursor.getColumnIndex("bgTheme")));
                    note.setLightColor(cursor.getString(cursor.getColumnIndex("lightColor")));
                    note.setDarkColor(cursor.getString(cursor.getColumnIndex("darkColor")));
                    note.setCategoryID(cursor.getInt(cursor.getColumnIndex("categoryID")));
                    note.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                    note.setReminderDate(cursor.getString(cursor.getColumnIndex("ReminderDate")));
                    note.setReminderTime(cursor.getString(cursor.getColumnIndex("ReminderTime")));
                    note.setPinned(cursor.getInt(cursor.getColumnIndex("pinned")) == 1); // Set pinned status
                    note.setHide(cursor.getInt(cursor.getColumnIndex("Hide")) == 1 );
                    // Logs the category of each row read, one line per note.
                    Log.e("database11", "getNotesByCategory: name   " + note.getCategory());
                    notes.add(note);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            Log.e("DatabaseError", "Error fetching notes by category: " + e.getMessage());
        } finally {
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return notes;

    }


    /**
     * Lists every categoryNote row, including the one named All. The inner finally closes the
     * cursor even if reading fails. The outer catch logs any error, including one from rawQuery
     * itself, and returns the categories already added.
     */
    @SuppressLint("Range")
    public ArrayList<CategoryList> getAllCategories() {
        ArrayList<CategoryList> list = new ArrayList<>();

        try {
            Cursor cursor = database.rawQuery("SELECT * FROM categoryNote", null);
            try {
                if (cursor.moveToFirst()) {
                    do {
                        CategoryList category = new CategoryList();
                        category.id = cursor.getInt(cursor.getColumnIndex("id"));
                        category.name = cursor.getString(cursor.getColumnIndex("nameCategory"));
                        list.add(category);
                    } while (cursor.moveToNext());
                }
            } finally {
                cursor.close(); // Ensure cursor is always closed
            }
        } catch (Exception e) {
            Log.e("DbManager", "Error retrieving categories", e);
        }

        return list;
    }

    /**
     * Lists categories with their note counts, leaving out the row whose name is exactly All; the
     * comparison is case-sensitive. Each kept row costs one extra COUNT query through
     * getNotesCountForCategory, so ten categories run eleven queries in all.
     */
    @SuppressLint("Range")
    public ArrayList<CategoryList> getAllCategoriesWithNoteCount() {
        ArrayList<CategoryList> list = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM categoryNote", null);
        if (cursor.moveToFirst()) {
            do {
                CategoryList category = new CategoryList();
                int categoryId = cursor.getInt(cursor.getColumnIndex("id"));
                String categoryName = cursor.getString(cursor.getColumnIndex("nameCategory"));
                // A CategoryList is built for every row, but added only when the name is not All.
                // For example, rows (1, All) and (2, Work), with three notes in category 2, give
                // one entry: Work with noteCount 3.
                if (!categoryName.equals("All")) {
                    category.id = categoryId;
                    category.name = categoryName;
                    category.noteCount = getNotesCountForCategory(categoryId);
                    list.add(category);
                }
            } while (cursor.moveToNext());
        }
        cursor.close();
        return list;
    }

    /**
     * Returns notes that have both a reminder date and a reminder time; a note with only one of
     * them set is skipped. An empty string is not NULL, so a note storing "" for both still
     * matches. Results come in no set order.
     */
    @SuppressLint("Range")
    public ArrayList<NoteList> getNotesWithReminders() {
        ArrayList<NoteList> notes = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM note WHERE ReminderDate IS NOT NULL AND ReminderTime IS NOT NULL", null);
        if (cursor.moveToFirst()) {
            do {
                NoteList note = new NoteList();
                note.setNId(cursor.getInt(cursor.getColumnIndex("id")));
                note.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                note.setSubTitle(cursor.getString(cursor.getColumnIndex("SubTitle")));
                note.setDate(cursor.getString(cursor.getColumnIndex("date")));
                note.setDateS(cursor.getString(cursor.getColumnIndex("DateS")));
                note.setMonthS(cursor.getString(cursor.getColumnIndex("MonthS")));
                note.setYearS(cursor.getString(cursor.getColumnIndex("YearS")));
                note.setMonthYearS(cursor.getString(cursor.getColumnIndex("MonthYearS")));
                note.setTime(cursor.getString(cursor.getColumnIndex("time")));
                note.setFontStyle(cursor.getInt(cursor.getColumnIndex("fontStyle")));
                note.setBgTheme(cursor.getString(cursor.getColumnIndex("bgTheme")));
                note.setLightColor(cursor.getString(cursor.getColumnIndex("lightColor")));
                note.setDarkColor(cursor.getString(cursor.getColumnIndex("darkColor")));
                note.setCategoryID(cursor.getInt(cursor.getColumnIndex("categoryID")));
                note.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                note.setReminderDate(cursor.getString(cursor.getColumnIndex("ReminderDate")));
                note.setReminderTime(cursor.getString(cursor.getColumnIndex("ReminderTime")));
                note.setPinned(cursor.getInt(cursor.getColumnIndex("pinned")) == 1); // Set pinned status
                note.setHide(cursor.getInt(cursor.getColumnIndex("Hide")) == 1 );
                notes.add(note);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return notes;
    }

    /**
     * The hidden (locked) notes, pinned first, each read by getNoteById.
     */
    public ArrayList<NoteList> getHiddenNotes() {
        ArrayList<NoteList> notes = new ArrayList<>();
        // Only ids are fetched here, and each full note is then read by a separate query, so n
        // hidden notes cost n + 1 queries. The list keeps this query's pinned-first order.
        Cursor cursor = database.query("note", new String[]{"id"}, "Hide = ?", new String[]{"1"}, null, null, "pinned DESC");
        // On a fresh cursor, moveToNext moves to the first row, so no moveToFirst is needed and an
        // empty result skips the loop.
        while (cursor.moveToNext()) {
            notes.add(getNoteById(cursor.getLong(0)));
        }
        cursor.close();
        return notes;
    }

    /**
     * Returns the note with this id, or null when no row has it, so callers must check for null.
     * Unlike getAllNotes, it treats a NULL recordAudio as no recordings.
     */
    @SuppressLint("Range")
    public NoteList getNoteById(long noteId) {
        NoteList note = null;
        Cursor cursor = database.rawQuery("SELECT * FROM note WHERE id = ?", new String[]{String.valueOf(noteId)});
        if (cursor.moveToFirst()) {
            note = new NoteList();
            note.setNId(cursor.getLong(cursor.getColumnIndex("id")));
            note.setTitle(cursor.getString(cursor.getColumnIndex("title")));
            note.setSubTitle(cursor.getString(cursor.getColumnIndex("SubTitle")));
            note.setDate(cursor.getString(cursor.getColumnIndex("date")));
            note.setDateS(cursor.getString(cursor.getColumnIndex("DateS")));
            note.setMonthS(cursor.getString(cursor.getColumnIndex("MonthS")));
            note.setYearS(cursor.getString(cursor.getColumnIndex("YearS")));
            note.setMonthYearS(cursor.getString(cursor.getColumnIndex("MonthYearS")));
            note.setTime(cursor.getString(cursor.getColumnIndex("time")));
            note.setFontStyle(cursor.getInt(cursor.getColumnIndex("fontStyle")));
            note.setBgTheme(cursor.getString(cursor.getColumnIndex("bgTheme")));
            note.setLightColor(cursor.getString(cursor.getColumnIndex("lightColor")));
            note.setDarkColor(cursor.getString(cursor.getColumnIndex("darkColor")));
            // getColumnIndexOrThrow throws if the column is missing, where getColumnIndex would
            // return -1.
            String recordAudioString = cursor.getString(cursor.getColumnIndexOrThrow("recordAudio"));
            // A NULL or "" column gives an empty list; otherwise "p1,p2" gives the fixed-size list
            // [p1, p2].
            if (recordAudioString != null && !recordAudioString.isEmpty()) {
                List<String> recordAudioList = Arrays.asList(recordAudioString.split(","));
                note.setRecordAudio(recordAudioList);
            } else {
                note.setRecordAudio(new ArrayList<>());
            }
            note.setCategoryID(cursor.getInt(cursor.getColumnIndex("categoryID")));
            note.setCategory(cursor.getString(cursor.getColumnIndex("category")));
            note.setReminderDate(cursor.getString(cursor.getColumnIndex("ReminderDate")));
            note.setReminderTime(cursor.getString(cursor.getColumnIndex("ReminderTime")));
            note.setPinned(cursor.getInt(cursor.getColumnIndex("pinned")) == 1);
            note.setHide(cursor.getInt(cursor.getColumnIndex("Hide")) == 1 );
        }
        cursor.close();
        return note;
    }
    /**
     * Returns notes whose ReminderDate equals the argument as text. Any date string works, but it
     * must be in the same format as the stored one. ReminderTime is not checked, so a note with a
     * date but no time is still returned.
     */
    @SuppressLint("Range")
    public ArrayList<NoteList> getNotesWithRemindersForToday(String todayDate) {
        ArrayList<NoteList> notes = new ArrayList<>();
        Cursor cursor = database.rawQuery("SELECT * FROM note WHERE ReminderDate = ?", new String[]{todayDate});
        if (cursor.moveToFirst()) {
            do {
                NoteList note = new NoteList();
                note.setNId(cursor.getInt(cursor.getColumnIndex("id")));
                note.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                note.setSubTitle(cursor.getString(cursor.getColumnIndex("SubTitle")));
                note.setDate(cursor.getString(cursor.getColumnIndex("date")));
                note.setDateS(cursor.getString(cursor.getColumnIndex("DateS")));
                note.setMonthS(cursor.getString(cursor.getColumnIndex("MonthS")));
                note.setYearS(cursor.getString(cursor.getColumnIndex("YearS")));
                note.setMonthYearS(cursor.getString(cursor.getColumnIndex("MonthYearS")));
                note.setTime(cursor.getString(cursor.getColumnIndex("time")));
                note.setFontStyle(cursor.getInt(cursor.getColumnIndex("fontStyle")));
                note.setBgTheme(cursor.getString(cursor.getColumnIndex("bgTheme")));
                note.setLightColor(cursor.getString(cursor.getColumnIndex("lightColor")));
                note.setDarkColor(cursor.getString(cursor.getColumnIndex("darkColor")));
                note.setCategoryID(cursor.getInt(cursor.getColumnIndex("categoryID")));
                note.setCategory(cursor.getString(cursor.getColumnIndex("category")));
                note.setReminderDate(cursor.getString(cursor.getColumnIndex("ReminderDate")));
                note.setReminderTime(cursor.getString(cursor.getColumnIndex("ReminderTime")));
                note.setPinned(cursor.getInt(cursor.getColumnIndex("pinned")) == 1);
                note.setHide(cursor.getInt(cursor.getColumnIndex("Hide")) == 1 );
                notes.add(note);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return notes;
    }
}
