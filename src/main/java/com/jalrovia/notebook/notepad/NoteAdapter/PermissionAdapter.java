/*
 * Pager adapter with two fixed pages, the first and second permission fragments in that order.
 */
package com.jalrovia.notebook.notepad.NoteAdapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.jalrovia.notebook.notepad.NoteFragment.PermissionFragment1;
import com.jalrovia.notebook.notepad.NoteFragment.PermissionFragment2;

public class PermissionAdapter extends FragmentPagerAdapter {
    public PermissionAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public Fragment getItem(int position) {
        // Each call builds a new fragment; any position other than 0 or 1 gets null, which
        // getCount's value of 2 keeps the pager from requesting.
        if (position==0){
            return new PermissionFragment1();
        }else if (position==1){
            return new PermissionFragment2();
        }
        return null;
    }
}
