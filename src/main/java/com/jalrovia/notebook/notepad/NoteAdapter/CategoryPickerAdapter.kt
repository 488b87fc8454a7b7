/*
 * Lists categories as text rows for picking one, and the caller chooses which row is marked at the
 * start. A tap records the row's index and passes the row's name and its id, as a string, to
 * OnCategoryClickListener. It then redraws all rows, so only the chosen one shows the hover color.
 * Unlike CategoryAdapter, it marks the choice by text color alone, and its selection setter is
 * private.
 */
package com.jalrovia.notebook.notepad.NoteAdapter

import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jalrovia.notebook.notepad.NoteModelClass.CategoryList
import com.jalrovia.notebook.notepad.R

class CategoryPickerAdapter(
    private var activity: FragmentActivity,
    private var selectedPosition: Int,
    private var categoryList: ArrayList<CategoryList>,
    private var onCategoryClickListener: OnCategoryClickListener
) : RecyclerView.Adapter<CategoryPickerAdapter.ViewHolder>() {

    override fun getItemCount(): Int {
        return categoryList.size
    }


    /**
     * Private, so after construction the marked row changes only through a tap here. A starting
     * selectedPosition that matches no index leaves every row unmarked until then.
     */
    private fun setSelectedPosition(selectedPosition: Int): Int {
        this.selectedPosition = selectedPosition
        return selectedPosition
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = categoryList[position].name
        Log.e("loadNoteData", "onBindViewHolder: ${categoryList[position].id}")


        // Both branches set the color, so a recycled row never keeps the hover color of a row that
        // was selected before.
        if (selectedPosition == position) {

            holder.textView.setTextColor(ContextCompat.getColor(activity, R.color.hover))


        } else {

            holder.textView.setTextColor(ContextCompat.getColor(activity, R.color.lightColor))
        }

        holder.itemView.setOnClickListener {
            setSelectedPosition(position)
            // The id is turned into a String with toString, so listeners get ids as text; for
            // example, an id of 7 arrives as "7".
            onCategoryClickListener.onCategoryClick(
                categoryList[position].name,
                categoryList[position].id.toString()
            )
            // Rebinds every row, so the previously marked row loses the hover color and the tapped
            // one gains it.
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_category22, parent, false)

        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.fontTextview)

    }

    interface OnCategoryClickListener {
        fun onCategoryClick(categoryName: String?, id: String)
    }
}
