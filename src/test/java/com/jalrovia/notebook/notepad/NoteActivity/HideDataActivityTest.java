/*
 * Follows one path to the hidden-notes screen. Notes are written with MainActivityTest's helpers,
 * and a PIN is set through PasswordActivity using PasswordActivityTest's enter and next. Two notes
 * are then locked. The test opens SettingActivity's hidden-notes row, enters a wrong PIN and then
 * the right one, and checks that HideDataActivity lists exactly the locked notes.
 */
package com.jalrovia.notebook.notepad.NoteActivity;

import static com.jalrovia.notebook.notepad.NoteActivity.MainActivityTest.*;
import static com.jalrovia.notebook.notepad.NoteActivity.PasswordActivityTest.enter;
import static com.jalrovia.notebook.notepad.NoteActivity.PasswordActivityTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;

import com.jalrovia.notebook.notepad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class HideDataActivityTest {
    @Test
    public void hiddenNotesFromSettingsListOnlyTheLockedNotesAfterThePin() throws Exception {
        MainActivity main = main();
        write(main, "Open", null);
        write(main, "Hidden", null);
        write(main, "Secret", null);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // With no locked notes, the settings row for hidden notes is not shown.
        assertFalse(settings.findViewById(R.id.hiddenNotesLinear).isShown());

        // With no PIN yet, the first lock opens PasswordActivity to set one. The PIN is entered
        // twice there, and the note itself is not locked by this step.
        rowMenu(main, 0, R.id.lockItem);
        Activity setPin = next(main, PasswordActivity.class).get();
        enter(setPin, "1234");
        enter(setPin, "1234");
        // Titles are read before locking so the vault's list can be compared with the main list's
        // order.
        String first = text(row(main, 0), R.id.title), second = text(row(main, 1), R.id.title);
        // With a PIN set, the lock item now locks directly.
        rowMenu(main, 0, R.id.lockItem);
        rowMenu(main, 1, R.id.lockItem);

        // Built again so the settings screen reflects the notes locked since the first build.
        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(settings.findViewById(R.id.hiddenNotesLinear).isShown());
        settings.findViewById(R.id.hiddenNotesLinear).performClick();
        Activity password = next(settings, PasswordActivity.class).get();
        // A wrong PIN shows a toast and starts no activity.
        enter(password, "9999");
        assertEquals(password.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(password).getNextStartedActivity());
        enter(password, "1234");
        Activity vault = next(password, HideDataActivity.class).get();
        View root = vault.getWindow().getDecorView();
        // Only the two locked notes appear, in the order they had in the main list; the third note
        // is absent.
        assertEquals(Arrays.asList(first, second), titles(root, R.id.hideRecyclerView));
        assertEquals(View.GONE, vault.findViewById(R.id.noDataNotes).getVisibility());
    }
}
