/*
 * Runs the app under Robolectric with a Remote Config read from a temporary properties file named
 * by the remoteconfig.file system property, then checks where ads appear and what clicks that open
 * a screen do. One test switches ads on with every unit ID and expects banners on four screens,
 * native ads on four others and interstitials spent against the click limit; the other expects no
 * ads and free navigation when ads are off or the IDs are missing. Each test calls start() first,
 * which launches the splash and waits until it starts the next screen.
 */
package com.jalrovia.notebook.notepad.Ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.jalrovia.notebook.notepad.NoteActivity.CategoryActivity;
import com.jalrovia.notebook.notepad.NoteActivity.CreateActivity;
import com.jalrovia.notebook.notepad.NoteActivity.DrawingViewActivity;
import com.jalrovia.notebook.notepad.NoteActivity.LanguageActivity;
import com.jalrovia.notebook.notepad.NoteActivity.MainActivity;
import com.jalrovia.notebook.notepad.NoteActivity.ReminderActivity;
import com.jalrovia.notebook.notepad.NoteActivity.SecurityQuestionActivity;
import com.jalrovia.notebook.notepad.NoteActivity.SettingActivity;
import com.jalrovia.notebook.notepad.NoteActivity.SplashActivity;
import com.jalrovia.notebook.notepad.NoteDataBase.DbManager;
import com.jalrovia.notebook.notepad.NoteModelClass.NoteList;
import com.jalrovia.notebook.notepad.NoteActivity.MainActivityTest;
import com.jalrovia.notebook.notepad.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdsManagerTest {
    /**
     * Every unit ID plus Ads_click_count=2; each test puts its own App_Ads_Status line in front.
     */
    private static final String IDS = "Ads_click_count=2\nNote_Google_App_open_Splash=open\nNote_Google_Banner=banner\n"
            + "Note_Google_Interstitial=inter\nNote_Google_Native=native\nNote_Google_Native_Small=small\n"
            + "AD_Language=true\nNote_Google_native_language=language\n";

    @Before
    public void online() {
        MainActivityTest.online(true);
    }

    @After
    public void noConfigAndNoCachedAd() {
        System.clearProperty("remoteconfig.file");
        GAds.INSTANCE.setInterstitialAd(null);
        GAds.INSTANCE.setLoading(false);
        AdsManager.adCounter = 0;
    }

    /** Starts the app with this Remote Config and waits until the splash moves on. */
    private static void start(String config) throws Exception {
        // Each call writes a new temp file, so a second start() within one test reads the new
        // config.
        File file = File.createTempFile("ads", ".properties");
        Files.write(file.toPath(), config.getBytes());
        System.setProperty("remoteconfig.file", file.getPath());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // At most 600 rounds, each sleeping 10 ms of real time so background threads can progress
        // and advancing the main looper clock by 100 ms; peekNextStartedActivity() leaves the
        // intent in place. If the splash never moves on, the loop just ends and the asserts that
        // follow fail.
        for (int i = 0; i < 600 && shadowOf(splash).peekNextStartedActivity() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /**
     * Builds a fresh activity of the given type and drains the main looper so work posted during
     * setup has run before the container is read.
     */
    private static ViewGroup slot(Class<? extends Activity> screen, int id) {
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity.findViewById(id);
    }

    /**
     * getNextStartedActivity() removes the intent it returns, so each call sees only starts made
     * since the previous one; true means the click opened a screen, whether or not an ad came
     * first.
     */
    private static boolean clickGoesOn(SettingActivity settings) {
        settings.findViewById(R.id.allNotesLinear).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(settings).getNextStartedActivity() != null;
    }

    @Test
    public void adsSwitchedOnShowOnTheirScreensAndInterstitialsKeepTheClickLimit() throws Exception {
        DbManager db = new DbManager(RuntimeEnvironment.getApplication());
        db.open();
        for (int i = 0; i < 3; i++) {
            NoteList note = new NoteList();
            note.setSubTitle("");
            note.setRecordAudio(new ArrayList<>());
            note.setReminderDate("5 March, 2026");
            note.setReminderTime("10:00:00 AM");
            db.insert(note);
        }
        start("App_Ads_Status=true\n" + IDS);
        assertEquals(1, AdsManager.INSTANCE.getAdsClickLimit()); // the app-open ad took one click
        // Banner screens must hold an AdView as the container's first child; the next loop expects
        // a NativeAdView in the native container of four other screens.
        for (Class<? extends Activity> screen : Arrays.asList(MainActivity.class, SettingActivity.class,
                CategoryActivity.class, DrawingViewActivity.class)) {
            assertTrue(screen.getName(), slot(screen, R.id.bannerContainer).getChildAt(0) instanceof AdView);
        }
        for (Class<? extends Activity> screen : Arrays.asList(LanguageActivity.class, SecurityQuestionActivity.class,
                ReminderActivity.class, CreateActivity.class)) {
            assertTrue(screen.getName(), slot(screen, R.id.nativeContainer).getChildAt(0) instanceof NativeAdView);
        }

        // The limit is 1 after start: the first click opens the screen and leaves an interstitial
        // cached, the second opens it too and brings the limit to 0.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(clickGoesOn(settings));
        assertNotNull(GAds.INSTANCE.getInterstitialAd());
        assertTrue(clickGoesOn(settings)); // the click limit is reached: shown, then on
        assertEquals(0, AdsManager.INSTANCE.getAdsClickLimit());
    }

    @Test
    public void adsSwitchedOffOrWithoutUnitIdsShowNothingAndClicksGoOn() throws Exception {
        // Ads switched off with every ID, then switched on with no IDs; both passes run in one
        // test, so the @After reset comes only after the second.
        for (String config : new String[] {"App_Ads_Status=false\n" + IDS, "App_Ads_Status=true\n"}) {
            start(config);
            assertNull(GAds.INSTANCE.getInterstitialAd());
            // The click limit still equals the configured count, so no ad has used a click.
            assertEquals(AdsManager.INSTANCE.loadAdsResponse().getAdsClick(), AdsManager.INSTANCE.getAdsClickLimit());
            assertEquals(View.GONE, slot(MainActivity.class, R.id.bannerContainer).getVisibility());
            assertEquals(0, slot(LanguageActivity.class, R.id.nativeContainer).getChildCount());
            assertEquals(0, slot(CreateActivity.class, R.id.nativeContainer).getChildCount());
            SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
            assertEquals(View.GONE, settings.findViewById(R.id.bannerContainer).getVisibility());
            // Three clicks, more than the count of 2, and each must still open the next screen.
            for (int i = 0; i < 3; i++) assertTrue(clickGoesOn(settings));
        }
    }
}
