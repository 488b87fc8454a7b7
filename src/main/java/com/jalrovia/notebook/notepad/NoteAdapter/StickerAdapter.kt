/*
 * Supplies a sticker pager with one StickerSubFragment per category, passing each page its
 * category's sticker list, its category name and the total number of categories through the
 * fragment's arguments.
 */
package com.jalrovia.notebook.notepad.NoteAdapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.jalrovia.notebook.notepad.NoteFragment.StickerSubFragment
import com.jalrovia.notebook.notepad.NoteModelClass.ThemeStickerList
import java.io.Serializable

/**
 * One page per sticker category. getCount returns pageCount, so pageCount must not exceed
 * stickerCategories.size, or getItem indexes past the list.
 */
class StickerAdapter (fm: FragmentManager, var pageCount: Int,var stickerCategories: ArrayList<ThemeStickerList>) :
    FragmentStatePagerAdapter(fm) {
    override fun getCount(): Int {
        return pageCount
    }

    /**
     * Builds a new fragment on each call; FragmentStatePagerAdapter decides when to call it and
     * keeps the saved state of pages it removes. The "position" entry holds
     * stickerCategories.size, not the page index.
     */
    override fun getItem(position: Int): Fragment {
        var bundle = Bundle()
        bundle.putInt("position",stickerCategories.size)
        // The as cast throws ClassCastException if the sub-list is not Serializable at runtime.
        bundle.putSerializable("arraylist",stickerCategories[position].themeStickerSubLists as Serializable)
        bundle.putString("category", stickerCategories[position].cat_name)
        val fragment = StickerSubFragment()
        fragment.arguments = bundle
        return fragment
    }
}
