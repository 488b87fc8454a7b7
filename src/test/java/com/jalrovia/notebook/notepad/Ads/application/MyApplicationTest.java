/*
 * Checks that Robolectric's application is the one stored in MyApplication.instance2, and that
 * starting it set PrefsUtil.prefs and registered a notification channel with the id "Notes
 * Reminder".
 */
package com.jalrovia.notebook.notepad.Ads.application;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.NotificationManager;
import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.jalrovia.notebook.notepad.NoteAllClass.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void startsAsAndroidStartsIt() {
        Context app = RuntimeEnvironment.getApplication();
        assertSame(app, MyApplication.instance2);
        assertNotNull(PrefsUtil.prefs);
        assertNotNull(app.getSystemService(NotificationManager.class).getNotificationChannel("Notes Reminder"));
    }
}
