package com.jalrovia.notebook.notepad.NoteAdapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.jalrovia.notebook.notepad.NoteFragment.CalendarFragment
import com.jalrovia.notebook.notepad.NoteFragment.NotesFragment

/**
 * MainActivity's two pages: 0 notes, 1 calendar. FragmentPagerAdapter tags them
 * "android:switcher:<pager id>:<position>", which MainActivity looks them up by.
 */
class ViewPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

    override fun getCount(): Int {
        return 2
    }

    override fun getItem(position: Int): Fragment {
        return if (position == 0) NotesFragment() else CalendarFragment()
    }
}
