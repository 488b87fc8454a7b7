/*
 * Drives the app's PIN screens under Robolectric by clicking real views and following the intents
 * each activity starts, the same way a user moves through them. Helpers build an activity from a
 * started intent, idle the main looper after each click so posted work runs before assertions, and
 * type a PIN by mapping each digit to a keypad button. Tests seed notes through DbManager and the
 * PIN, question and answer through PrefsUtil, then walk a flow and read both stores back. The
 * flows are: first lock setting a PIN, changing it from settings, saving a security question,
 * recovering the PIN, and opening a locked note and the vault.
 */
package com.jalrovia.notebook.notepad.NoteActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrovia.notebook.notepad.NoteAllClass.PrefsUtil;
import com.jalrovia.notebook.notepad.NoteDataBase.DbManager;
import com.jalrovia.notebook.notepad.NoteModelClass.NoteList;
import com.jalrovia.notebook.notepad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** PIN, security question and recovery, each job through the app's own screens. */
@RunWith(RobolectricTestRunner.class)
public class PasswordActivityTest {
    /**
     * Indexed by digit value, so KEYS[7] is R.id.seven; the order must stay 0 to 9 for enter() to
     * press the right buttons.
     */
    private static final int[] KEYS = {R.id.zero, R.id.one, R.id.two, R.id.three, R.id.four,
            R.id.five, R.id.six, R.id.seven, R.id.eight, R.id.nine};

