/*
 * Base activity that applies the saved night-mode choice and the saved app language before a
 * screen builds itself. attachBaseContext runs first, creating the shared Utils and setting the
 * default night mode from its stored theme. onCreate then reads the saved language code and
 * updates the resources before the superclass call.
 */
package com.jalrovia.notebook.notepad.NoteActivity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

import com.jalrovia.notebook.notepad.NoteAllClass.Utils;

public class BaseActivity extends AppCompatActivity {

    public Utils utils ;

    @Override
    public void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        utils = new Utils(newBase);
        // A stored 0, the default when nothing is saved, matches neither branch below, so the app
        // follows the system setting.
        int themeMode = utils.getThemeMode();
        if (themeMode==AppCompatDelegate.MODE_NIGHT_YES){
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);

        } else if (themeMode==AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);

        }
        else {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {

        // LANGUAGE
        SharedPreferences sharedPreferences = getSharedPreferences("languageChange", MODE_PRIVATE);
        String languageCode = sharedPreferences.getString("checkLanguage","");
        Utils.setLanguage(languageCode,BaseActivity.this);

        super.onCreate(savedInstanceState);
    }


}
