/*
 * Lists categories with their note counts. Every row except an "All" row at position 0 gets a more
 * icon that opens a popup offering rename and delete. Each choice opens a full-screen dialog.
 * Confirming writes the change through DbManager, updates the shared categories list in place and
 * notifies the adapter so only the affected rows rebind. One popupWindow field is kept, so at most
 * one menu is open at a time.
 */
package com.jalrovia.notebook.notepad.NoteAdapter

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.jalrovia.notebook.notepad.NoteActivity.CategoryActivity
import com.jalrovia.notebook.notepad.NoteDataBase.DbManager
import com.jalrovia.notebook.notepad.NoteModelClass.CategoryList
import com.jalrovia.notebook.notepad.R

class CategoryActivityAdapter(categoryActivity: CategoryActivity, categories: ArrayList<CategoryList>, dbManager: DbManager) : RecyclerView.Adapter<CategoryActivityAdapter.ViewHolder>() {

        private var activity: CategoryActivity = categoryActivity
        /**
         * The caller's list itself; rename and delete change it directly.
         */
        private var categories: ArrayList<CategoryList> = categories
        private  var dbManager: DbManager = dbManager
        /**
         * Replaced each time a menu opens. It is also used to dismiss the menu once an action is
         * picked.
         */
        private var popupWindow: PopupWindow? = null

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.nameCategory)
        val countView: TextView = itemView.findViewById(R.id.CountCategoryData)
        val moreIcon: ImageView = itemView.findViewById(R.id.moreIcon)
    }

    override fun getItemCount(): Int {
        return categories.size
    }

    override fun onBindViewHolder(holder: ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val category = categories[position]
        holder.nameView.text = category.name
        // Shown as "( 5 )" for a category with five notes.
        holder.countView.text = "( ${category.noteCount} )"

        // Hide the "more" icon if the category name is "All"
        if (position == 0 && category.name == "All") {
            // Both tests must pass: a category named "All" at any other position still gets the
            // menu.
            holder.moreIcon.visibility = View.GONE
        } else {
            holder.moreIcon.visibility = View.VISIBLE
            // The listener is reattached on every bind, so a recycled row captures its current
            // position.
            holder.moreIcon.setOnClickListener { showMoreMenu(holder, position, it) }
        }
    }

    @SuppressLint("MissingInflatedId")
    private fun showMoreMenu(holder: ViewHolder, position: Int, anchor: View) {
        // Guards against a second tap stacking another popup over an open one.
        if (popupWindow?.isShowing == true) return // If already showing, do nothing

        // Inflate the menu layout
        val inflater = activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // No parent is given, so the layout's root parameters are ignored; the window's
        // WRAP_CONTENT size decides the popup's size.
        val popupView = inflater.inflate(R.layout.create_dialog_more, null)

        // Create a new PopupWindow
        popupWindow = PopupWindow(
            holder.moreIcon,  // Anchor view
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT,
            true
        )

        // Set up menu item actions
        val share = popupView.findViewById<TextView>(R.id.share)
        // The popup layout is shared with the note menu: its share entry is relabelled and
        // re-iconed as rename, and the entries that do not apply to categories are hidden below.
        val shareIcon = popupView.findViewById<ImageView>(R.id.shareIcon)
        share.text = activity.resources.getString(R.string.rename)
        shareIcon.setImageResource(R.drawable.popup_rename_icon)
        share.setOnClickListener { onRenameClick(position, it) }
        popupView.findViewById<View>(R.id.deleteItem).setOnClickListener { onDeleteClick(position, it) }

        popupView.findViewById<View>(R.id.pinItem).visibility = View.GONE
        popupView.findViewById<View>(R.id.lockItem).visibility = View.GONE
        popupView.findViewById<View>(R.id.pdfItem).visibility = View.GONE

        // Configure the PopupWindow
        popupWindow?.isFocusable = true
        popupWindow?.setBackgroundDrawable(ContextCompat.getDrawable(activity, R.drawable.bg_popup_dialog))
        popupWindow?.contentView = popupView
        popupWindow?.elevation = 20f

        // Show the PopupWindow below the anchor view
        popupWindow?.showAsDropDown(holder.moreIcon, 0, 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_activity_category, parent, false)
        return ViewHolder(itemView)
    }

    /**
     * The dialog is shown first, then the menu is closed, so the popup's focus does not linger
     * over the dialog.
     */
    private fun onRenameClick(position: Int, v: View) {
        showRenameDialog(position)
        popupWindow?.dismiss()
    }

    private fun onDeleteClick(position: Int, v: View) {
        showDeleteDialog(position)
        popupWindow?.dismiss()
    }

    private fun showDeleteDialog(position: Int) {
        val dialog = Dialog(activity,R.style.FullScreenDialog)
        dialog.setContentView(R.layout.create_dialog_delete)
        dialog.show()

        val deleteText = dialog.findViewById<TextView>(R.id.deleteText)
        val cancelBtn = dialog.findViewById<TextView>(R.id.cancelBtn)
        val okBtn = dialog.findViewById<TextView>(R.id.okBtn)
        deleteText.text = activity.resources.getString(R.string.delete_this_category)

        cancelBtn.setOnClickListener { dismissDeleteDialog(dialog,it) }
        okBtn.setOnClickListener { confirmDelete(position, dialog,it) }
    }

    private fun dismissDeleteDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun confirmDelete(position: Int, dialog: Dialog, view: View) {
        // Guards against a stale position captured before an earlier removal. Out of range,
        // nothing is deleted but the dialog still closes.
        if (position >= 0 && position < categories.size) {
            val categoryId = categories[position].id
            // Delete from database
            dbManager.deleteCategory(categoryId)

            // Remove item from the list
            categories.removeAt(position)
            notifyItemRemoved(position)
            // The range rebind refreshes the positions captured by later rows: with 4 items,
            // deleting position 1 removes it and rebinds positions 1 to 3 of the 3 that remain.
            notifyItemRangeChanged(position, categories.size)
        }
        dialog.dismiss()
    }

    private fun showRenameDialog(position: Int) {
        val dialog = Dialog(activity,R.style.FullScreenDialog)
        dialog.setContentView(R.layout.create_dialog_category)
        dialog.show()

        val okBtn = dialog.findViewById<TextView>(R.id.okBtn)
        val cancelBtn = dialog.findViewById<TextView>(R.id.cancelBtn)
        val editText = dialog.findViewById<EditText>(R.id.categoryEditText)
        // Prefills the current name, so confirming without edits saves the same name again.
        editText.setText(categories[position].name)

        cancelBtn.setOnClickListener { dismissRenameDialog(dialog,it) }
        okBtn.setOnClickListener { saveCategoryName(editText, position, dialog,it) }
    }

    private fun saveCategoryName(editText: EditText, position: Int, dialog: Dialog, view: View) {
        // Trims every leading and trailing char up to and including a space, control chars
        // included: "  Work\n" becomes "Work".
        val newCategoryName = editText.text.toString().trim { it <= ' ' }
        if (newCategoryName.isNotEmpty()) {
            // The in-memory entry is changed before the database update, and notifyItemChanged
            // then rebinds just this row with the new name.
            categories[position].name=  newCategoryName
            Log.e("aa121212121", "showRenameDialog:newCategoryName   11211       "+categories[position] )
            Log.e("aa121212121", "showRenameDialog:newCategoryName    "+newCategoryName )
            dbManager.updateCategory(categories[position])
            Log.e("aa121212121", "showRenameDialog:newCategoryName  2222     "+newCategoryName )
            notifyItemChanged(position)
            dialog.dismiss()
        } else {
            // For a blank name the dialog stays open, so the user can type again or cancel.
            Toast.makeText(activity, activity.resources.getString(R.string.please_enter_a_category_name), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * The only way to close the rename dialog without saving, other than dismissing it.
     */
    private fun dismissRenameDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }
}
