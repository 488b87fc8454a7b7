/*
 * Exercises the settings screen by clicking its rows, idling the looper and reading the intent
 * each click started. Before each test two process-wide registries are cleared by reflection so
 * activities left by earlier tests neither get broadcasts nor follow night-mode changes, and after
 * each test the static default night mode is put back to follow-system. Tests cover the theme
 * dialog and Main's recreation, navigation rows, rate, share and privacy intents, the consent row,
 * and the after-call row.
 */
package com.jalrovia.notebook.notepad.NoteActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.widget.RadioButton;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jalrovia.notebook.notepad.NoteAllClass.Utils;
import com.jalrovia.notebook.notepad.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Collection;

@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private SettingActivity settings;

    @Before
    public void open() throws Exception {
        // LocalBroadcastManager and AppCompat's night-mode list are process-wide: drop earlier tests' activities.
        Field broadcasts = LocalBroadcastManager.class.getDeclaredField("mInstance");
        // Setting the static singleton to null makes the next getInstance build a fresh manager
        // with no receivers from earlier tests.
        broadcasts.setAccessible(true);
        broadcasts.set(null, null);
        Field delegates = AppCompatDelegate.class.getDeclaredField("sActivityDelegates");
        delegates.setAccessible(true);
        ((Collection<?>) delegates.get(null)).clear();
        // Built after the clearing so this activity registers with the fresh instances.
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @After
    public void followSystemAgain() {
        // The default night mode is static in AppCompatDelegate, so without this reset a later
        // test would start in light or dark mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    /**
     * Returns the intent the click started, or null when the row starts no activity.
     */
    private Intent click(int id) {
        settings.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(settings).getNextStartedActivity();
    }

    /**
     * Each call clicks the row again and opens a new dialog, so the returned button reflects the
     * choice saved so far.
     */
    private RadioButton themeRow(int id) {
        click(R.id.darkModeLinear);
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    @Test
    public void darkModeDialogAppliesAndRemembersTheModeAndMainRecreatesOnTheBroadcast() {
        // Main is built first so it is alive to receive the UI-change broadcast.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity first = main.get();
        // With nothing saved, the follow-system row deflateTheme is the checked one.
        assertTrue(themeRow(R.id.deflateTheme).isChecked());
        // Light is what the system shows here: only the UI-change broadcast can recreate Main.
        themeRow(R.id.lightMode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Light mode is applied, settings survives, and the first Main is destroyed because the
        // broadcast recreated it.
        assertEquals(AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.getDefaultNightMode());
        assertFalse(settings.isDestroyed());
        assertTrue(first.isDestroyed());

        themeRow(R.id.darkMode).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Dark mode is stored as MODE_NIGHT_YES and Main's current configuration carries the night
        // flag.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, new Utils(settings).getThemeMode());
        assertEquals(Configuration.UI_MODE_NIGHT_YES,
                main.get().getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK);
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(themeRow(R.id.darkMode).isChecked());
        themeRow(R.id.deflateTheme).performClick();
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode());
        // After choosing follow-system the stored value is 0 while AppCompat's default is
        // MODE_NIGHT_FOLLOW_SYSTEM, so storage and AppCompat use different values for this choice.
        assertEquals(0, new Utils(settings).getThemeMode());
    }

    @Test
    public void rowsOpenMainOnTheirTabAndTheCategoryAndReminderScreens() {
        Intent all = click(R.id.allNotesLinear);
        Intent calendar = click(R.id.calendarLinear);
        // A new Main built from each row's intent opens on pager page 0 for all notes and page 1
        // for the calendar.
        assertEquals(0, Robolectric.buildActivity(MainActivity.class, all).setup().get().binding.viewPager.getCurrentItem());
        assertEquals(1, Robolectric.buildActivity(MainActivity.class, calendar).setup().get().binding.viewPager.getCurrentItem());
        Intent category = click(R.id.CategoryLinear);
        Intent reminder = click(R.id.ReminderLinear);
        assertEquals(CategoryActivity.class.getName(), category.getComponent().getClassName());
        assertEquals(ReminderActivity.class.getName(), reminder.getComponent().getClassName());
        // Building both screens from the started intents checks they set up without throwing.
        Robolectric.buildActivity(CategoryActivity.class, category).setup();
        Robolectric.buildActivity(ReminderActivity.class, reminder).setup();
    }

    @Test
    public void rateShareAndPrivacyBuildTheirIntents() {
        // The store page URL is built from the package name; share text must end with it.
        String page = "https://play.google.com/store/apps/details?id=" + settings.getPackageName();
        Intent rate = click(R.id.rateLinear);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals(page, rate.getDataString());
        Intent share = click(R.id.shareLinear);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(page));
        Intent privacy = click(R.id.privacyLinear);
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        assertEquals("https://notes-app.example/privacy", privacy.getDataString());
        // The drawer version label is the version string followed by " 1.0".
        assertEquals(settings.getString(R.string.version) + " 1.0", settings.binding.drawerVersion.getText().toString());
    }

    @Test
    public void consentRowShowsThePrivacyFormOnlineAndAToastOffline() {
        click(R.id.consentRevokeLinear);
        // With no network, the consent row only shows check_internet.
        assertEquals(settings.getString(R.string.check_internet), ShadowToast.getTextOfLatestToast());

        // Clearing toasts first means the count below covers only the second click.
        ShadowToast.reset();
        MainActivityTest.online(true);
        click(R.id.consentRevokeLinear);
        assertEquals(0, ShadowToast.shownToastCount());
        // Online, no toast appears and a message ending in "true" is logged under tag "ASD".
        assertTrue(ShadowLog.getLogsForTag("ASD").stream().anyMatch(l -> l.msg.endsWith("true")));
    }

    @Test
    public void afterCallRowAndMainsUpdateCheckRunWithoutError() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Setting up Main logs a "registerListener" message under tag "PlayCore" from its update
        // check.
        assertTrue(ShadowLog.getLogsForTag("PlayCore").stream().anyMatch(l -> l.msg.contains("registerListener")));
        // The after-call row starts no activity and leaves settings open.
        assertNull(click(R.id.afterCallLinear));
        assertFalse(settings.isFinishing());
    }
}
