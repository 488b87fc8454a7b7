/*
 * Shows the note list with a horizontal category strip above it and an empty-state view, reading
 * both from DbManager. onCreateView opens the database, seeds four default categories when none
 * are stored, loads notes through refreshNotes and then registers a broadcast receiver, which
 * onDestroyView unregisters. A category tap stores selectedCategory and loads that category's
 * notes; later calls to refreshNotes keep that filter. Broadcasts re-sort the shown list, rebuild
 * the category strip or reload the notes. The shared Utils.reloadNotes flag makes onResume or a
 * visibility change reset the filter to the first category and reload once.
 */
package com.jalrovia.notebook.notepad.NoteFragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrovia.notebook.notepad.Ads.AdsManager;
import com.jalrovia.notebook.notepad.NoteActivity.CategoryActivity;
import com.jalrovia.notebook.notepad.NoteAdapter.CategoryAdapter;
import com.jalrovia.notebook.notepad.NoteAdapter.NotesAdapter;
import com.jalrovia.notebook.notepad.NoteAllClass.Utils;
import com.jalrovia.notebook.notepad.NoteDataBase.DbManager;
import com.jalrovia.notebook.notepad.NoteModelClass.CategoryList;
import com.jalrovia.notebook.notepad.NoteModelClass.NoteList;
import com.jalrovia.notebook.notepad.R;

import java.util.ArrayList;

public class NotesFragment extends Fragment {
    RecyclerView categoryRecycler;
    RecyclerView notesRecycler;

    ImageView addCategoryButton;
    RelativeLayout noDataView;
    ArrayList<CategoryList> categories;
    CategoryAdapter categoryAdapter;
    ArrayList<NoteList> notes = new ArrayList<>();
    NotesAdapter notesAdapter;
    DbManager dbManager;
    /**
     * Mirrors the gridPref boolean stored in the GridLayoutPref preferences, and is read again on
     * each refreshNotes call.
     */
    boolean gridEnabled;
    SharedPreferences prefs;
    BroadcastReceiver receiver;
    boolean visible = true;

    /**
     * Name of the category being shown; it is null until a category is tapped, and refreshNotes
     * treats null the same as All.
     */
    private String selectedCategory;
    // Track current selected note
    private NoteList selectedNote;
    private int selectedPosition;


    /**
     * Stores the category so that later refreshNotes calls keep it, then loads its notes, with All
     * loading every note. Only the adapter's list is swapped; the layout manager stays as
     * refreshNotes last set it. Example: tapping Work calls getNotesByCategory("Work"), and an
     * empty result shows noDataView.
     */
    private void filterByCategory(String category) {
        selectedCategory = category;

        ArrayList<NoteList> filteredNotes;
        if (category.equals("All")) {
            filteredNotes = dbManager.getAllNotes();
        } else {
            filteredNotes = dbManager.getNotesByCategory(category);
        }

        if (filteredNotes.isEmpty()) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }

