/*
 * Helpers shared across screens. An instance reads and writes the saved theme mode, and static
 * methods style the status bar, store and format the last backup time, check the network and
 * switch the locale. Static fields hold screen state for the life of the process. The theme and
 * the backup time live in two separate private preferences files.
 */
package com.jalrovia.notebook.notepad.NoteAllClass;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Utils {
    public SharedPreferences themePrefs;
    /**
     * One editor, made in the constructor, serves every setThemeMode call.
     */
    public SharedPreferences.Editor themeEditor;

    public Utils(Context context) {
        themePrefs = context.getSharedPreferences("MainTheme", Context.MODE_PRIVATE);
        themeEditor = themePrefs.edit();
    }

    public int getThemeMode() {
        // Default value is 0 (system default)
        return themePrefs.getInt("ThemeMode", 0);
    }

    public void setThemeMode(int mode) {
        themeEditor.putInt("ThemeMode", mode);
        themeEditor.apply();
    }

    public static void applyStatusBarStyle(Activity activity, int statusBarColor, boolean isLightTheme) {
        Window window = activity.getWindow();
        // Without this flag, setStatusBarColor below has no effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // Dark themes keep light status-bar icons, while light themes add
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR so the icons draw dark over a light bar; in both cases
        // the layout flags let content extend under the status bar.
        if (!isLightTheme) {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        } else {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }

        window.setStatusBarColor(statusBarColor);
    }
    public static void setLastBackupTime(Context context, long timestamp) {
        SharedPreferences preferences = context.getSharedPreferences("YourPreferenceName", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putLong("LastBackup", timestamp);
        editor.apply();
    }


    /**
     * A result of 0 means no backup time has been saved.
     */
    public static long getLastBackupTime(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("YourPreferenceName", Context.MODE_PRIVATE);
        return preferences.getLong("LastBackup", 0); // Return 0 as default if not set
    }

    /**
     * Formats as month/day/year, then a 12-hour time with seconds and an AM/PM marker, in the
     * device's default locale and time zone.
     */
    public static String formatTimestamp(long timestamp) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy, hh:mm:ss a", Locale.getDefault());
        Date date = new Date(timestamp);
        return dateFormat.format(date);
    }

    public static boolean hasInternetConnection(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            Network nw = cm.getActiveNetwork();
            if (nw != null) {
                NetworkCapabilities actNw = cm.getNetworkCapabilities(nw);
                // True only when the active network is validated as reaching the internet; a
                // missing manager, network or capabilities object gives false.
                return actNw != null && actNw.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            }
        }
        return false;
    }

    /**
     * These static fields are shared by every class in the process and held only in memory, so
     * they go back to null, 0 or false when the process restarts.
     */
    public static String selectedDate;
    public static String selectedDay;

    public static int sortOrder;
    public static boolean reloadCalendar;

    public static int securityQuestionMode;

    public static int languageOpenedFrom;

    public static String selectedMonth;
    public static String selectedYear;
    public static boolean reloadNotes;
    public static String selectedMonthYear;
    public static boolean isRestored;


    /**
     * Builds a Locale from the code and writes it, with its layout direction, into the
     * configuration of the given context's resources. That configuration object is changed in
     * place before updateConfiguration applies it, so right-to-left languages also flip the
     * layout.
     */
    static public void setLanguage(String language, Context context) {

        Locale locale = new Locale(language);
        Resources resources = context.getResources();
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.setLayoutDirection(locale);
        configuration.locale = locale;
        resources.updateConfiguration(configuration, displayMetrics);

    }


}
