/*
 * Shows each font name in fontNames drawn in its own typeface, loaded from the app's assets under
 * NotesFontText/, and marks the chosen one. The chosen index is read from the
 * myTextStylePreferences store when the adapter is built, so the choice survives restarts. A tap
 * updates that index, tells the optional OnFontSelectedListener the name and index, saves both to
 * the same preferences, and redraws all rows. The saved value is an index, so it points to the
 * same font only while fontNames keeps its order.
 */
package com.jalrovia.notebook.notepad.NoteAdapter

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrovia.notebook.notepad.NoteActivity.CreateActivity
import com.jalrovia.notebook.notepad.R

class FontAdapter(
    private var activity: CreateActivity,
    private var fontNames: Array<String>,
    private var onFontSelectedListener: OnFontSelectedListener?
) : RecyclerView.Adapter<FontAdapter.MyViewHolder>() {
    /**
     * Defaults to 1 when nothing has been saved yet, so the second font is marked on first use.
     * The click handler below writes the same key.
     */
    private var selectedPosition = activity.getSharedPreferences(
        "myTextStylePreferences",  Context.MODE_PRIVATE).getInt("selectedFontPosition", 1)
    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.fontTextview)
        val imageView: ImageView = itemView.findViewById(R.id.selectedImage)
    }

    /**
     * Returns a new builder that holds prefix, which onBindViewHolder extends with a font file
     * name. For example, "NotesFontText/" plus "a.ttf" gives the asset path "NotesFontText/a.ttf".
     */
    companion object {
        fun startBuilder(prefix: String): StringBuilder {
            return StringBuilder().append(prefix)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(activity).inflate(R.layout.item_font, parent, false)
        return MyViewHolder(view)
    }

    private fun setSelectedPosition(selectedPosition: Int): Int {
        this.selectedPosition = selectedPosition
        return selectedPosition
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        // A new Typeface is made from the asset on every bind. Each fontNames entry must be a file
        // name under NotesFontText/ in the assets, because the path is built straight from it.
        holder.textView.typeface =
            Typeface.createFromAsset(activity.assets, startBuilder("NotesFontText/").append(fontNames[position]).toString())

        if (selectedPosition == position) {
            holder.imageView.setImageResource(R.drawable.bg_font_select)
        } else {
            holder.imageView.setImageResource(R.drawable.bg_font)
        }

        holder.itemView.setOnClickListener {
            setSelectedPosition(position)

            // The listener may be null; in that case the choice is still saved and shown, only not
            // reported.
            onFontSelectedListener?.onFontSelected(fontNames[position],position)

            // Save selected position and font name in SharedPreferences
            val sharedPreferences = activity.getSharedPreferences(
                "myTextStylePreferences",
                Context.MODE_PRIVATE
            )
            // The position and the name go into one editor, so apply stores them together.
            val editor = sharedPreferences.edit()
            editor.putInt("selectedFontPosition", position)

            // Also save the selected font name
            editor.putString("selectedFontName", fontNames[position])
            editor.apply()

            // Rebinds all rows so the select image moves from the old row to the tapped one.
            notifyDataSetChanged()
        }

    }

    override fun getItemCount(): Int {
        return fontNames.size
    }


    interface OnFontSelectedListener {
        fun onFontSelected(selectedFontName: String, fontPosition: Int)
    }
}
