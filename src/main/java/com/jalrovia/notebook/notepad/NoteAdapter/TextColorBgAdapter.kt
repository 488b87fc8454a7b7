/*
 * Offers the same swatch picker as TextColorAdapter under its own type and listener interface.
 * Each hex string becomes a swatch, and selectedPosition carries the check mark. A tap calls the
 * optional listener before moving the mark and rebinding all rows. A selectedPosition outside the
 * list's indices leaves every swatch unmarked.
 */
package com.jalrovia.notebook.notepad.NoteAdapter

import android.app.Activity
import android.graphics.Color
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.jalrovia.notebook.notepad.R

class TextColorBgAdapter(
    private var activity: Activity,
    private var colorString: Array<String>,
    private var selectedPosition: Int,
    private var listener: OnColorSelectedListener?
) : RecyclerView.Adapter<TextColorBgAdapter.MyViewHolder>() {

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val colorImage: ImageView = itemView.findViewById(R.id.colorImage)
        val selectImage: ImageView = itemView.findViewById(R.id.selectImage)
    }

    override fun getItemCount(): Int {
        return colorString.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val layoutInflater = LayoutInflater.from(activity)
        val view: View = layoutInflater.inflate(R.layout.item_color, parent, false)
        return MyViewHolder(view)
    }

    /**
     * Each entry must be a string Color.parseColor can read, such as "#RRGGBB"; any other value
     * throws IllegalArgumentException while binding.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val metrics = DisplayMetrics()
        activity.windowManager.defaultDisplay.getMetrics(metrics)

        // Set color on the color image
        holder.colorImage.setBackgroundColor(Color.parseColor(colorString[position]))

        // Show or hide the select image based on the selected position
        if (selectedPosition == position) {
            // Visibility is set in both branches so a recycled holder never keeps a stale mark.
            holder.selectImage.visibility = View.VISIBLE
        } else {
            holder.selectImage.visibility = View.GONE
        }

        // Set click listener on the item view
        holder.itemView.setOnClickListener {
            // Notify the listener of the selected color
            listener?.onColorSelected(colorString[position], position)
            // Update the selected position
            selectedPosition = position
            // A full rebind clears the mark from whichever row held it before, since that row is
            // not remembered.
            notifyDataSetChanged()
        }
    }

    // Listener interface for color selection
    fun interface OnColorSelectedListener {
        /**
         * As a fun interface it can be implemented with a lambda.
         */
        fun onColorSelected(color: String, position: Int)
    }
}
