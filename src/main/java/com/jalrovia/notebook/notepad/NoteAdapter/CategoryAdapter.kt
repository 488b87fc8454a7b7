/*
 * Shows category names in a RecyclerView and highlights one row, starting with the first. A tap
 * stores that row's index in selectedPosition and passes the row's name to
 * OnCategoryClickListener. It then redraws every row, so onBindViewHolder moves the highlight from
 * the old row to the new one. The adapter keeps the ArrayList it was given, so changes the caller
 * makes to that list show only after a notify call.
 */
package com.jalrovia.notebook.notepad.NoteAdapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.jalrovia.notebook.notepad.NoteModelClass.CategoryList
import com.jalrovia.notebook.notepad.R

class CategoryAdapter(
    private var activity: FragmentActivity,
    private var categoryList: ArrayList<CategoryList>,
    private var onCategoryClickListener: OnCategoryClickListener
) :
    RecyclerView.Adapter<CategoryAdapter.ViewHolder>() {

    /**
     * Index of the highlighted row. It starts at 0, so the first category is highlighted until a
     * tap or a setSelectedPosition call changes it. The value is not range checked, so any index
     * outside 0 until itemCount highlights no row.
     */
    private  var selectedPosition = 0

    override fun getItemCount(): Int {
        return categoryList.size
    }


    /**
     * Stores the index and returns it unchanged. It does not redraw, so a caller outside the click
     * handler must notify the adapter itself for the highlight to move.
     */
    fun setSelectedPosition(selectedPosition: Int): Int {
        this.selectedPosition = selectedPosition
        return selectedPosition
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.textView.text = categoryList[position].name


        // Each branch sets both the background and the text color, because a recycled holder keeps
        // the look of the row it showed before.
        if (selectedPosition == position) {

            holder.selectedImageLayout.background =
                ContextCompat.getDrawable(activity, R.drawable.bg_btn_ok)

            holder.textView.setTextColor(ContextCompat.getColor(activity,R.color.white11))


        } else {
            holder.selectedImageLayout.background =
                ContextCompat.getDrawable(activity, R.drawable.bg_main_category)

            holder.textView.setTextColor(ContextCompat.getColor(activity,R.color.lightColor))


        }

        // The tap uses the position captured at bind time. For example, tapping row 2 while row 0
        // is selected makes notifyDataSetChanged repaint row 0 plain and row 2 highlighted.
        holder.itemView.setOnClickListener {
            setSelectedPosition(position)
            onCategoryClickListener.onCategoryClick(categoryList[position].name)
            notifyDataSetChanged()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_category, parent, false)

        return ViewHolder(itemView)
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.fontTextview)
        val selectedImageLayout: RelativeLayout = itemView.findViewById(R.id.selectedImage)

    }

    interface OnCategoryClickListener {
        fun onCategoryClick(categoryName: String?)
    }
}
