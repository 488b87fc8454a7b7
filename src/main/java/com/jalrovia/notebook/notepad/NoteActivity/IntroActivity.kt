/*
 * Runs an auto-scrolling intro carousel of fragment pages, with a dots indicator and a title and
 * subtitle that follow the selected page. attachBaseContext applies the saved night-mode setting
 * before the activity is built, and onCreate applies the saved language from the "languageChange"
 * preferences before super.onCreate. Tapping the next area stores "intro" as true in those
 * preferences, which LanguageActivity reads to skip this screen, and then opens MainActivity. Back
 * presses are consumed without action, so back does not leave this screen.
 */
package com.jalrovia.notebook.notepad.NoteActivity

import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.viewpager.widget.ViewPager
import com.jalrovia.notebook.notepad.NoteAdapter.IntroAdapter
import com.jalrovia.notebook.notepad.NoteAllClass.AutoScrollViewPager
import com.jalrovia.notebook.notepad.NoteAllClass.Utils
import com.jalrovia.notebook.notepad.R
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator

class IntroActivity : AppCompatActivity() {

    lateinit var viewPager: AutoScrollViewPager
    lateinit var nextLayout: RelativeLayout
    lateinit var titleView: TextView
    lateinit var subtitleView: TextView
    lateinit var dotsIndicator: DotsIndicator
    /**
     * Shared with LanguageActivity: the "languageChange" file holds the language code, the "Check"
     * flag and the "intro" flag.
     */
    lateinit var preferences: SharedPreferences
    lateinit var editor: SharedPreferences.Editor
    var languageChecked = false
    lateinit var utils: Utils

    private fun setupBackPress() {
        // Modern back press handler
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Do nothing on back press (exit blocked)

                //<-- Back disabled -->//
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)
    }

    /**
     * Runs before onCreate. Only MODE_NIGHT_NO and MODE_NIGHT_YES are applied as returned; any
     * other value from getThemeMode falls back to following the system setting.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(newBase)

        utils = Utils(newBase)

        val themeMode = utils.getThemeMode()

        when (themeMode) {
            AppCompatDelegate.MODE_NIGHT_NO -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

            AppCompatDelegate.MODE_NIGHT_YES -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)

            else -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        preferences = getSharedPreferences("languageChange", MODE_PRIVATE)
        editor = preferences.edit()
        val language = preferences.getString("checkLanguage", "")
        languageChecked = preferences.getBoolean("Check", false)

        // Called before super.onCreate and setContentView, so it runs before any view of this
        // screen is inflated.
        Utils.setLanguage(language, this)

        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_intro)

        Utils.applyStatusBarStyle(this, Color.TRANSPARENT, true)

        viewPager = findViewById(R.id.introViewpager)
        titleView = findViewById(R.id.titleMain)
        nextLayout = findViewById(R.id.introNextRelative)
        subtitleView = findViewById(R.id.titleSub)
        dotsIndicator = findViewById(R.id.introDots)

        // IntroAdapter supplies the pages; positions 0 to 2 are matched to their texts in
        // onPageSelected below.
        var adapter = IntroAdapter(supportFragmentManager)
        viewPager.adapter = adapter

        viewPager.startAutoScroll()
        viewPager.interval = 1500
        viewPager.isCycle = true
        viewPager.setStopScrollWhenTouch(true)

        // Binds the dots to the pager so the highlighted dot tracks the current page.
        dotsIndicator.setViewPager(viewPager)

        setupBackPress()

        nextLayout.setOnClickListener {
            // Marks the intro as seen; LanguageActivity reads this key as introSeen to choose
            // between MainActivity and this screen.
            editor.putBoolean("intro", true)
            editor.apply()
            editor.commit()

            // This activity is not finished here, so it stays on the back stack beneath
            // MainActivity.
            startActivity(
                Intent(
                    this@IntroActivity,
                    MainActivity::class.java
                )
            )

        }

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {

                // Only positions 0, 1 and 2 change the text; a page at any other position keeps
                // the previous title and subtitle.
                when (position) {
                    0 -> {
                        titleView.text = resources.getString(R.string.add_notes)
                        subtitleView.text = resources.getString(R.string.subTital1)
                    }

                    1 -> {
                        titleView.text = resources.getString(R.string.Set_Reminder)
                        subtitleView.text = resources.getString(R.string.subTital2)
                    }

                    2 -> {
                        titleView.text = resources.getString(R.string.Secure_Notes)
                        subtitleView.text = resources.getString(R.string.subTital3)
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })


    }
}
