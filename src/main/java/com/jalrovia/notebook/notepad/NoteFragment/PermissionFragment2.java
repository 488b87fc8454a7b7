/*
 * Shows the second permission page with the same fragment_permission1 layout and permissionImage
 * view as the first page; only the drawable differs, permission_img2 here, and no arguments are
 * read.
 */
package com.jalrovia.notebook.notepad.NoteFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.jalrovia.notebook.notepad.R;

public class PermissionFragment2 extends Fragment {
    ImageView permissionImage;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.fragment_permission1, container, false);
        permissionImage=view.findViewById(R.id.permissionImage);
        permissionImage.setImageResource(R.drawable.permission_img2);
        return view;
    }
}