        notesAdapter.setNotes(filteredNotes);
    }



    // Called when note is clicked
    private void setSelectedNote(NoteList note, int position) {
        // Set from the click callback that refreshNotes passes to NotesAdapter.
        selectedNote = note;
        selectedPosition = position;
    }

    private void onCategoryClick(String category) {
        filterByCategory(category);
    }

    // Open CategoryActivity
    private void openCategoryActivity() {
        Intent intent = new Intent(requireActivity(), CategoryActivity.class);
        startActivity(intent);
    }

    // Add Category button
    private void onAddCategoryClick(View v) {
        // CategoryActivity is opened from the callback handed to AdsManager rather than directly,
        // so when it opens depends on that call.
        AdsManager.INSTANCE.showInterstitialWithFallback(requireActivity(), () -> {
            openCategoryActivity();
        });

    }


    /**
     * Builds one receiver for three actions and registers it on the host activity, replacing the
     * reference held in receiver. onCreateView calls this once per view, after the first
     * refreshNotes.
     */
    private void registerNotesReceiver() {
        receiver =
                new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // A broadcast can arrive after the fragment is detached; returning here
                        // stops requireActivity and the views from being used then.
                        if (!isAdded()) return;
                        if (intent.getAction().equalsIgnoreCase("notesFragmentRef")) {
                            // Sort the list the adapter shows, not an earlier copy.
                            if (notesAdapter != null) notes = notesAdapter.getNotes();
                            // sortOrder picks the sort: 2 sorts by date, while 1 and any other value
                            // sort by name. The list is sorted in place, so the adapter is
                            // notified afterwards.
                            if (Utils.sortOrder == 1) {
                                // A missing adapter or an empty list leaves nothing to sort or
                                // notify.
                                if (notesAdapter != null && !notes.isEmpty()) {
                                    notes.sort(NoteList.Comparators.NAME_ASC);
                                    notesAdapter.notifyDataSetChanged();
                                }
                            } else if (Utils.sortOrder == 2) {
                                if (notesAdapter != null && !notes.isEmpty()) {
                                    notes.sort(NoteList.Comparators.DATE_ASC);
                                    notesAdapter.notifyDataSetChanged();
                                }
                            } else {
                                if (notesAdapter != null && !notes.isEmpty()) {
                                    notes.sort(NoteList.Comparators.NAME_ASC);
                                    notesAdapter.notifyDataSetChanged();
                                }
                            }
                        } else if (intent.getAction().equalsIgnoreCase("categoryNew")) {

                            // Reassigning categories also changes the list onResume reads index 0
                            // from.
                            categories = dbManager.getAllCategories();

                            // Same seeding as in onCreateView: when the table is empty, the four
                            // defaults are added to the list and written to categoryNote, so the
                            // next read finds them.
                            if (categories.isEmpty()) {
                                categories.add(new CategoryList("All"));
                                categories.add(new CategoryList("Home"));
                                categories.add(new CategoryList("Work"));
                                categories.add(new CategoryList("Diary"));

                                for (CategoryList category : categories) {
                                    dbManager.insertCategory(category.name);
                                }
                            }

                            // A new adapter replaces the old one, and its clicks go straight to
                            // filterByCategory instead of through onCategoryClick.
                            categoryAdapter = new CategoryAdapter(requireActivity(), categories,category -> {filterByCategory(category);});

                            categoryRecycler.setLayoutManager(
                                    new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
                            );
                            categoryRecycler.setAdapter(categoryAdapter);
                        } else if (intent.getAction().equalsIgnoreCase("notesAdapter")) {
                            Log.d("notesAdapter", "onReceive: ");
                            refreshNotes();
                        }
                    }
                };

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("notesFragmentRef");
        intentFilter.addAction("categoryNew");
        intentFilter.addAction("notesAdapter");

        // On API 33 and above the call passes an explicit export flag; older versions use the
        // two-argument form, which takes no flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            requireActivity().registerReceiver(receiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            requireActivity().registerReceiver(receiver, intentFilter);
        }
    }

    // Unregister receiver
    private void unregisterNotesReceiver() {
        // The null check makes this a no-op when nothing is registered, and clearing the field
        // makes a second call harmless.
        if (receiver != null) {
            requireActivity().unregisterReceiver(receiver);
            receiver = null;
        }
    }


    /**
     * Reloads notes for selectedCategory and updates the empty view. It then reapplies the list or
     * grid layout from prefs and hands the list to the adapter, creating the adapter on first use.
     * It returns early with an error log while dbManager is still null.
     */
    public void refreshNotes() {
        if (dbManager == null) {
            Log.e("NotesFragment", "Database Manager is not initialized.");
            return;
        }

        if (selectedCategory == null || selectedCategory.equals("All")) {
            notes = dbManager.getAllNotes();
        } else {
            notes = dbManager.getNotesByCategory(selectedCategory);
        }

        // Keeps the isEmpty check below from failing on a null result.
        if (notes == null) notes = new ArrayList<>();

        if (notes.isEmpty()) {
            noDataView.setVisibility(View.VISIBLE);
        } else {
            noDataView.setVisibility(View.GONE);
        }

        // Read on every call, so a changed preference applies on the next refresh: false gives a
        // vertical list, true a 2-column grid.
        gridEnabled = prefs.getBoolean("gridPref", false);
        if (!gridEnabled) {
            notesRecycler.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false));
        } else {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(requireActivity(), 2, GridLayoutManager.VERTICAL, false);
            notesRecycler.setLayoutManager(gridLayoutManager);
        }

        // The adapter is created once per view. Later refreshes hand it the new list instead of
        // replacing the RecyclerView's adapter.
        if (notesAdapter == null) {
            notesAdapter =
                    new NotesAdapter(
                            requireActivity(), notes, dbManager, noDataView,
                            (note, pos) -> setSelectedNote(note, pos)
                    );
            notesRecycler.setAdapter(notesAdapter);
        } else {
            notesAdapter.setNotes(notes);
        }

        // Runs in both branches, including right after a new adapter is set.
        notesAdapter.notifyDataSetChanged();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notes, container, false);

        // Initialize views
        categoryRecycler = view.findViewById(R.id.categoryRecyclerView);
        addCategoryButton = view.findViewById(R.id.addCategory);
        notesRecycler = view.findViewById(R.id.notesRecycler);
        noDataView = view.findViewById(R.id.noDataNotes);

        // Initialize Database
        dbManager = new DbManager(requireActivity());
        // Opened once per view; every load and insert that follows uses this instance.
        dbManager.open();

        // Load Grid preference
        prefs = requireActivity().getSharedPreferences("GridLayoutPref", Context.MODE_PRIVATE);

        categories = dbManager.getAllCategories();

        // Seeds All, Home, Work and Diary when the table is empty. Each is added to the shown list
        // and written with insertCategory. All is the name that filterByCategory and refreshNotes
        // treat as showing every note.
        if (categories.isEmpty()) {
            categories.add(new CategoryList("All"));
            categories.add(new CategoryList("Home"));
            categories.add(new CategoryList("Work"));
            categories.add(new CategoryList("Diary"));

            for (CategoryList category : categories) {
                dbManager.insertCategory(category.name);
            }
        }

        // Category taps go through onCategoryClick to filterByCategory.
        categoryAdapter = new CategoryAdapter(requireActivity(), categories,category -> {
            onCategoryClick(category);
        });


        categoryRecycler.setLayoutManager(
                new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false)
        );
        categoryRecycler.setAdapter(categoryAdapter);

        addCategoryButton.setOnClickListener(v ->{
            onAddCategoryClick(v);
        });

        // Notes load before the receiver is registered, so the first broadcast finds notesAdapter
        // already set. A recreated view gets an adapter of its own.
        notesAdapter = null;
        refreshNotes();

        registerNotesReceiver();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with registerNotesReceiver in onCreateView. Both use the host activity as the
        // registering context.
        unregisterNotesReceiver();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Utils.reloadNotes is raised elsewhere to ask for a reload. Selection goes back to the first
        // category, and the flag is cleared so the reload runs once.
        if (Utils.reloadNotes){
            // Moves the strip back to position 0 and uses that category's name as the filter; with
            // the seeded list that is All, so every note loads.
            categoryAdapter.setSelectedPosition(0);
            selectedCategory = categories.get(0).name;
            categoryAdapter.notifyDataSetChanged();
            refreshNotes();
            Utils.reloadNotes=false;
        }
        visible = true;
    }

    /**
     * Runs the same one-time reload as onResume for hosts that report visibility through this
     * callback. It can run before onCreateView, so categoryAdapter is null-checked and
     * refreshNotes returns early while dbManager is null.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isAdded()) {
            if (Utils.reloadNotes){
                if (categoryAdapter != null) {
                    categoryAdapter.setSelectedPosition(0);
                    selectedCategory = categories.get(0).name;
                    categoryAdapter.notifyDataSetChanged();
                }
                refreshNotes();
                Utils.reloadNotes=false;
            }
            visible = true;
        }
    }
}
