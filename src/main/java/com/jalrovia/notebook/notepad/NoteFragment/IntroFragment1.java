/*
 * Shows the first intro page: inflates fragment_intro1, then sets its introImage to main_intro_1.
 * The fragment takes no arguments and keeps no state beyond that image view.
 */
package com.jalrovia.notebook.notepad.NoteFragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.jalrovia.notebook.notepad.R;

public class IntroFragment1 extends Fragment {

    ImageView introImage;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_intro1, container, false);
        introImage = view.findViewById(R.id.introImage);
        introImage.setImageResource(R.drawable.main_intro_1);
        return view;
    }
}
