/*
 * Backs up and restores the notes database through a Drive folder named "notesBackupFolder".
 * Backup calls deleteAllFilesInFolderAsync on that folder and then uploads notes.db. Restore lists
 * the folder, downloads each file into filesDir and copies into the local database only notes
 * whose id is neither local already nor recorded in the "restoredNoteIds" preference. While either
 * path runs, the static image is swapped for a Lottie animation; showIdle or a success handler
 * swaps them back. The restored ids and the last backup time persist in preferences across runs.
 */
package com.jalrovia.notebook.notepad.NoteActivity

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import com.airbnb.lottie.LottieAnimationView
import com.jalrovia.notebook.notepad.Ads.application.AdUtils
import com.jalrovia.notebook.notepad.NoteAllClass.Utils
import com.jalrovia.notebook.notepad.NoteDataBase.DbManager
import com.jalrovia.notebook.notepad.NoteModelClass.NoteList
import com.jalrovia.notebook.notepad.R
import com.jalrovia.notebook.notepad.databinding.ActivityBackUpBinding
import java.io.File
import java.util.Arrays

class BackUpActivity : AppCompatActivity() {
    private lateinit var binding: ActivityBackUpBinding
    private lateinit var dbManager: DbManager
    private lateinit var restoreBtn: TextView
    private lateinit var backUpBtn: TextView
    private lateinit var imageView: ImageView
    private lateinit var lottieView: LottieAnimationView
    /**
     * Reset at the start of every restoreFromDatabase call and increased once per inserted note,
     * so it counts only the file restored most recently.
     */
    private var restoredCount = 0
    private var backupDirName = "db_download"

    /**
     * Loaded once in onCreate. The backup button only checks whether this list is empty, so notes
     * added after this screen opened are not reflected in that check.
     */
    private var notes = ArrayList<NoteList>() // ✅ Declare notes list
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBackUpBinding.inflate(layoutInflater)
        setContentView(binding.root)
        dbManager = DbManager(this)
        backUpBtn = findViewById(R.id.BackUpBtn)
        restoreBtn = findViewById(R.id.RestoreBtn)
        imageView = findViewById(R.id.image)
        lottieView = findViewById(R.id.lottie)
        dbManager = DbManager(this)
        // Opened here so getAllNotes can read. restoreFromDatabase later closes it in its finally
        // block and opens it again on each run, and onDestroy closes it at the end.
        dbManager.open()
        notes = dbManager.getAllNotes()
        setupBackHandler()
        // checkDriveFolder dereferences the helper with !!, so it runs only when a Drive helper
        // exists. It makes the restore button visible when the folder is found.
        if (SettingActivity.getDriveServiceHelper() != null)
            checkDriveFolder()
        backUpBtn.setOnClickListener {
            imageView.visibility = View.GONE
            lottieView.visibility = View.VISIBLE
            // The upload sends the live SQLite file named notes.db from the app's database
            // directory.
            val localBackupFile =
                File(getDatabasePath("notes.db").absolutePath)
            // An empty note list stops the backup before anything on Drive is touched, so an
            // existing remote backup is not cleared.
            if (notes.isEmpty()) {
                Toast.makeText(this@BackUpActivity, "Please add notes first", Toast.LENGTH_SHORT)
                    .show()
                showIdle()
            } else {
                // The folder is cleared before the upload so that a later restore lists only this
                // file. The value returned by the clear call is not used before uploadBackup
                // starts.
                SettingActivity.getDriveServiceHelper()!!.deleteAllFilesInFolderAsync("notesBackupFolder")
                uploadBackup(localBackupFile)
            }
        }