    /**
     * Resolves the activity class from the intent's component name, so only explicit intents work
     * here; setup() runs create, start and resume, and the idle lets work posted during those
     * steps finish before callers inspect views.
     */
    private static ActivityController<? extends Activity> controller(Intent intent) throws Exception {
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /** Opens the activity that {@code from} started last, as Android would. */
    static ActivityController<? extends Activity> next(Activity from, Class<?> expected) throws Exception {
        // Robolectric removes the intent from the queue when it is read, so a second call sees the
        // next one or null.
        Intent started = shadowOf(from).getNextStartedActivity();
        // Checking the class name first makes a wrong screen fail with a clear message instead of
        // a cast or lookup error later.
        assertEquals(expected.getName(), started.getComponent().getClassName());
        return controller(started);
    }

    private static Activity open(Class<? extends Activity> type) throws Exception {
        return controller(new Intent(RuntimeEnvironment.getApplication(), type)).get();
    }

    /**
     * Idling after the click runs handlers and dialogs the click posted, so the next assertion
     * sees their effect.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Types the digits on the keypad, then OK. */
    static void enter(Activity activity, String digits) {
        // c - '0' turns a digit character into its index, so "123" presses one, two, three; only
        // digits are expected.
        for (char c : digits.toCharArray()) click(activity, KEYS[c - '0']);
        // OK is pressed once after any number of digits, so a short PIN like "123" still gets
        // submitted and the screen can reject it.
        click(activity, R.id.Enter);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Inserts one note with the fields the list and editor read, then returns the id of the first
     * stored row; each test calls it before any other note exists, so that row is this note.
     */
    private static long addNote(String title) {
        DbManager db = new DbManager(RuntimeEnvironment.getApplication());
        db.open();
        NoteList note = new NoteList();
        note.setTitle(title);
        note.setSubTitle("body");
        note.setDate("5 March, 2026");
        note.setDateS("5");
        note.setMonthS("3");
        note.setYearS("2026");
        note.setCategory("All");
        note.setRecordAudio(new java.util.ArrayList<>());
        db.insert(note);
        return db.getAllNotes().get(0).getNId();
    }

    /**
     * The RecyclerView has no row views until it is measured and laid out, so a fixed 1080 by 1920
     * layout is forced here to make getChildAt(0) return the first note's row.
     */
    private static View firstNoteRow(Activity main) {
        RecyclerView list = main.findViewById(R.id.notesRecycler);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.getChildAt(0);
    }

    /**
     * Opens the row's overflow popup, finds the lock entry in the newest popup window's content
     * and clicks it, then idles so the resulting navigation or database update happens.
     */
    private static void lockFromRowMenu(Activity main) {
        firstNoteRow(main).findViewById(R.id.moreIcon).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.lockItem).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void setPin(String pin) {
        // PrefsUtil is initialised with the application before writing, so the value lands in the
        // same preferences the activities read.
        PrefsUtil.init(RuntimeEnvironment.getApplication());
        PrefsUtil.setPin(pin);
    }

    @Test
    public void firstLockSetsPinAndSettingsThenShowsPasswordRows() throws Exception {
        long id = addNote("secret");
        // With no PIN stored yet, the settings screen hides its password rows.
        assertEquals(View.GONE, open(SettingActivity.class).findViewById(R.id.passLinear).getVisibility());

        Activity main = open(MainActivity.class);
        lockFromRowMenu(main);
        Activity keypad = next(main, PasswordActivity.class).get();
        assertEquals(keypad.getString(R.string.set_your_pin), text(keypad, R.id.passwordText));
        // Three digits are refused with a toast and the prompt stays on setting the PIN.
        enter(keypad, "123");
        assertEquals(keypad.getString(R.string.Pin_cannot_be_smaller_than_4_digits), ShadowToast.getTextOfLatestToast());
        enter(keypad, "1234");
        assertEquals(keypad.getString(R.string.confirm_new_password), text(keypad, R.id.passwordText));
        enter(keypad, "4321");
        assertEquals(keypad.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        assertEquals(keypad.getString(R.string.set_your_pin), text(keypad, R.id.passwordText));
        assertEquals("", PrefsUtil.getPin());
        enter(keypad, "1234");
        enter(keypad, "1234");
        assertEquals("1234", PrefsUtil.getPin());
        // Once set and confirmed, the keypad stores the PIN and closes itself.
        assertTrue(keypad.isFinishing());

        // With a PIN now stored, locking the row again leaves the note marked hidden in the
        // database, and settings then shows its password rows.
        lockFromRowMenu(main);
        DbManager db = new DbManager(main);
        db.open();
        assertTrue(db.getNoteById(id).isHide());
        Activity settings = open(SettingActivity.class);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.passLinear).getVisibility());
        assertEquals(View.VISIBLE, settings.findViewById(R.id.passText).getVisibility());
    }

    @Test
    public void changePinFromSettingsReplacesTheOldPin() throws Exception {
        setPin("1234");
        long id = addNote("secret");
        Activity settings = open(SettingActivity.class);
        click(settings, R.id.changePasswordLinear);
        ActivityController<? extends Activity> change = next(settings, PasswordActivity.class);
        Activity keypad = change.get();
        // Opened from settings, the keypad first asks for the current PIN; a wrong one only
        // toasts.
        assertEquals(keypad.getString(R.string.recent_pass), text(keypad, R.id.passwordText));
        enter(keypad, "1111");
        assertEquals(keypad.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        enter(keypad, "1234");
        // The right current PIN moves to asking for a new one, which must then be typed twice.
        assertEquals(keypad.getString(R.string.set_a_new_password), text(keypad, R.id.passwordText));
        enter(keypad, "5678");
        enter(keypad, "5678");
        assertEquals(keypad.getString(R.string.successful_Change_Password), ShadowToast.getTextOfLatestToast());
        assertTrue(keypad.isFinishing());
        // The change screen is taken through pause, stop and destroy before the next keypad is
        // built.
        change.pause().stop().destroy();

        // The "noteId11" extra opens the keypad to unlock that note; the old PIN starts nothing,
        // while the new one starts CreateActivity carrying the same id as "noteId".
        Intent toNote = new Intent(settings, PasswordActivity.class).putExtra("noteId11", id);
        Activity unlock = controller(toNote).get();
        enter(unlock, "1234");
        assertNull(shadowOf(unlock).getNextStartedActivity());
        enter(unlock, "5678");
        assertEquals(id, next(unlock, CreateActivity.class).get().getIntent().getLongExtra("noteId", -1));
    }

    @Test
    public void securityQuestionFromSettingsIsSaved() throws Exception {
        setPin("1234");
        Activity settings = open(SettingActivity.class);
        click(settings, R.id.securityQesLinear);
        Activity question = next(settings, SecurityQuestionActivity.class).get();
        // Settings passes 0 in "QesNameApu" when it opens the question screen.
        assertEquals(0, question.getIntent().getIntExtra("QesNameApu", -1));
        Spinner spinner = question.findViewById(R.id.dynamicLockSpinner);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // Robolectric's shadow reports the selection at once with no row view, as a restore can.
        spinner.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        // A recycled drop-down row shows the question of its new position.
        View row = spinner.getAdapter().getDropDownView(0, null, spinner);
        assertEquals("What's your favourite game?",
                ((TextView) spinner.getAdapter().getDropDownView(3, row, spinner)).getText().toString());

        // Confirming with an empty answer toasts Please_enter_details and keeps the screen open.
        click(question, R.id.confirmLinear);
        assertEquals(question.getString(R.string.Please_enter_details), ShadowToast.getTextOfLatestToast());
        assertFalse(question.isFinishing());
        ((EditText) question.findViewById(R.id.editTextAns)).setText("Paris");
        click(question, R.id.confirmLinear);
        assertTrue(question.isFinishing());
        // The stored question is the spinner's selected text and the stored answer is the typed
        // text.
        assertEquals("In which city were you born?", PrefsUtil.getQuestion());
        assertEquals("Paris", PrefsUtil.getAnswer());
    }

    @Test
    public void forgotPinShowsItForTheRightAnswerOnly() throws Exception {
        setPin("1234");
        PrefsUtil.setQuestion("In which city were you born?");
        PrefsUtil.setAnswer("Paris");
        // Opened without extras while a PIN exists, the keypad's forgot link starts the question
        // screen in recovery mode: saved question shown as text, spinner hidden.
        Activity keypad = open(PasswordActivity.class);
        click(keypad, R.id.forgetPassword);
        Activity recovery = next(keypad, SecurityQuestionActivity.class).get();
        assertEquals("In which city were you born?", text(recovery, R.id.textQes));
        assertEquals(View.VISIBLE, recovery.findViewById(R.id.textQes).getVisibility());
        assertEquals(View.GONE, recovery.findViewById(R.id.dynamicLockSpinner).getVisibility());

        EditText answer = recovery.findViewById(R.id.editTextAns);
        // A wrong answer shows a dialog whose passwordText view holds wrong_ans.
        answer.setText("London");
        click(recovery, R.id.confirmLinear);
        assertEquals(recovery.getString(R.string.wrong_ans),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.passwordText)).getText().toString());
        // "pARIS" still matches "Paris", so the comparison ignores case; the dialog then shows
        // your_ans, " : " and the stored PIN.
        answer.setText("pARIS");
        click(recovery, R.id.confirmLinear);
        assertEquals(recovery.getString(R.string.your_ans) + " : 1234",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.passwordText)).getText().toString());
    }

    @Test
    public void lockedNoteOpensThroughPinAndVaultAfterPin() throws Exception {
        setPin("1234");
        long id = addNote("secret");
        DbManager db = new DbManager(RuntimeEnvironment.getApplication());
        db.open();
        // The note is hidden directly in the database, so tapping its row must go through the
        // keypad.
        db.updateNoteHideStatus(id, true);

        Activity main = open(MainActivity.class);
        firstNoteRow(main).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Activity keypad = next(main, PasswordActivity.class).get();
        // Reached from a hidden note, the keypad asks for the vault PIN; a wrong one toasts and
        // starts nothing.
        assertEquals(keypad.getString(R.string.enter_vault_pin), text(keypad, R.id.passwordText));
        enter(keypad, "9999");
        assertEquals(keypad.getString(R.string.wrong_password), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(keypad).getNextStartedActivity());
        enter(keypad, "1234");
        Activity note = next(keypad, CreateActivity.class).get();
        assertEquals(id, note.getIntent().getLongExtra("noteId", -1));

        // Opened with no extras once a PIN exists, the correct PIN starts HideDataActivity, which
        // lists the one hidden note.
        Activity vaultKeypad = open(PasswordActivity.class);
        enter(vaultKeypad, "1234");
        Activity vault = next(vaultKeypad, HideDataActivity.class).get();
        assertEquals(1, ((RecyclerView) vault.findViewById(R.id.hideRecyclerView)).getAdapter().getItemCount());
    }
}
