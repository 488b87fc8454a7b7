/*
 * Binds an ArrayList of NoteList to RecyclerView rows and inflates a list or grid row layout
 * depending on the "gridPref" shared preference. Each row's more icon opens one shared PopupWindow
 * whose share, delete, pin, lock and PDF actions change the note through DbManager, send refresh
 * broadcasts, and then dismiss that popup. Tapping a row first runs AdsManager's interstitial and
 * then opens the note, going through PasswordActivity when the note is hidden. Lock flows compare
 * against the PIN held by PrefsUtil, which init prepares. PDF export lays the title and rich
 * content out on A4-sized pages and hands the file to a viewer through FileProvider.
 */
package com.jalrovia.notebook.notepad.NoteAdapter

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.pdf.PdfDocument
import android.text.Layout
import android.text.Spannable
import android.text.StaticLayout
import android.text.TextPaint
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView

import com.jalrovia.notebook.notepad.Ads.AdsManager
import com.jalrovia.notebook.notepad.Billing.BillingActivity
import com.jalrovia.notebook.notepad.NoteActivity.CreateActivity
import com.jalrovia.notebook.notepad.NoteActivity.PasswordActivity
import com.jalrovia.notebook.notepad.NoteAllClass.PrefsUtil
import com.jalrovia.notebook.notepad.NoteDataBase.DbManager
import com.jalrovia.notebook.notepad.NoteModelClass.NoteList
import com.jalrovia.notebook.notepad.R
import com.lannetix.are.inner.Html

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * notes is the backing list that setNotes and removeNoteById change in place. noDataNotes is the
 * empty-state view that is shown once the last note is removed. lockListener may be null, and
 * toggleHide then skips the callback.
 */
