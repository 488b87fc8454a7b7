package com.jalrovia.notebook.notepad.NoteFragment;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrovia.notebook.notepad.NoteAdapter.StickerSubAdapter;
import com.jalrovia.notebook.notepad.NoteDataBase.DbManager;
import com.jalrovia.notebook.notepad.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows one page of stickers in a four-column grid and passes the picked sticker's local file path
 * to the host activity.
 */
public class StickerSubFragment extends Fragment {
    RecyclerView stickerRecycler;
    ArrayList stickerList;

    DbManager dbManager;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_b_g_theme_sub, container, false);
        // Requires an "arraylist" argument. Without arguments, getArguments() returns null and
        // this line throws.
        stickerList = (ArrayList) getArguments().getSerializable("arraylist");

        stickerRecycler=view.findViewById(R.id.recyclerView);

        // 6px padding plus 6px offsets on each side puts items 12px from the edges and 12px apart.
        // Clipping is off so items may draw into the padding.
        stickerRecycler.setPadding(6,6, 6, 6);
        stickerRecycler.setClipToPadding(false);
        stickerRecycler.setClipChildren(false);

        // Add spacing item decoration
        stickerRecycler.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                int space = 6; // Pixels
                outRect.set(space, space, space, space);
            }
        });
        dbManager=new DbManager(getActivity());
        dbManager.open();

        StickerSubAdapter stickerSubAdapter = new StickerSubAdapter(getActivity(), stickerList, dbManager, new StickerSubAdapter.OnThemeSelectedListener() {
            @Override
            public void onThemeSelected(String path) {
                // Check if the path is valid
                if (path != null) {
                    // Extract the filename from the path
                    String[] parts = path.split("/");
                    // Only the last path segment is kept, so "stickers/pack/star.png" resolves to
                    // Sticker/star.png under the app's files directory.
                    String fileName = parts[parts.length - 1];

                    // Define the directory for the stickers (Sticker folder)
                    File stickerDir = new File(requireActivity().getFilesDir(), "Sticker");

                    // Ensure the Sticker directory exists
                    if (!stickerDir.exists()) {
                        stickerDir.mkdirs(); // Create the directory if it doesn't exist
                    }

                    // Create the file object for the selected sticker
                    File stickerFile = new File(stickerDir, fileName);

                    // Check if the file exists in the Sticker folder
                    if (stickerFile.exists()) {
                        // Convert the file to path and send it to the listener
                        // Reached only when the sticker is already in the Sticker folder; a
                        // missing file leaves the tap without effect.
                        listener.onStickerPicked(String.valueOf(stickerFile));
                    }
                }
            }
        });

        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 4, GridLayoutManager.VERTICAL, false);
        stickerRecycler.setLayoutManager(layoutManager);

        // Scrolling is left to the enclosing container.
        stickerRecycler.setNestedScrollingEnabled(false);

        stickerRecycler.setAdapter(stickerSubAdapter);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the open in onCreateView, which runs again for a recreated view.
        dbManager.close();
    }

    @Override
    public void onAttach(@NonNull Activity activity) {
        super.onAttach(activity);
        try {
            // The host activity must implement onFragmentListener, or attaching fails with a
            // ClassCastException. listener is set here, before onCreateView, so the picker
            // callback can use it.
            listener = (onFragmentListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString() + " must implement onSomeEventListener");
        }
    }

    onFragmentListener listener;

    // Interface to communicate with the Activity
    public interface onFragmentListener {
        void onStickerPicked(String sticker);
    }
}
