/*
 * Lists languages with a flag image and two text fields, marking the row whose code matches
 * selectedLanguageCode without regard to letter case. A tap replaces that code with the tapped
 * row's code, reports the row index to LanguageClickListener, and redraws all rows so the mark
 * moves. Because the selection is kept as a code rather than an index, the mark stays with the
 * same language if languageList is reordered.
 */
package com.jalrovia.notebook.notepad.NoteAdapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrovia.notebook.notepad.NoteModelClass.LanguageList
import com.jalrovia.notebook.notepad.R

class LanguageAdapter(
    var languageList: ArrayList<LanguageList>,
    private var selectedLanguageCode: String,
    var context: Activity,
    private val languageClickListener: LanguageClickListener
) : RecyclerView.Adapter<LanguageAdapter.MyViewHolder>() {

    interface LanguageClickListener {
        fun onLanguageSelected(position: Int)
    }

    class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val flagImage: ImageView = itemView.findViewById<ImageView>(R.id.lanFlag)
        val selectImage: ImageView = itemView.findViewById<ImageView>(R.id.lanSelect)
        val languageTextView: TextView = itemView.findViewById<TextView>(R.id.lanText)
        val languageNameView: TextView = itemView.findViewById<TextView>(R.id.lanName)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.item_language, parent, false)
        return MyViewHolder(view)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        val item = languageList[position]
        holder.flagImage.setImageResource(item.languageFlag)
        holder.languageTextView.text = item.languageName
        holder.languageNameView.text = item.languageNameConvert
        // With ignoreCase set to true, "EN" and "en" match. If no item has the stored code, no row
        // is marked.
        if (selectedLanguageCode.equals(item.languageCode, true)) {
            holder.selectImage.setImageResource(R.drawable.language_select_icon)
        } else {
            holder.selectImage.setImageResource(R.drawable.language_unselect_icon)
        }
        // The item captured at bind time supplies the new code. The listener gets only the
        // position, so it must read languageList to learn which language was picked.
        holder.itemView.setOnClickListener {
            selectedLanguageCode = item.languageCode
            languageClickListener.onLanguageSelected(position)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return languageList.size
    }
}
