/*
 * Lets the user pick the app language from a fixed list of nine entries, saving the chosen code
 * under "checkLanguage" in the "languageChange" preferences as soon as a row is selected. onCreate
 * first applies the currently saved language, then shows either a native or a banner ad depending
 * on the ad response, fills the list and attaches a LanguageAdapter that is given the saved code.
 * Done sets the "Check" flag and moves on to MainActivity if the intro has been seen, otherwise to
 * IntroActivity. The back behaviour and the back icon both depend on whether
 * Utils.languageOpenedFrom is 10.
 */
package com.jalrovia.notebook.notepad.NoteActivity

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.jalrovia.notebook.notepad.Ads.AdsManager
import com.jalrovia.notebook.notepad.Ads.NativeType
import com.jalrovia.notebook.notepad.NoteAdapter.LanguageAdapter
import com.jalrovia.notebook.notepad.NoteAllClass.Utils
import com.jalrovia.notebook.notepad.NoteModelClass.LanguageList
import com.jalrovia.notebook.notepad.R
import com.jalrovia.notebook.notepad.databinding.ActivityLanguageBinding

class LanguageActivity : AppCompatActivity() {


    lateinit var binding: ActivityLanguageBinding

    lateinit var preferences: SharedPreferences
    lateinit var editor: SharedPreferences.Editor
    var languageFlag = 0


    var adapter: LanguageAdapter? = null
    /**
     * Read once in onCreate, so a later change to "intro" while this screen stays open is not seen
     * by the Done button.
     */
    var introSeen = false
    var languages = ArrayList<LanguageList>()

    private fun setupBackPress() {
        // Modern back press handler
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // When Utils.languageOpenedFrom is 10, back closes the whole task rather than just this
                // screen. This matches the back icon being hidden below for the same value.
                if (Utils.languageOpenedFrom == 10)
                {
                    finishAffinity()
                }
                else
                {
                    finish()
                }
            }
        }
        onBackPressedDispatcher.addCallback(this, callback)

        // Back button click
        binding.backIcon.setOnClickListener {
            onBackPressedDispatcher.onBackPressed()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        // ✅ 1. SharedPreferences read karein
        preferences = getSharedPreferences("languageChange", MODE_PRIVATE)
        val language = preferences.getString("checkLanguage", "")
        languageFlag = preferences.getInt("languageFlag", 0)
        introSeen=preferences.getBoolean("intro",false)

        // ✅ 2. SharedPreferences se saved language set karein
        Utils.setLanguage(language, this)

        super.onCreate(savedInstanceState)

        binding = ActivityLanguageBinding.inflate(layoutInflater)
        setContentView(binding.root)



        // Exactly one of the two ad containers is made visible: the native container when the
        // response's googleADLanguage flag is true, the banner container otherwise.
        if (AdsManager.loadAdsResponse().googleADLanguage) {
            binding.bannerContainer.visibility = View.GONE
            binding.nativeContainer.visibility = View.VISIBLE
            AdsManager.showNativeAd(this, binding.nativeContainer, NativeType.LARGE_NATIVE, AdsManager.loadAdsResponse().googleLanguageNative)
        }
        else {
            binding.bannerContainer.visibility = View.VISIBLE
            binding.nativeContainer.visibility = View.GONE
            AdsManager.showLanguageBanner(this, binding.bannerContainer)
        }

        // The order of these adds defines the positions the adapter reports back, e.g. position 1
        // is Hindi with code "hi", so inserting an entry shifts every later position.
        languages.add(
            LanguageList(
                "English",
                "en",
                "English",
                R.drawable.language_flag_english
            )
        )

        languages.add(
            LanguageList(
                "Hindi",
                "hi",
                "हिंदी",
                R.drawable.language_flag_hindi
            )
        )

        languages.add(
            LanguageList(
                "Spanish",
                "es",
                "Española",
                R.drawable.language_flag_spain
            )
        )

        languages.add(
            LanguageList(
                "French",
                "fr",
                "française",
                R.drawable.language_flag_france
            )
        )
        languages.add(
            LanguageList(
                "Chinese",
                "zh",
                "中国人",
                R.drawable.language_flag_china
            )
        )
        languages.add(
            LanguageList(
                "Russian",
                "ru",
                "Русский",
                R.drawable.language_flag_russia
            )
        )
        languages.add(
            LanguageList(
                "Portuguese",
                "pt",
                "Português",
                R.drawable.language_flag_portugal
            )
        )
        languages.add(
            LanguageList(
                "Indonesian",
                "in",
                "Indonesia",
                R.drawable.language_flag_indonesia
            )
        )
        languages.add(
            LanguageList(
                "German",
                "de",
                "Deutsch",
                R.drawable.language_flag_germany
            )
        )





        // With the value 10 the icon is hidden and made non-clickable, and the back gesture then
        // closes the whole task through the finishAffinity branch in setupBackPress.
        if (Utils.languageOpenedFrom == 10) {
            binding.backIcon.visibility = View.INVISIBLE
            binding.backIcon.isClickable = false
        }

        else {
            binding.backIcon.visibility = View.VISIBLE
            binding.backIcon.isClickable = true
        }



        // Reads the same file again; this read also creates the editor that the selection listener
        // and the Done button both write through.
        preferences = getSharedPreferences("languageChange", MODE_PRIVATE)
        val savedLanguageCode = preferences.getString("checkLanguage", "")
        languageFlag = preferences.getInt("languageFlag", 0)
        editor = preferences.edit()

        // When no code has been saved yet, getString returns the empty default and "en" is handed
        // to the adapter instead.
        val languageCode = if (savedLanguageCode == "") "en" else savedLanguageCode

        binding.languageRecycler.layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        adapter = languageCode?.let {
            LanguageAdapter(
                languages,
                it,
                this,
                object : LanguageAdapter.LanguageClickListener {
                    override fun onLanguageSelected(pos: Int) {
                        // Saves at once with apply; nothing in this listener recreates the
                        // activity or calls Utils.setLanguage, so the saved code is applied the
                        // next time a screen calls it.
                        val languageCode = languages[pos].languageCode
                        editor.putString("checkLanguage", languageCode).apply()
                    }

                }
            )
        }

        binding.languageRecycler.adapter = adapter

        binding.done.setOnClickListener {
            // Sets "Check" to true; IntroActivity reads the same key into languageChecked.
            editor.putBoolean("Check", true).apply()
            editor.commit()

            // introSeen comes from the "intro" key that IntroActivity's next button sets, so users
            // who have already passed the intro go straight to MainActivity; this activity is not
            // finished either way.
            if (introSeen) {
                startActivity(Intent(this, MainActivity::class.java))
            } else {
                startActivity(Intent(this, IntroActivity::class.java))
            }
        }

        setupBackPress()

    }
}
