package com.jalrovia.notebook.notepad.NoteActivity;

import static com.jalrovia.notebook.notepad.NoteActivity.MainActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
    /** Opens the activity that {@code from} started last, checking that it is {@code type}. */
    private static <T extends Activity> T open(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(type, started).setup().get();
    }

    private static void enter(Activity keypad, int... keys) {
        for (int id : keys) keypad.findViewById(id).performClick();
        keypad.findViewById(R.id.Enter).performClick();
    }

    @Test
    public void hiddenNotesFromSettingsListOnlyTheLockedNotesAfterThePin() {
        MainActivity main = main();
        write(main, "Open", null);
        write(main, "Hidden", null);
        write(main, "Secret", null);
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertFalse(settings.findViewById(R.id.hiddenNotesLinear).isShown());

        rowMenu(main, 0, R.id.lockItem);
        PasswordActivity setPin = open(main, PasswordActivity.class);
        enter(setPin, R.id.one, R.id.two, R.id.three, R.id.four);
        enter(setPin, R.id.one, R.id.two, R.id.three, R.id.four);
        String first = text(row(main, 0), R.id.title), second = text(row(main, 1), R.id.title);
        rowMenu(main, 0, R.id.lockItem);
        rowMenu(main, 1, R.id.lockItem);

        settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertTrue(settings.findViewById(R.id.hiddenNotesLinear).isShown());
        settings.findViewById(R.id.hiddenNotesLinear).performClick();
        PasswordActivity password = open(settings, PasswordActivity.class);
        enter(password, R.id.nine, R.id.nine, R.id.nine, R.id.nine);
        assertEquals(password.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(password).getNextStartedActivity());
        enter(password, R.id.one, R.id.two, R.id.three, R.id.four);
        HideDataActivity vault = open(password, HideDataActivity.class);
        View root = vault.getWindow().getDecorView();
        assertEquals(Arrays.asList(first, second), titles(root, R.id.hideRecyclerView));
        assertEquals(View.GONE, vault.findViewById(R.id.noDataNotes).getVisibility());
    }
}
