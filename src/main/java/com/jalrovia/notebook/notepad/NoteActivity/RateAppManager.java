/*
 * Each call reads RatePrefs and returns at once once "rated" is true. Otherwise the count grows by
 * one per call and the dialog shows when it reaches the limit. Cancel leaves "rated" false, so the
 * count restarts and the dialog comes back on a later call.
 */
package com.jalrovia.notebook.notepad.NoteActivity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.jalrovia.notebook.notepad.R;

/**
 * Counts calls in "RatePrefs" and every LAUNCHES_UNTIL_PROMPT-th call asks for a rating, until
 * the user has gone to the Play Store page once.
 */
public class RateAppManager {
    private static final int LAUNCHES_UNTIL_PROMPT = 5;

    public void showRateDialogIfNeeded(Activity activity) {
        SharedPreferences prefs = activity.getSharedPreferences("RatePrefs", Context.MODE_PRIVATE);
        if (prefs.getBoolean("rated", false)) {
            return;
        }
        // Stored 3 gives 4, below 5, so 4 is saved; stored 4 gives 5, which resets the count to 0
        // and shows the dialog.
        int count = prefs.getInt("launchCount", 0) + 1;
        if (count < LAUNCHES_UNTIL_PROMPT) {
            prefs.edit().putInt("launchCount", count).apply();
            return;
        }
        prefs.edit().putInt("launchCount", 0).apply();
        new AlertDialog.Builder(activity)
                .setTitle(R.string.rate_us)
                .setPositiveButton(R.string.ok, (dialog, which) -> {
                    // Saved before the store page is started, so the prompt ends even if the user
                    // never rates.
                    prefs.edit().putBoolean("rated", true).apply();
                    activity.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }
}
