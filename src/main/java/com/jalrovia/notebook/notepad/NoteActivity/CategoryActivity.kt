/*
 * Shows the stored note categories, each with its note count, in a vertical RecyclerView backed by
 * a DbManager that is opened in onCreate and closed in onDestroy. When no categories are stored
 * yet, it seeds defaults and then keeps an "All" entry at the head of the list, whose count comes
 * from the total number of notes. New names come from a full-screen dialog; addCategory stores the
 * name, reloads the list and binds a fresh adapter. Both the system back press and the back icon
 * broadcast the action "categoryNew" before the screen finishes.
 */
package com.jalrovia.notebook.notepad.NoteActivity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalrovia.notebook.notepad.Ads.AdsManager
import com.jalrovia.notebook.notepad.NoteAdapter.CategoryActivityAdapter
import com.jalrovia.notebook.notepad.NoteDataBase.DbManager
import com.jalrovia.notebook.notepad.NoteModelClass.CategoryList
import com.jalrovia.notebook.notepad.R

import java.util.ArrayList

class CategoryActivity : AppCompatActivity() {
    lateinit var categoryRecycler: RecyclerView
    lateinit var categoryAdapter: CategoryActivityAdapter
    lateinit var dbManager: DbManager
    /**
     * The whole list is replaced on each reload, so the adapter is rebuilt to match rather than
     * updated in place.
     */
    lateinit var categories: ArrayList<CategoryList>
    lateinit var createCategoryButton: ImageView
    lateinit var backButton: ImageView
    lateinit var bannerContainer: FrameLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_category)

        categoryRecycler = findViewById(R.id.categoryRecycler)
        createCategoryButton = findViewById(R.id.createCategory)
        backButton = findViewById(R.id.back)
        bannerContainer = findViewById(R.id.bannerContainer)

        dbManager = DbManager(this)
        dbManager.open()

        AdsManager.showBanner(this, bannerContainer)

        setUpBackHandling()

        // The counts come from the database.
        categories = dbManager.getAllCategoriesWithNoteCount()

        // The seed runs only when the category table is empty. The four defaults are appended only
        // to loop over their names for insertion, and then the list is reloaded so it holds the
        // stored rows and their counts.
        if(dbManager.getAllCategories().isEmpty()){
            categories.add(CategoryList("All"))
            categories.add(CategoryList("Home"))
            categories.add(CategoryList("Work"))
            categories.add(CategoryList("Diary"))
            categories.forEach { category ->
                dbManager.insertCategory(category.name)
            }
            categories = dbManager.getAllCategoriesWithNoteCount()
        }

        // Index 0 must be "All". If the loaded list starts with, say, "Home", a separate "All"
        // entry carrying the total note count is placed in front.
        if (categories.isEmpty() || categories[0].name != "All") {
            val allCategory = CategoryList("All")
            allCategory.noteCount = dbManager.getTotalNotesCount()
            categories.add(0, allCategory)
        }

        categoryAdapter = CategoryActivityAdapter(this, categories, dbManager)
        categoryRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        categoryRecycler.adapter = categoryAdapter

        createCategoryButton.setOnClickListener {
            showCreateCategoryDialog(this)
        }
    }

    private fun setUpBackHandling() {
        // The callback is created enabled, so it takes every back press while the activity is
        // active.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Listeners for the action "categoryNew" are told before the screen closes.
                val intent = Intent().apply {
                    this.action = "categoryNew"
                }
                sendBroadcast(intent)
                finish()
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)

        // The icon goes through the dispatcher so it follows the same path as the system back
        // press.
        backButton.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    private fun showCreateCategoryDialog(context: Context) {
        val dialog = Dialog(context, R.style.FullScreenDialog)
        dialog.setContentView(R.layout.create_dialog_category)
        dialog.show()

        val okButton = dialog.findViewById<TextView>(R.id.okBtn)
        val cancelButton = dialog.findViewById<TextView>(R.id.cancelBtn)
        val categoryEditText = dialog.findViewById<EditText>(R.id.categoryEditText)

        cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        okButton.setOnClickListener {
            // The input is trimmed, so a name of only spaces counts as empty: the toast shows and
            // the dialog stays open.
            val categoryName = categoryEditText.text.toString().trim()
            if (categoryName.isNotEmpty()) {
                addCategory(categoryName)
                dialog.dismiss()
            } else {
                Toast.makeText(context, resources.getString(R.string.please_enter_a_category_name), Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun addCategory(categoryName: String) {
        // The check is an exact, case-sensitive match, so "all" is accepted and stored.
        if (categoryName == "All") {
            Toast.makeText(this,
                resources.getString(R.string.all_category_alredy), Toast.LENGTH_SHORT).show()
            return
        }

        dbManager.insertCategory(categoryName)
        // The reload replaces the list object, which is why "All" is checked again and the adapter
        // is rebuilt below.
        categories = dbManager.getAllCategoriesWithNoteCount()

        if (categories[0].name != "All") {
            val allCategory = CategoryList("All")
            allCategory.noteCount = dbManager.getTotalNotesCount()
            categories.add(0, allCategory)
        }

        // The old adapter still holds the previous list, so a new adapter and layout manager are
        // attached to show the reloaded one.
        categoryAdapter = CategoryActivityAdapter(this, categories, dbManager)
        categoryRecycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        categoryRecycler.adapter = categoryAdapter

        categoryAdapter.notifyDataSetChanged()
        categoryAdapter.notifyDataSetChanged()

    }

    override fun onDestroy() {
        super.onDestroy()
        // The database connection opened in onCreate is released here.
        dbManager.close()
    }
}
