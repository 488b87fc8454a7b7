/*
 * Shows the notes that DbManager returns as hidden in a vertical list, with pinned notes placed
 * ahead of the rest. onCreate binds the views, opens the database and then calls loadNotes, which
 * reads the notes, reorders them and attaches a fresh NotesAdapter. onDestroy closes the same
 * DbManager that onCreate opened. Both the system back gesture and the on-screen back icon end in
 * finish().
 */
package com.jalrovia.notebook.notepad.NoteActivity

import android.os.Bundle
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrovia.notebook.notepad.NoteAdapter.NotesAdapter
import com.jalrovia.notebook.notepad.NoteDataBase.DbManager
import com.jalrovia.notebook.notepad.NoteModelClass.NoteList
import com.jalrovia.notebook.notepad.R

class HideDataActivity : AppCompatActivity() {


    lateinit var recyclerView: RecyclerView
    lateinit var dbManager: DbManager
    lateinit var adapter: NotesAdapter
    lateinit var noDataLayout: RelativeLayout
    lateinit var backButton: ImageView

    /**
     * Holds the unordered list from the last loadNotes call; the adapter gets a separate,
     * reordered list built from it.
     */
    var notes = ArrayList<NoteList>()

    private fun setupBackPress() {
        // Modern back press handler
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)

        // Back button click
        backButton.setOnClickListener {
            // Routing the icon through the dispatcher lets the registered callback handle it, so
            // both back paths behave the same way.
            onBackPressedDispatcher.onBackPressed()
        }

    }


    fun loadNotes() {

        notes = dbManager.getHiddenNotes()

        val pinnedNotes = ArrayList<NoteList>()
        val unpinnedNotes = ArrayList<NoteList>()

        // Stable split that keeps the order inside each group, e.g. [A, B(pinned), C] becomes [B,
        // A, C] after the addAll below.
        for (note in notes) {
            if (note.isPinned()) {
                pinnedNotes.add(note)
            } else {
                unpinnedNotes.add(note)
            }
        }

        // Pinned notes first, then the rest
        pinnedNotes.addAll(unpinnedNotes)

        if (notes.isEmpty()) noDataLayout.visibility = RelativeLayout.VISIBLE
        else noDataLayout.visibility = RelativeLayout.GONE

        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // A new adapter is built on every call, so calling loadNotes again replaces the whole list
        // rather than updating it.
        adapter = NotesAdapter(this, pinnedNotes, dbManager, noDataLayout)  { note, position ->

        }
        recyclerView.adapter = adapter
        adapter.notifyDataSetChanged()


    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_hide_data)

        recyclerView = findViewById(R.id.hideRecyclerView)
        noDataLayout=findViewById(R.id.noDataNotes)
        backButton=findViewById(R.id.back)

        // The database is opened before loadNotes, which reads the hidden notes from it.
        dbManager = DbManager(this)
        dbManager.open()
        loadNotes()

        setupBackPress()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes the connection opened in onCreate, so loadNotes must not run after this point.
        dbManager.close()
    }
}
