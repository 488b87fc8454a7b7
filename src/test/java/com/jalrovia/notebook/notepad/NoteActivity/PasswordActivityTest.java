package com.jalrovia.notebook.notepad.NoteActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.jalrovia.notebook.notepad.NoteAllClass.PrefsUtil;
import com.jalrovia.notebook.notepad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {

    private static void press(PasswordActivity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    private static String prompt(PasswordActivity activity) {
        return ((TextView) activity.findViewById(R.id.passwordText)).getText().toString();
    }

    @Test
    public void pinEnteredAndConfirmedIsStored() {
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        assertEquals(activity.getString(R.string.set_your_pin), prompt(activity));
        press(activity, R.id.one, R.id.two, R.id.three, R.id.four, R.id.Enter);
        assertEquals(activity.getString(R.string.confirm_new_password), prompt(activity));
        press(activity, R.id.one, R.id.two, R.id.three, R.id.four, R.id.Enter);
        assertEquals("1234", PrefsUtil.getPin());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pinShorterThanFourDigitsIsRefused() {
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        press(activity, R.id.one, R.id.two, R.id.three, R.id.Enter);
        assertEquals(activity.getString(R.string.Pin_cannot_be_smaller_than_4_digits),
                ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.set_your_pin), prompt(activity));
        assertEquals("", PrefsUtil.getPin());
    }

    @Test
    public void mismatchedConfirmationIsRefused() {
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        press(activity, R.id.one, R.id.two, R.id.three, R.id.four, R.id.Enter);
        press(activity, R.id.four, R.id.three, R.id.two, R.id.one, R.id.Enter);
        assertEquals(activity.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        assertEquals(activity.getString(R.string.set_your_pin), prompt(activity));
        assertEquals("", PrefsUtil.getPin());
    }

    @Test
    public void wrongPinShowsErrorAndRightPinOpensTheNote() {
        PrefsUtil.init(RuntimeEnvironment.getApplication());
        PrefsUtil.setPin("1234");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PasswordActivity.class)
                .putExtra("noteId11", 7L);
        PasswordActivity activity = Robolectric.buildActivity(PasswordActivity.class, intent).setup().get();

        press(activity, R.id.nine, R.id.nine, R.id.nine, R.id.nine, R.id.Enter);
        assertEquals(activity.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        press(activity, R.id.one, R.id.two, R.id.three, R.id.four, R.id.Enter);
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(CreateActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(7L, started.getLongExtra("noteId", -1));
    }
}
