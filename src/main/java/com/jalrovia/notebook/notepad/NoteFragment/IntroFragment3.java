/*
 * Shows the third intro page with the same fragment_intro1 layout and introImage view as the other
 * pages; only the drawable differs, main_intro_3 here, and no arguments are read.
 */
package com.jalrovia.notebook.notepad.NoteFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.jalrovia.notebook.notepad.R;

public class IntroFragment3 extends Fragment {
    ImageView introImage;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intro1, container, false);
        introImage = view.findViewById(R.id.introImage);
        introImage.setImageResource(R.drawable.main_intro_3);
        return view;
    }
}
