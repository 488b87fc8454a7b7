/*
 * Shows a list of notes as rows with a title, an HTML subtitle with its image tags stripped, a
 * date, pin and lock icons and, when a reminder date is set, a reminder time. The adapter reads
 * the caller's list directly, so item count and binding always reflect its current contents.
 * Binding also sets every optional view's visibility in both branches, so recycled rows never keep
 * a previous note's icons or reminder.
 */
package com.jalrovia.notebook.notepad.NoteAdapter

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jalrovia.notebook.notepad.NoteAllClass.PrefsUtil
import com.jalrovia.notebook.notepad.NoteModelClass.NoteList
import com.jalrovia.notebook.notepad.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class AfterCallAdapter(
    mainActivity: Context,
    notes: ArrayList<NoteList>
) :
    RecyclerView.Adapter<AfterCallAdapter.ViewHolder>() {
    private lateinit var context: Context
    /**
     * Holds the same ArrayList that was passed in, not a copy; anyone changing it must follow up
     * with the adapter's notify calls before the next layout pass.
     */
    var noteLists: ArrayList<NoteList>

    init {
        PrefsUtil.init(mainActivity)
        context = mainActivity
        noteLists = notes
    }

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.title)
        val subTitleView: TextView = itemView.findViewById(R.id.SubTitle)
        val dateView: TextView = itemView.findViewById(R.id.date)
        val reminderText : TextView = itemView.findViewById(R.id.reminderText)
        val lockIcon : ImageView = itemView.findViewById(R.id.lockIcon)
        val pinIcon : ImageView = itemView.findViewById(R.id.pinIcon)
        val reminderLayout: LinearLayout = itemView.findViewById(R.id.reminderLin)
    }

    override fun getItemCount(): Int {
        return noteLists.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.item_notes, parent, false)
        return ViewHolder(itemView)
    }

    companion object{
        private fun onItemClick(v: View) {

        }
    }

    /**
     * Drops the seconds from a stored time: "09:30:00 PM" becomes "09:30 PM". Both patterns use
     * the default locale, so the AM/PM marker in the input must match that locale's text. On a
     * ParseException the input is returned unchanged.
     */
    private fun formatReminderTime(inputTime: String): String {
        // Input format
        val inputFormat = SimpleDateFormat("hh:mm:ss a", Locale.getDefault())

        // Output format
        val outputFormat = SimpleDateFormat("hh:mm a", Locale.getDefault())

        return try {
            // Parse the input string to a Date object
            val date: Date? = inputFormat.parse(inputTime)

            // Format the Date object to the desired output format
            outputFormat.format(date!!)
        } catch (e: ParseException) {
            // If there is a parsing error, return the input time as is
            Log.e("TAG", "formatReminderTime: ${e.message}")
            inputTime
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val noteList = noteLists[position]
        holder.titleView.text = noteList.title

        val subtitle = noteList.subTitle
        // The lazy ".+?" ends each match at the first ">", so every image tag is removed on its
        // own: "a<img src=x>b<img src=y>" becomes "ab". Since "." does not match a line break, a
        // tag split across lines is left in place.
        val regex = "<img.+?>".toRegex()
        val noImgs = regex.replace(subtitle, "")
        holder.subTitleView.text = Html.fromHtml(noImgs)
        holder.dateView.text = noteList.date
        // GONE frees the icon's space, so unpinned or unlocked rows close up around the date.
        holder.pinIcon.visibility = if (noteList.isPinned) View.VISIBLE else View.GONE
        holder.lockIcon.visibility = if (noteList.isHide) View.VISIBLE else View.GONE
        // Whether the reminder shows is decided by reminderDate, but the text comes from
        // reminderTime. INVISIBLE, not GONE, is used when there is no reminder, so the reminder
        // area keeps its space and rows line up at the same height.
        if (noteList.reminderDate!=null){
            if (noteList.reminderDate.isNotEmpty()){
                holder.reminderLayout.visibility = View.VISIBLE
                holder.reminderText.visibility = View.VISIBLE
                holder.reminderText.text = formatReminderTime(noteList.reminderTime!!)
            }else {
                holder.reminderLayout.visibility = View.INVISIBLE
                holder.reminderText.visibility = View.INVISIBLE
            }
        }else{
            holder.reminderLayout.visibility = View.INVISIBLE
            holder.reminderText.visibility = View.INVISIBLE
        }

        holder.itemView.setOnClickListener { onItemClick(it) }

    }
}
