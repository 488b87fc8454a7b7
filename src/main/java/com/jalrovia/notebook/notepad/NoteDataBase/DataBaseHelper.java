/*
 * Creates and versions the SQLite database notes.db, which holds two tables. The note table has
 * one row per note, with text columns for title, time, styling, audio, category and reminder, plus
 * integer pinned and Hide flags. The categoryNote table holds a name and a count. SQLiteOpenHelper
 * calls onCreate when no database file exists. When the stored version is below DATABASE_VERSION
 * it calls onUpgrade, which drops both tables and rebuilds them, so every stored note and category
 * is discarded.
 */
package com.jalrovia.notebook.notepad.NoteDataBase;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DataBaseHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "notes.db";

    private static final int DATABASE_VERSION = 4;  // bump version to recreate DB

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Every column except id is TEXT or INTEGER with no NOT NULL rule, so an insert may leave any
     * of them null; pinned and Hide start at 0 when omitted.
     */
    private static final String CREATE_TABLE_NOTES =
            "CREATE TABLE note (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "title TEXT," +
                    "SubTitle TEXT," +
                    "time TEXT," +
                    "date TEXT," +
                    "DateS TEXT," +
                    "MonthS TEXT," +
                    "YearS TEXT," +
                    "MonthYearS TEXT," +
                    "fontStyle TEXT," +
                    "bgTheme TEXT," +
                    "lightColor TEXT," +
                    "darkColor TEXT," +
                    "recordAudio TEXT," +
                    "categoryID TEXT," +
                    "category TEXT," +
                    "ReminderDate TEXT," +
                    "ReminderTime TEXT," +
                    "pinned INTEGER DEFAULT 0," +
                    "Hide INTEGER DEFAULT 0" +  // boolean-like
                    ")";

    private static final String CREATE_CATEGORY_TABLE_NOTES =
            "CREATE TABLE categoryNote (" +
                    "id INTEGER PRIMARY KEY AUTOINCREMENT," +
                    "nameCategory TEXT," +
                    "noteCount TEXT" +
                    ")";

    @Override
    public void onCreate(SQLiteDatabase db) {
        Log.d("Database", "Creating tables");
        db.execSQL(CREATE_TABLE_NOTES);
        db.execSQL(CREATE_CATEGORY_TABLE_NOTES);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d("Database", "Upgrading database from version " + oldVersion + " to " + newVersion);
        db.execSQL("DROP TABLE IF EXISTS note");
        db.execSQL("DROP TABLE IF EXISTS categoryNote");
        // Recreating through onCreate gives upgraded databases exactly the same schema as new
        // installs.
        onCreate(db);
    }
}
