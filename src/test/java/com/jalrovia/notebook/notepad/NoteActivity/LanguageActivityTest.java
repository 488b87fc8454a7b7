/*
 * Seeds the "languageChange" preferences as if the language and intro screens were already done.
 * It then opens LanguageActivity from SettingActivity, picks the second row, and follows each
 * started intent into MainActivity to check that the locale is Hindi and the strings are
 * translated. A LanguageActivity opened afterwards starts in Hindi too, which shows the choice was
 * kept.
 */
package com.jalrovia.notebook.notepad.NoteActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.jalrovia.notebook.notepad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LanguageActivityTest {
    /**
     * The intent is whatever the previous activity started, from getNextStartedActivity, or null
     * for a default launch; idling runs work posted during startup.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String language(Activity activity) {
        // The first locale of the resource configuration is the one the app applied to this
        // activity.
        return activity.getResources().getConfiguration().getLocales().get(0).getLanguage();
    }

    @Test
    public void languageChosenFromSettingsIsAppliedToLaterScreensAndRemembered() {
        // A user who has been through the language and intro screens once.
        RuntimeEnvironment.getApplication().getSharedPreferences("languageChange", Context.MODE_PRIVATE)
                .edit().putBoolean("Check", true).putBoolean("intro", true).commit();
        // Opened with no intent, as a direct launch.
        SettingActivity settings = open(SettingActivity.class, null);
        settings.findViewById(R.id.languageLinear).performClick();
        LanguageActivity chooser = open(LanguageActivity.class, shadowOf(settings).getNextStartedActivity());
        // Reached from settings, the chooser offers a back icon.
        assertEquals(View.VISIBLE, chooser.binding.backIcon.getVisibility());

        chooser.binding.languageRecycler.getChildAt(1).performClick(); // Hindi
        // Done starts MainActivity, whose intent is picked up below.
        chooser.binding.done.performClick();
        MainActivity main = open(MainActivity.class, shadowOf(chooser).getNextStartedActivity());
        assertEquals("hi", language(main));
        assertEquals("नोट्स", ((TextView) main.findViewById(R.id.notesText)).getText().toString());

        // Opened without any intent, it still comes up in Hindi, so the choice was stored.
        LanguageActivity again = open(LanguageActivity.class, null);
        assertEquals("hi", language(again));
        // Back only finishes the chooser.
        again.binding.backIcon.performClick();
        assertTrue(again.isFinishing());
    }
}
