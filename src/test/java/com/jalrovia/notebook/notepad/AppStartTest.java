/*
 * Each step builds the activity named by an intent's component through reflection, then advances
 * the main looper by eight simulated seconds so timers and posted work finish. A screen that
 * starts nothing by itself gets its advance button clicked, found by resource name; the walk ends
 * at the first screen that starts nothing either way. print() and collect() dump the visible text
 * of the view tree, and save() draws the decor view into a PNG.
 */
package com.jalrovia.notebook.notepad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app as Android does (the manifest's launcher activity, through its application) and
 * follows it as a first-time user: Splash, Language (Done), Intro (Next), Main. Prints each screen
 * and saves the last one as target/start-screen.png. Then the calendar tab, and a second start that
 * goes straight to Main.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStartTest {
    @Test
    public void startsAtSplashAndReachesMain() throws Exception {
        // Resolves the manifest's launcher activity from the package manager, so no activity class
        // is named in the test.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity screen = open(launch);
        while (true) {
            print(screen);
            // getIdentifier() looks the id up by name and gives 0 when the app has none;
            // IntroActivity advances with introNextRelative, every other screen with an id named
            // done.
            int next = screen.getResources().getIdentifier(
                    screen.getClass().getSimpleName().equals("IntroActivity") ? "introNextRelative" : "done",
                    "id", screen.getPackageName());
            Intent started = shadowOf(screen).getNextStartedActivity();
            // Clicks only when the screen has not already moved on by itself, as the splash does
            // after its wait, and when that button is in its layout.
            if (started == null && next != 0 && screen.findViewById(next) != null) {
                screen.findViewById(next).performClick();
                idle();
                started = shadowOf(screen).getNextStartedActivity();
            }
            // No start even after the click marks the last screen of the walk.
            if (started == null) break;
            screen = open(started);
        }
        save(screen, new File(System.getProperty("user.dir"), "target/start-screen.png"));
        assertEquals("MainActivity", screen.getClass().getSimpleName());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.noDataNotes).getVisibility());

        screen.findViewById(R.id.CalendarRelative).performClick();
        idle();
        assertTrue(screen.findViewById(R.id.calendarView).isShown());

        Activity again = open(launch);
        // getShortClassName() may be relative, like .NoteActivity.MainActivity; the regex strips
        // everything up to the last dot, leaving MainActivity either way.
        assertEquals("MainActivity", shadowOf(again).getNextStartedActivity().getComponent().getShortClassName()
                .replaceAll(".*\\.", ""));
    }

    private static Activity open(Intent intent) throws Exception {
        Activity activity = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        // 80 steps of 100 ms advance the main looper clock by 8 s per call.
        for (int i = 0; i < 80; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void print(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        System.out.println("Screen: " + activity.getClass().getSimpleName() + text);
    }

    private static void collect(View view, StringBuilder out) {
        // An invisible or gone view hides its whole subtree, so neither it nor its children are
        // printed.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append("\n  ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }

    private static void save(Activity activity, File file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // createBitmap() rejects a zero width or height, so an unmeasured view still gives a 1 by
        // 1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Creates target/ under the working directory if it is missing.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + file);
    }
}