        restoreBtn.setOnClickListener {
            // mkdir creates only the last path level, which is enough because filesDir itself
            // always exists.
            val backupDir = File(filesDir, backupDirName)
            imageView.visibility = View.GONE
            lottieView.visibility = View.VISIBLE
            if (!backupDir.exists()) {
                backupDir.mkdir()
            }
            // Offline, the restore ends at once with a toast and the idle view. Online, a
            // successful folder listing is passed to downloadBackupFiles, and any failure is
            // reported as no backup.
            if (AdUtils.isOnline(this)) {
                SettingActivity.getDriveServiceHelper()!!.getFilesFromFolderByName("notesBackupFolder")
                    .addOnSuccessListener { downloadBackupFiles(it) }
                    .addOnFailureListener { e ->
                        e?.let {
                            Log.e(
                                "backupppp",
                                "addOnFailureListener 11212 Folder exists with ID: ${it.message}"
                            )
                        }
                        Toast.makeText(
                            this,
                            "No Backup Available: Please take a backup first!",
                            Toast.LENGTH_SHORT
                        ).show()
                        showIdle()
                    }
            } else {
                Toast.makeText(this, "no_internet_connection", Toast.LENGTH_SHORT).show()
                showIdle()
            }

        }
        // A stored value of 0 means no backup or restore has happened yet, and the label then
        // keeps its layout text.
        showLastBackupTime()
    }
    private fun setupBackHandler() {

        // An enabled callback that only finishes the activity. The toolbar back button goes
        // through the same dispatcher, so both paths behave alike.
        val onBackPressedCallback  = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)

        binding.back.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * A non-null folder id means the backup folder exists, so the restore button is shown.
     * Otherwise its visibility stays as the layout sets it.
     */
    private fun checkDriveFolder() {
        SettingActivity.getDriveServiceHelper()!!.checkFolderExists("notesBackupFolder")
            .addOnSuccessListener { folderId ->
                if (folderId != null) {
                    binding.RestoreBtn.visibility = View.VISIBLE
                }
                Log.e("checkFolder", "addOnSuccessListener  Folder exists with ID: $folderId")
            }
            .addOnFailureListener { e ->
                Log.e("backupppp", "addOnFailureListener  Folder exists with ID: ${e.message}")
            }.addOnCompleteListener { }
    }

    /**
     * An empty listing is treated as no backup. Each listed file is downloaded into filesDir under
     * its Drive name and restored as soon as its own download succeeds. With several files, each
     * success handler updates the UI and the backup time separately.
     */
    private fun downloadBackupFiles(fileList: List<com.google.api.services.drive.model.File>) {
        if (fileList.isEmpty()) {
            Toast.makeText(
                this,
                "No Backup Available: Please take a backup first!",
                Toast.LENGTH_SHORT
            ).show()
            showIdle()
            return
        }
        for (file in fileList) {
            val fileId = file.id
            val localFileName = file.name // Use the file name from Drive
            val localFile = File(filesDir, localFileName)

            SettingActivity.getDriveServiceHelper()!!.downloadFile(fileId, localFile)
                .addOnSuccessListener {
                    // A failed restore has already shown its own toast, so this handler only
                    // returns to the idle view and leaves the stored backup time unchanged.
                    if (!restoreFromDatabase(localFile)) {
                        showIdle()
                        return@addOnSuccessListener
                    }
                    Log.e("restoreTrace", "onCreate: $localFile")
                    imageView.visibility = View.VISIBLE
                    lottieView.visibility = View.GONE
                    // ✅ Save backup time
                    val currentTime = System.currentTimeMillis()
                    // A successful restore is also recorded as the last backup time, so the label
                    // shows when data last came from Drive.
                    Utils.setLastBackupTime(this, currentTime)

                    // ✅ Show in UI
                    binding.lastBackupDate.text = Utils.formatTimestamp(currentTime)
                    Toast.makeText(this, "Restore data successfully!!!", Toast.LENGTH_SHORT).show()

                }
                .addOnFailureListener {
                    it?.let {
                        Log.e(
                            "backupppp",
                            "addOnFailureListener  Folder exists with ID: ${it.message}"
                        )
                    }
                    Toast.makeText(
                        this,
                        "No Backup Available: Please take a backup first!",
                        Toast.LENGTH_SHORT
                    ).show()
                    showIdle()
                }
        }
    }

    /**
     * Parses the comma-separated "restoredNoteIds" preference written by saveRestoredNoteIds. For
     * example, "3,7,12" gives [3, 7, 12], and a missing value gives an empty list. A part that is
     * not a valid long throws NumberFormatException.
     */
    private fun getRestoredNoteIds(): ArrayList<Long> {
        val prefs = getSharedPreferences("BackupPrefs", MODE_PRIVATE)
        val idsString = prefs.getString("restoredNoteIds", "")
        val idsList = ArrayList<Long>()
        if (idsString!!.isNotEmpty()) {
            // Trailing empty parts are dropped before parsing
            val ids = idsString.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            for (id in ids) {
                idsList.add(id.toLong())
            }
        }
        return idsList
    }

    /** Returns false when the backup could not be read; the failure is shown then. */
    private fun restoreFromDatabase(backupFile: File): Boolean {
        var backupDb: SQLiteDatabase? = null
        var cursor: Cursor? = null
        var noteCursor: Cursor? = null
        restoredCount = 0
        try {
            backupDb = SQLiteDatabase.openDatabase(backupFile.absolutePath, null, SQLiteDatabase.OPEN_READONLY)
            dbManager.open()
            val localIds = dbManager.getAllNoteIds()
            val restoredIds = getRestoredNoteIds()
            val backupIds = ArrayList<Long>()
            cursor = backupDb.rawQuery("SELECT id FROM note", null)
            if (cursor != null && cursor.moveToFirst()) {
                do {
                    backupIds.add(cursor.getLong(cursor.getColumnIndex("id")))
                } while (cursor.moveToNext())
            }
            Log.d("Restore", "Backup note IDs: $backupIds")

            noteCursor = backupDb.query(
                "note",
                arrayOf(
                    "id", "title", "SubTitle", "date", "DateS", "MonthS", "YearS", "MonthYearS", "time",
                    "fontStyle", "bgTheme", "lightColor", "darkColor", "recordAudio", "categoryID", "category",
                    "ReminderDate", "ReminderTime", "pinned", "Hide"
                ),
                null, null, null, null, null
            )

            if (noteCursor.moveToFirst()) {
                do {
                    val noteId = noteCursor.getLong(noteCursor.getColumnIndex("id"))
                    // Ids are compared as they are. A backup note sharing an id with an unrelated
                    // local note is skipped, and an id restored earlier is skipped even if that
                    // note has since been deleted locally.
                    if (noteId !in restoredIds && noteId !in localIds) {
                        val note = NoteList().apply {
                            // nId carries the note's id from the backup file into
                            // dbManager.insert.
                            nId = noteId
                            title = noteCursor.getString(noteCursor.getColumnIndex("title"))
                            subTitle = noteCursor.getString(noteCursor.getColumnIndex("SubTitle"))
                            date = noteCursor.getString(noteCursor.getColumnIndex("date"))
                            dateS = noteCursor.getString(noteCursor.getColumnIndex("DateS"))
                            monthS = noteCursor.getString(noteCursor.getColumnIndex("MonthS"))
                            yearS = noteCursor.getString(noteCursor.getColumnIndex("YearS"))
                            monthYearS = noteCursor.getString(noteCursor.getColumnIndex("MonthYearS"))
                            time = noteCursor.getString(noteCursor.getColumnIndex("time"))
                            fontStyle = noteCursor.getInt(noteCursor.getColumnIndex("fontStyle"))
                            bgTheme = noteCursor.getString(noteCursor.getColumnIndex("bgTheme"))
                            lightColor = noteCursor.getString(noteCursor.getColumnIndex("lightColor"))
                            darkColor = noteCursor.getString(noteCursor.getColumnIndex("darkColor"))
                            // recordAudio is stored as one comma-joined string. Splitting it and
                            // dropping trailing empty parts turns "a.m4a,b.m4a," into [a.m4a,
                            // b.m4a]. A null column value throws at !! and fails the whole
                            // restore.
                            recordAudio = Arrays.asList(
                                *noteCursor.getString(noteCursor.getColumnIndex("recordAudio"))!!
                                    .split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                            )
                            categoryID = noteCursor.getInt(noteCursor.getColumnIndex("categoryID"))
                            category = noteCursor.getString(noteCursor.getColumnIndex("category"))
                            reminderDate = noteCursor.getString(noteCursor.getColumnIndex("ReminderDate"))
                            reminderTime = noteCursor.getString(noteCursor.getColumnIndex("ReminderTime"))
                            // Flags are stored as integers, and only the value 1 counts as true.
                            isPinned = noteCursor.getInt(noteCursor.getColumnIndex("pinned")) == 1
                            isHide = noteCursor.getInt(noteCursor.getColumnIndex("Hide")) == 1
                        }
                        dbManager.insert(note)
                        // Adding the id right after its insert also skips a second row with the
                        // same id later in the same backup file.
                        restoredIds.add(noteId)
                        restoredCount++
                    } else {
                        Log.d("Restore", "Skipping duplicate or existing note ID: $noteId")
                    }
                } while (noteCursor.moveToNext())
            }
            Log.d("Restore", "Total notes restored: $restoredCount")
            // Writes back the full set, both old and new ids, so later restores skip every id ever
            // restored.
            saveRestoredNoteIds(restoredIds)
            Toast.makeText(this, "Restore completed: $restoredCount notes restored.", Toast.LENGTH_SHORT).show()
            // Runs before the finally block closes dbManager, because markNotesRestored reads
            // notes through it.
            markNotesRestored(restoredIds)
            return true
        } catch (e: Exception) {
            Log.e("DatabaseError", "Error reading database file", e)
            Toast.makeText(this, "Restore failed: the backup could not be read", Toast.LENGTH_SHORT).show()
            return false
        } finally {
            cursor?.close()
            noteCursor?.close()
            backupDb?.close()
            dbManager.close()
        }
    }

    /**
     * Joins the ids with commas and removes the final comma, so [5, 8] is stored as "5,8". An
     * empty list is read back as an empty list. apply writes the change in the background.
     */
    private fun saveRestoredNoteIds(ids: ArrayList<Long>) {
        val prefs = getSharedPreferences("BackupPrefs", MODE_PRIVATE)
        val editor = prefs.edit()
        val sb = StringBuilder()
        ids.forEach { sb.append(it).append(",") }
        if (sb.isNotEmpty()) {
            sb.deleteCharAt(sb.length - 1)
        }
        editor.putString("restoredNoteIds", sb.toString())
        editor.apply()
    }
    /**
     * Looks up each id in the local database and keeps only the notes it finds, which are then
     * used just for logging. restoredIds holds every id ever restored, so Utils.isRestored is set
     * even when this run inserted nothing, as long as some earlier restore saved ids.
     */
    private fun markNotesRestored(restoredIds: java.util.ArrayList<Long>) {
        if (restoredIds.isEmpty()) {
            Log.d("Restore", "No notes to display after restore.")
            return
        }

        val notes = ArrayList<NoteList>()
        for (id in restoredIds) {
            val note = dbManager.getNoteById(id)
            note?.let { notes.add(it) }
        }
        Utils.isRestored = true
        for (note in notes) {
            Log.d("RestoredNote", "Restored Note: ID=${note.nId}, Title=${note.title}")
        }
    }
    /**
     * Creates a file in "notesBackupFolder" under the local file's name. On success, the view
     * returns to idle, the time is stored through Utils and shown on the label. On failure, only
     * the idle view is restored. The catch handles exceptions thrown while starting the call;
     * failures of the returned task reach addOnFailureListener instead.
     */
    private fun uploadBackup(localBackup: File) {

        Log.e("backupppp", "2222      $localBackup")
        try {
            Log.e("backupppp", "1111     $localBackup")
            SettingActivity.getDriveServiceHelper()!!.createAndSaveFile("notesBackupFolder", localBackup.name, localBackup)
                .addOnSuccessListener {
                    Log.e("backupppp", "33333      $localBackup")
                    imageView.visibility = View.VISIBLE
                    lottieView.visibility = View.GONE
                    // ✅ Save backup time
                    val currentTime = System.currentTimeMillis()
                    Utils.setLastBackupTime(this, currentTime)
                    // ✅ Show in UI
                    binding.lastBackupDate.text = Utils.formatTimestamp(currentTime)

                    Toast.makeText(this, "Backup upload successfully!!!", Toast.LENGTH_SHORT).show()

                }
                .addOnFailureListener {
                    it?.let {
                        Log.e("backupppp", "444      ${it.message}")
                    }
                    showIdle()
                }
        } catch (e: Exception) {
            Log.e("backupppp", "Unable to save file via REST: ${localBackup.name}", e)
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Closes the connection that onCreate opened, or the one a restore reopened.
        dbManager.close()
    }

    /**
     * Returns the screen to the idle view: the image is shown again and the animation hidden.
     * Every early exit and failure path calls this.
     */
    private fun showIdle() {
        imageView.visibility = View.VISIBLE
        lottieView.visibility = View.GONE
    }

    private fun showLastBackupTime() {
        val lastBackup = Utils.getLastBackupTime(this)
        if (lastBackup != 0L) {
            binding.lastBackupDate.text = Utils.formatTimestamp(lastBackup)
        }
    }
}
