/*
 * Shows the notes that have reminders in a vertical list. They are loaded once from the database
 * when the screen is created, and that same list goes to NotesAdapter along with the database
 * handle and the empty-state view. The lock callback only records the tapped note and its position
 * in fields. A small native ad is requested when there are three or more reminders. Back presses,
 * whether from the system or the on-screen back view, finish the screen.
 */
package com.jalrovia.notebook.notepad.NoteActivity

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrovia.notebook.notepad.Ads.AdsManager
import com.jalrovia.notebook.notepad.Ads.NativeType
import com.jalrovia.notebook.notepad.NoteAdapter.NotesAdapter
import com.jalrovia.notebook.notepad.NoteDataBase.DbManager
import com.jalrovia.notebook.notepad.NoteModelClass.NoteList
import com.jalrovia.notebook.notepad.databinding.ActivityReminderBinding

class ReminderActivity : AppCompatActivity() {
    lateinit var binding: ActivityReminderBinding
    lateinit var adapter: NotesAdapter
    lateinit var dbManager: DbManager

    private var selectedNote: NoteList? = null
    private var selectedPosition: Int = 0
    private var reminders = arrayListOf<NoteList>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityReminderBinding.inflate(layoutInflater)
        setContentView(binding.root)

        dbManager = DbManager(this)
        dbManager.open()
        // Read once per creation; onResume does not fetch the list again.
        reminders = dbManager.notesWithReminders
        binding.reminderRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)

        adapter = NotesAdapter(this, reminders, dbManager, binding.noDataNotes, object : NotesAdapter.OnNoteLockListener {
            override fun onNoteLock(note: NoteList, position: Int) {
                selectedNote = note
                selectedPosition = position
            }
        })

        binding.reminderRecycler.adapter = adapter
        adapter.notifyDataSetChanged()

        // The empty view is set only here, from the first count; the adapter also receives this
        // view for any later changes.
        if (reminders.isEmpty()) {
            binding.noDataNotes.visibility = View.VISIBLE
        } else {
            binding.noDataNotes.visibility = View.GONE
        }

        if (reminders.size >= 3) {
            AdsManager.showNativeAd(this, binding.nativeContainer, NativeType.SMALL_NATIVE, AdsManager.loadAdsResponse().googleNative)
        }

        setupBackHandling()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return, including right after onCreate, so with three or more reminders
        // the ad is requested from both places on first launch.
        if (reminders.size >= 3) {
            AdsManager.showNativeAd(this, binding.nativeContainer, NativeType.SMALL_NATIVE, AdsManager.loadAdsResponse().googleNative)
        }
    }

    private fun setupBackHandling() {
        onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    finish()
                }
            }
        )

        // Sends the on-screen back view through the dispatcher so it takes the same finish path as
        // the system back gesture.
        binding.back.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
