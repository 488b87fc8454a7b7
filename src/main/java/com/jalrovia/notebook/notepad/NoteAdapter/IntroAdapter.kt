/*
 * Gives a fragment pager exactly three intro screens, creating a new fragment for each of
 * positions 0, 1 and 2.
 */
package com.jalrovia.notebook.notepad.NoteAdapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.jalrovia.notebook.notepad.NoteFragment.IntroFragment1
import com.jalrovia.notebook.notepad.NoteFragment.IntroFragment2
import com.jalrovia.notebook.notepad.NoteFragment.IntroFragment3

/**
 * The fragment manager must not be null, because the !! turns a null into an exception when the
 * adapter is built.
 */
class IntroAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {

    override fun getCount(): Int {
        return 3
    }

    /**
     * getCount returns 3, so the pager only asks for positions 0 to 2, and the when maps each of
     * them to a fragment.
     */
    override fun getItem(position: Int): Fragment {
        var fragment: Fragment? = null
        when (position) {
            0 -> fragment = IntroFragment1()
            1 -> fragment = IntroFragment2()
            2 -> fragment = IntroFragment3()
        }

        return fragment!!
    }

}