class NotesAdapter(
    private var activity: Activity,
    private var notes: ArrayList<NoteList>,
    private val dbManager: DbManager,
    private val noDataNotes: RelativeLayout,
    private val lockListener: OnNoteLockListener? // ✅ callback for Activity
) : RecyclerView.Adapter<NotesAdapter.ViewHolder>() {

    /**
     * Reassigned each time openNote or exportPdf builds an activity Intent to launch.
     */
    private var intent: Intent? = null
    /**
     * Refreshed from the "gridPref" preference each time onCreateViewHolder runs, just before it
     * picks the row layout.
     */
    private var gridLayout = false
    /**
     * The single more-menu popup shared by all rows. showMoreMenu creates it, and every menu
     * action dismisses it with !!, so those actions rely on showMoreMenu having run first.
     */
    private var popupWindow: PopupWindow? = null

    init {
        // PrefsUtil must be initialised before getPin is used in the lock flows.
        PrefsUtil.init(activity)
    }


    companion object {

        fun shareNote(context: Activity, title: String, subTitle: String) {
            val cleanContent = android.text.Html.fromHtml(subTitle.replace("<img.+?>".toRegex(), ""))
            val message = "Title: ${title}\n\n${cleanContent.toString().trim()}"

            val shareIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_SUBJECT, title)
                putExtra(Intent.EXTRA_TEXT, message)
            }

            // Wrapping the intent in a chooser lets the user pick the target app each time rather
            // than reusing a default.
            context.startActivity(Intent.createChooser(shareIntent, "Share Note via"))
        }
    }


    /**
     * The layout is picked from the preference, not from viewType. getItemViewType reads the same
     * key, so both agree unless the preference changes between the two calls.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        gridLayout = activity.getSharedPreferences("GridLayoutPref", Context.MODE_PRIVATE)
            .getBoolean("gridPref", false)

        val layoutResId = if (gridLayout) {
            R.layout.item_notes2
        } else {
            R.layout.item_notes
        }

        val view = LayoutInflater.from(activity).inflate(layoutResId, parent, false)
        return ViewHolder(view)
    }


    /**
     * Draws a bold 26-point title and 18-point content onto 595 x 842 point pages, writes them to
     * a timestamped file, and opens a chooser to view it. Spans in the Spannable inputs are kept
     * because StaticLayout renders them.
     */
    fun saveNoteToPdf(title: Spannable, content: Spannable, context: Context) {
        val pdfDocument = PdfDocument()
        // Page size is 595 x 842 points. The title goes on this first page; the content runs on
        // over as many further pages as it needs.
        val pageInfo = PdfDocument.PageInfo.Builder(595, 842, 1).create() // A4 size
        var page = pdfDocument.startPage(pageInfo)

        var canvas = page.canvas
        // The layout width is canvas.width - 20, which is 575 on a 595-wide page. Together with
        // the x translation of 10 this leaves 10-point side margins.
        val titlePaint = TextPaint().apply {
            textSize = 26f // ✅ Title font size
            isFakeBoldText = true // ✅ Make title bold
        }
        var alignment = Layout.Alignment.ALIGN_NORMAL

        // ✅ **Draw Title with Formatting**
        val titleLayout = StaticLayout.Builder.obtain(
            title,
            0,
            title.length,
            titlePaint,
            canvas.width - 20
        ).setAlignment(alignment)
            .setLineSpacing(0f, 1f)
            .setIncludePad(false)
            .build()

        canvas.save()
        canvas.translate(10f, 50f) // Title position
        titleLayout.draw(canvas)
        canvas.restore()

        // ✅ **Draw Content with Formatting**
        val contentPaint = TextPaint().apply {
            textSize = 18f // ✅ Content font size
            isFakeBoldText = false
        }

        val contentLayout = StaticLayout.Builder.obtain(
            content,
            0,
            content.length,
            contentPaint,
            canvas.width - 20
        ).setAlignment(alignment)
            .setLineSpacing(20f, 1f)
            .setIncludePad(false)
            .build()

        // The content starts below the title's last line, and each page takes the lines that fit
        // above a 40-point bottom margin (at least one), clipped to them.
        var top = 100f + titleLayout.height - titleLayout.getLineBottom(0)
        // With a one-line title, height equals getLineBottom(0), so content starts at y = 100.
        // Each extra title line pushes the start down by that line's height.
        var first = 0
        while (first < contentLayout.lineCount) {
            var last = first + 1
            while (last < contentLayout.lineCount && top + contentLayout.getLineBottom(last) - contentLayout.getLineTop(first) <= 802f) last++
            canvas.save()
            // The clip height covers lines first to last - 1 exactly. getLineTop(lineCount) is
            // valid and gives the bottom of the final line, so the last page also clips correctly.
            canvas.clipRect(0f, top, canvas.width.toFloat(), top + contentLayout.getLineTop(last) - contentLayout.getLineTop(first))
            // Shifts the whole layout up so that line `first` lands at y = top. The clip above
            // hides lines that belong to other pages.
            canvas.translate(10f, top - contentLayout.getLineTop(first)) // Content position
            contentLayout.draw(canvas)
            canvas.restore()
            first = last
            if (first < contentLayout.lineCount) {
                pdfDocument.finishPage(page)
                // Page numbers follow the count of finished pages. After page 1 is finished,
                // pages.size is 1 and the new page gets number 2.
                page = pdfDocument.startPage(PdfDocument.PageInfo.Builder(595, 842, pdfDocument.pages.size + 1).create())
                canvas = page.canvas
                top = 50f
            }
        }

        // With empty content the loop never runs, so the document is a single page holding only
        // the title.
        pdfDocument.finishPage(page)

        // ✅ **Save and Open PDF**
        val pdfFileName = "note_${System.currentTimeMillis()}.pdf"
        // Goes into the app-specific external files directory, under a subfolder named by the
        // app_name string. The millisecond timestamp keeps successive exports from overwriting one
        // another.
        val pdfFile = File(
            context.getExternalFilesDir(context.resources.getString(R.string.app_name)),
            pdfFileName
        )

        // Only IOException is caught. The finally block closes the PdfDocument whether writing
        // succeeds or fails.
        try {
            FileOutputStream(pdfFile).use { pdfDocument.writeTo(it) }
            Log.d("pdf path", "saveNoteToPDF: ${pdfFileName}")
            Log.d("pdf path", "saveNoteToPDF: ${pdfFile}")


            // ✅ **Open PDF in Default Viewer**
            val uri =
                FileProvider.getUriForFile(context, "${context.packageName}.provider", pdfFile)
            // getUriForFile needs a FileProvider declared with the "<package>.provider" authority.
            // The read-grant flag lets the chosen viewer open the content URI.
            val openPdfIntent = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(uri, "application/pdf")
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            context.startActivity(Intent.createChooser(openPdfIntent, "Open PDF with"))
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            pdfDocument.close()
        }
    }

    /**
     * Copies into the existing list, so the reference returned by getNotes stays the same. A null
     * argument throws through !!.
     */
    fun setNotes(notes: ArrayList<NoteList>?) {
        this.notes.clear()
        this.notes.addAll(notes!!)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = notes.size

    // One view type per layout, so rows recycled before a grid/list switch are not reused after it.
    override fun getItemViewType(position: Int): Int =
        if (activity.getSharedPreferences("GridLayoutPref", Context.MODE_PRIVATE).getBoolean("gridPref", false)) 1 else 0

    /** The list the adapter shows (setNotes copies into it). */
    fun getNotes(): ArrayList<NoteList> = notes


    /**
     * The delete confirmation dialog opens first and the popup is dismissed afterwards. OK deletes
     * the note at position, and cancel only closes the dialog.
     */
    private fun showDeleteDialog(
        adapter: NotesAdapter,
        position: Int,
        view: View
    ) {
        val dialog = Dialog(adapter.activity, R.style.FullScreenDialog)
        dialog.setContentView(R.layout.create_dialog_delete)
        dialog.show()

        val delete = dialog.findViewById<TextView>(R.id.deleteText)
        val cancel = dialog.findViewById<TextView>(R.id.cancelBtn)
        val ok = dialog.findViewById<TextView>(R.id.okBtn)

        delete.text = adapter.activity.resources.getString(R.string.delete_this_note)
        cancel.setOnClickListener { dialogView ->
            dismissDialog(dialog, dialogView)
        }
        ok.setOnClickListener { okView ->
            deleteNote(position, adapter, dialog, okView)
        }
        adapter.popupWindow!!.dismiss() // ✅ Close popup after showing the dialog
    }

    private fun dismissDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    /**
     * The bounds check makes a stale or out-of-range position do nothing except close the dialog.
     * Otherwise the note is removed from the database and the list, the other screens are told
     * through broadcasts, and the list is redrawn.
     */
    private fun deleteNote(
        position: Int,
        adapter: NotesAdapter,
        dialog: Dialog,
        view: View
    ) {
        if (position >= 0 && position < adapter.notes.size) {
            val noteId = adapter.notes[position].nId
            adapter.removeNoteById(noteId)
            val intent = Intent()
            // The action strings "notesAdapter" and "calenderFragment" must match the receivers'
            // filters exactly, spelling included.
            intent.action = "notesAdapter"
            adapter.activity.sendBroadcast(intent)
            val calendarIntent = Intent()
            calendarIntent.action = "calenderFragment"
            adapter.activity.sendBroadcast(calendarIntent)
            adapter.notifyDataSetChanged()
        }
        dialog.dismiss()
    }

    /**
     * Flips the pinned flag in memory, saves it through DbManager, sends the same two refresh
     * broadcasts as delete, and redraws every row.
     */
    private fun togglePin(
        note: NoteList,
        adapter: NotesAdapter,
        view: View
    ) {
        note.isPinned = !note.isPinned
        adapter.dbManager.updateNotePinnedStatus(note.nId, note.isPinned)

        val intent = Intent()
        intent.action = "notesAdapter"
        adapter.activity.sendBroadcast(intent)
        val calendarIntent = Intent()
        calendarIntent.action = "calenderFragment"
        adapter.activity.sendBroadcast(calendarIntent)

        adapter.notifyDataSetChanged()
        adapter.popupWindow!!.dismiss() // ✅ Close popup after pinning
    }

    /**
     * With no stored PIN, the user is sent to PasswordActivity and the note is not changed. A
     * hidden note needs the PIN entered in a dialog before it is unhidden. A visible note is
     * hidden at once without asking for the PIN. The popup is dismissed in every case.
     */
    private fun onLockClick(
        adapter: NotesAdapter,
        note: NoteList,
        position: Int,
        holder: ViewHolder,
        view: View
    ) {
        val storedPin: String = PrefsUtil.getPin()

        // If PIN is not set, redirect to Password Activity
        if (storedPin.isEmpty()) {
            val passIntent = Intent(adapter.activity, PasswordActivity::class.java)
            adapter.activity.startActivity(passIntent) // ✅ Redirect to password screen
        } else {
            // ✅ If PIN exists, handle locking/unlocking
            if (note.isHide) {
                // ✅ Show PIN Dialog only if PIN exists
                val dialog = Dialog(adapter.activity, R.style.FullScreenDialog)
                dialog.setContentView(R.layout.create_dialog_unpin_password)
                dialog.show()

                val cancel = dialog.findViewById<TextView>(R.id.cancelBtn)
                val ok = dialog.findViewById<TextView>(R.id.okBtn)
                val pinEditText = dialog.findViewById<EditText>(R.id.passEditText)

                cancel.setOnClickListener { dialogView ->
                    dismissPasswordDialog(dialog, dialogView)
                }

                ok.setOnClickListener { okView ->
                    verifyPasswordAndUnlock(
                        pinEditText,
                        adapter,
                        note,
                        position,
                        holder,
                        dialog,
                        okView
                    )
                }
            } else {
                // ✅ If note is unlocked, allow direct locking
                adapter.toggleHide(note, position, holder)
            }
        }

        adapter.popupWindow!!.dismiss() // ✅ Close popup after locking/unlocking
    }

    private fun dismissPasswordDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    /**
     * Compares the typed text exactly against the stored PIN. A wrong entry shows an error on the
     * field and leaves the dialog open for another try.
     */
    private fun verifyPasswordAndUnlock(
        pinEditText: EditText,
        adapter: NotesAdapter,
        note: NoteList,
        position: Int,
        holder: ViewHolder,
        dialog: Dialog,
        view: View
    ) {
        val enteredPin = pinEditText.getText().toString()
        if (enteredPin == PrefsUtil.getPin()) {
            // Correct PIN, unlock the note
            adapter.toggleHide(note, position, holder)
            dialog.dismiss()
        } else {
            pinEditText.setError(adapter.activity.resources.getString(R.string.wrong_password))
        }
    }


    /**
     * Export runs only when AdsManager reports a purchase. Otherwise the user goes to
     * BillingActivity if the network is up, or gets a toast if it is not.
     */
    private fun exportPdf(
        note: NoteList,
        holder: ViewHolder,
        adapter: NotesAdapter,
        dialogView: View,
        view: View
    ) {
        if (AdsManager.isPurchased()) { // ✅ Check if the user has purchased the app
            // ✅ Convert content to Spannable
            val content = Html.fromHtml(note.subTitle) as Spannable
            holder.subTitle.setText(content, TextView.BufferType.SPANNABLE)
            holder.subTitle.setLineSpacing(10f, 1f) // ✅ Apply proper line spacing

            // ✅ Convert Title to Spannable
            val title = android.text.Html.fromHtml(note.title, android.text.Html.FROM_HTML_MODE_COMPACT) as Spannable
            val cleanContent = Html.fromHtml(note.subTitle) as Spannable
            holder.subTitle.setText(content, TextView.BufferType.SPANNABLE)

            // ✅ Save and Open PDF
            adapter.saveNoteToPdf(title, cleanContent, adapter.activity)

            // ✅ Hide Billing View if user has purchased
            dialogView.findViewById<View>(R.id.billing).visibility = View.GONE

        } else {
            // ✅ If network is available, open Billing Activity
            if (AdsManager.isNetworkAvailable(adapter.activity)) {
                intent = Intent(adapter.activity, BillingActivity::class.java)
                adapter.activity.startActivity(intent)
            } else {
                // ✅ Show Toast if network is not available
                Toast.makeText(
                    adapter.activity,
                    adapter.activity.resources.getString(R.string.Please_turn_on_your_network),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        adapter.popupWindow!!.dismiss() // ✅ Close popup after exporting
    }


    /**
     * Turns "09:30:00 PM" into "09:30 PM". AM/PM markers follow the default locale, and
     * unparseable input is logged and returned unchanged.
     */
    private fun formatReminderTime(timeStr: String): String {
        val inputFormat = SimpleDateFormat("hh:mm:ss a", Locale.getDefault())
        val outputFormat = SimpleDateFormat("hh:mm a", Locale.getDefault()) // For Display

        return try {
            val date = inputFormat.parse(timeStr)
            outputFormat.format(date)
        } catch (e: ParseException) {
            Log.e("TAG", "formatReminderTime: ${e.message}")
            timeStr
        }
    }

    /**
     * The note opens only from the AdsManager callback, which runs after the interstitial or after
     * its fallback.
     */
    private fun onNoteClick(
        adapter: NotesAdapter,
        note: NoteList,
        position: Int,
        view: View
    ) {
        AdsManager.showInterstitialWithFallback(adapter.activity) {
            openNote(note, adapter, position)
        }
    }

    private fun openNote(note: NoteList, adapter: NotesAdapter, position: Int) {
        // A hidden note goes through PasswordActivity under extra key "noteId11". A visible note
        // opens CreateActivity under "noteId". The id is read from the list at position, not from
        // note.
        if (note.isHide) {
            // If the note is hidden, redirect to password screen first
            intent = Intent(adapter.activity, PasswordActivity::class.java)

            // ✅ Ensure the note ID is correctly retrieved
            intent!!.putExtra("noteId11", adapter.notes[position].nId) // Pass the note ID

            adapter.activity.startActivity(intent)
        } else {
            // If the note is visible, open it directly
            intent = Intent(adapter.activity, CreateActivity::class.java)
            intent!!.putExtra("noteId", adapter.notes[position].nId) // Pass the note ID

            adapter.activity.startActivity(intent)
        }
    }

    /**
     * Builds the row's action menu, sets the pin and lock labels from the note's current state,
     * and shows it below the more icon.
     */
    private fun showMoreMenu(
        adapter: NotesAdapter,
        holder: ViewHolder,
        note: NoteList,
        position: Int,
        view: View
    ) {
        // Stops a second popup from stacking on one that is already showing.
        if (adapter.popupWindow != null && adapter.popupWindow!!.isShowing) return

        val inflater =
            adapter.activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val popupView = inflater.inflate(R.layout.create_dialog_more, null)

        // ✅ Create PopupWindow
        adapter.popupWindow = PopupWindow(
            holder.moreIcon,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        // ✅ Menu Items
        popupView.findViewById<View>(R.id.shareItem)
            .setOnClickListener { shareView -> onShareClick(adapter, note, shareView) }

        popupView.findViewById<View>(R.id.deleteItem)
            .setOnClickListener { deleteView -> showDeleteDialog(adapter, position, deleteView) }

        // ✅ Set text based on pin status
        val pinText = popupView.findViewById<TextView>(R.id.gridText)
        // The label shows the action that a tap will perform, so a pinned note reads "unpin".
        pinText.text = if (note.isPinned) {
            adapter.activity.resources.getString(R.string.unpin)
        } else {
            adapter.activity.resources.getString(R.string.pin)
        }

        popupView.findViewById<View>(R.id.pinItem)
            .setOnClickListener { pinView -> togglePin(note, adapter, pinView) }

        // ✅ Set lock text based on hide status
        val lockText = popupView.findViewById<TextView>(R.id.lockTextView)
        lockText.text = if (note.isHide) {
            adapter.activity.resources.getString(R.string.unlock)
        } else {
            adapter.activity.resources.getString(R.string.lock)
        }

        popupView.findViewById<View>(R.id.lockItem).setOnClickListener { lockView ->
            onLockClick(adapter, note, position, holder, lockView)
        }

        popupView.findViewById<View>(R.id.pdfItem)
            .setOnClickListener { pdfView -> exportPdf(note, holder, adapter, popupView, pdfView) }


        // ✅ Popup focus, background, content and elevation
        adapter.popupWindow!!.isFocusable = true
        adapter.popupWindow!!.setBackgroundDrawable(
            ContextCompat.getDrawable(
                adapter.activity,
                R.drawable.bg_popup_dialog
            )
        )
        adapter.popupWindow!!.contentView = popupView
        adapter.popupWindow!!.elevation = 20f
        // Anchors the popup directly under the more icon, with no offset.
        adapter.popupWindow!!.showAsDropDown(holder.moreIcon, 0, 0)
    }

    private fun onShareClick(adapter: NotesAdapter, note: NoteList, shareView: View) {
        shareNote(adapter.activity, note.title, note.subTitle)
        adapter.popupWindow!!.dismiss() // ✅ Close popup after sharing
    }

    /**
     * Both row layouts, item_notes and item_notes2, need every one of these ids. A missing id
     * fails the non-null property assignment when the holder is built.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: TextView = itemView.findViewById(R.id.title)
        val date: TextView = itemView.findViewById(R.id.date)
        val subTitle: TextView = itemView.findViewById(R.id.SubTitle)
        val moreIcon: ImageView = itemView.findViewById(R.id.moreIcon)
        val lockIcon: ImageView = itemView.findViewById(R.id.lockIcon)
        val pinIcon: ImageView = itemView.findViewById(R.id.pinIcon)
        val reminderText: TextView = itemView.findViewById(R.id.reminderText)
        val reminderLayout: LinearLayout = itemView.findViewById(R.id.reminderLin)
    }


    /**
     * The database row is deleted even when the id is not in the list. The list index is looked up
     * by id rather than by position.
     */
    fun removeNoteById(noteId: Long) {
        dbManager.deleteNoteId(noteId)
        val index = notes.indexOfFirst { it.nId == noteId }
        if (index != -1) {
            notes.removeAt(index)
            notifyItemRemoved(index)
            // Rebinds the rows after the removed one so that their click listeners pick up their
            // shifted positions.
            notifyItemRangeChanged(index, notes.size)
        }

        // Only shows the empty state. Hiding it again is left to other code, since nothing here
        // does that.
        if (notes.isEmpty()) {
            noDataNotes.visibility = View.VISIBLE
        }
    }

    /**
     * Flips the hidden flag, saves it, updates this holder's lock icon at once, redraws all rows,
     * and then tells lockListener.
     */
    fun toggleHide(note: NoteList, position: Int, holder: ViewHolder) {
        note.isHide = !note.isHide
        dbManager.updateNoteHideStatus(note.nId, note.isHide)

        // ✅ Update lock icon immediately
        holder.lockIcon.visibility = if (note.isHide) View.VISIBLE else View.GONE

        notifyDataSetChanged()

        // ✅ Notify the listener
        lockListener?.onNoteLock(note, position)
    }

    /**
     * As a fun interface it can be passed as a lambda. It is called after the hide state has been
     * flipped and saved.
     */
    fun interface OnNoteLockListener {
        fun onNoteLock(note: NoteList, position: Int)
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The note and position read here are captured by this row's listeners until it is bound
        // again.
        val note = notes[position]

        holder.title.text = note.title

        // ✅ Ensure proper HTML formatting
        val cleanContent = note.subTitle!!.replace("<img.+?>".toRegex(), "")
        holder.subTitle.text = android.text.Html.fromHtml(cleanContent)

        holder.date.text = note.date
        holder.pinIcon.visibility = if (note.isPinned) View.VISIBLE else View.GONE
        holder.lockIcon.visibility = if (note.isHide) View.VISIBLE else View.GONE

        // Visibility depends on reminderDate being non-null and non-empty, but the text shown is
        // reminderTime.
        if (note.reminderDate != null) {
            if (note.reminderDate.isNotEmpty()) {
                holder.reminderLayout.visibility = View.VISIBLE
                holder.reminderText.visibility = View.VISIBLE
                holder.reminderText.text = formatReminderTime(note.reminderTime)
            } else {
                // INVISIBLE rather than GONE keeps the reminder's space, so rows with and without
                // reminders have the same height.
                holder.reminderLayout.visibility = View.INVISIBLE
                holder.reminderText.visibility = TextView.INVISIBLE
            }
        } else {
            holder.reminderLayout.visibility = View.INVISIBLE
            holder.reminderText.visibility = TextView.INVISIBLE
        }
        holder.moreIcon.setOnClickListener { moreView ->
            showMoreMenu(
                this,
                holder,
                note,
                position,
                moreView
            )
        }
        holder.itemView.setOnClickListener { noteView -> onNoteClick(this, note, position, noteView) }
    }
}
