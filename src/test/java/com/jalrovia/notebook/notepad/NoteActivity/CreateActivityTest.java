/*
 * Exercises CreateActivity, the note editor, reached as a user reaches it, from MainActivity's
 * create button or a row of its notes list, with each intent turned into a fresh activity by
 * Robolectric. The helpers click views and then advance the main looper three simulated seconds so
 * delayed work runs, pick dates and times in the platform picker dialogs, and read saved notes
 * back through a new DbManager. The tests cover saving and editing notes, formatting with undo and
 * redo, pictures, drawings, audio recordings, reminders with alarms and notifications, and the
 * native ad and rating prompt. The main field holds the MainActivity a test opened and is shared
 * by create and row. Native graphics mode gives rendered and decoded bitmaps real pixels.
 */
package com.jalrovia.notebook.notepad.NoteActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.app.job.JobScheduler;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Looper;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.NativeAdView;
import com.jalrovia.notebook.notepad.Ads.AdsManager;
import com.jalrovia.notebook.notepad.NoteAllClass.ReminderNotificationService;
import com.jalrovia.notebook.notepad.NoteDataBase.DbManager;
import com.jalrovia.notebook.notepad.NoteModelClass.NoteList;
import com.jalrovia.notebook.notepad.R;
import com.jalrovia.notebook.notepad.drawview.DrawingView;
import com.lannetix.are.RichEditText;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** The note editor reached from MainActivity as a user reaches it, one test per job. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreateActivityTest {
    /**
     * Set by the first create() call or by a test that opens MainActivity itself; row() needs it
     * set already, so that its list shows the notes saved so far.
     */
    private MainActivity main;

    @After
    public void tearDown() {
        // Some tests freeze Joda's clock; it is handed back to the system clock so that later
        // tests see real time.
        DateTimeUtils.setCurrentMillisSystem();
    }

    private static void idle() {
        // Thirty steps of 100 ms advance the looper by three seconds of simulated time, so tasks
        // posted with a delay run too, not only those already due.
        for (int i = 0; i < 30; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    private static void click(View view) {
        view.performClick();
        idle();
    }

    /**
     * setup() takes the activity through creation up to resumed and visible before the looper is
     * idled.
     */
    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** MainActivity's create button (first call starts MainActivity). */
    private CreateActivity create() {
        // MainActivity is opened only once per test, so every note saved in that test ends up in
        // the same list that row() reads.
        if (main == null) main = open(MainActivity.class, null);
        click(main.findViewById(R.id.createBtn));
        return open(CreateActivity.class, shadowOf(main).getNextStartedActivity());
    }

    /** The notes list's row at position. */
    private CreateActivity row(int position) {
        RecyclerView list = main.findViewById(R.id.notesRecycler);
        // The holder is only found for rows that are laid out, which is fine for the first rows of
        // the notes list.
        click(list.findViewHolderForAdapterPosition(position).itemView);
        return open(CreateActivity.class, shadowOf(main).getNextStartedActivity());
    }

    private static RichEditText editor(Activity a) {
        return a.findViewById(R.id.notesEditText);
    }

    private static void write(Activity a, String title, String text) {
        ((EditText) a.findViewById(R.id.titleEditText)).setText(title);
        editor(a).setText(text);
    }

    private static DbManager db() {
        DbManager db = new DbManager(RuntimeEnvironment.getApplication());
        db.open();
        return db;
    }

    private static List<NoteList> notes() {
        return db().getAllNotes();
    }

    /**
     * Scrolls the row into place, then measures with a zero spec (UNSPECIFIED) and lays the list
     * out in 2000 by 2000 pixels, so that a holder exists for the position even in dialogs and
     * popups that have no layout pass of their own.
     */
    private static View item(View parent, int recyclerId, int position) {
        RecyclerView list = parent.findViewById(recyclerId);
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 2000, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Returns whichever dialog was shown last, including bottom sheets and picker dialogs, so it
     * must be called straight after the click that opened the one wanted.
     */
    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /**
     * The month is zero-based, as DatePickerDialog expects: 2026, 2, 5 is stored as "5 March,
     * 2026".
     */
    private static void pickDate(View opener, int year, int month, int day) {
        click(opener);
        DatePickerDialog d = (DatePickerDialog) dialog();
        d.updateDate(year, month, day);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /**
     * Hours run on a 24-hour clock: 15, 7 is saved as "03:07 PM".
     */
    private static void pickTime(View opener, int hour, int minute) {
        click(opener);
        TimePickerDialog d = (TimePickerDialog) dialog();
        d.updateTime(hour, minute);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
    }

    @Test
    public void writesPicksDateTimeCategoryAndSaves() {
        CreateActivity a = create();
        // Done is refused with a toast while the note is empty and again with only a title, and
        // the editor stays open until it has text.
        click(a.findViewById(R.id.done));
        assertEquals(a.getString(R.string.please_enter_a_time), ShadowToast.getTextOfLatestToast());
        write(a, "Shopping", "");
        click(a.findViewById(R.id.done));
        assertEquals(a.getString(R.string.please_enter_a_Notes), ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());

        write(a, "Shopping", "milk");
        pickDate(a.findViewById(R.id.datePicker), 2026, 2, 5);
        pickTime(a.findViewById(R.id.timePickerText), 15, 7);
        click(a.findViewById(R.id.categoryList));
        // The category button opens a popup window; item 2 of its list is Work, which is stored
        // below with category id 3.
        click(item(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                R.id.categoryRecycler, 2));
        click(a.findViewById(R.id.done));
        assertTrue(a.isFinishing());

        NoteList n = notes().get(0);
        assertEquals("Shopping", n.getTitle());
        assertTrue(n.getSubTitle().contains(">milk</p>"));
        // The picked date is also stored split into day, month, year and "month,year"; font style
        // 0, no theme or colours, and not pinned or hidden are the values a new note keeps.
        assertEquals("5 March, 2026|5|3|2026|3,2026|03:07 PM|Work|3|0|null|null|null|false|false",
                String.join("|", n.getDate(), n.getDateS(), n.getMonthS(), n.getYearS(), n.getMonthYearS(),
                        n.getTime(), n.getCategory(), "" + n.getCategoryID(), "" + n.getFontStyle(), n.getBgTheme(),
                        n.getLightColor(), n.getDarkColor(), "" + n.isPinned(), "" + n.isHide()));
        // The main list already shows the saved note once the editor finishes, without
        // MainActivity being reopened.
        RecyclerView list = main.findViewById(R.id.notesRecycler);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Shopping", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void editsAnExistingNoteAndKeepsItsFields() {
        NoteList n = new NoteList();
        n.setTitle("Shopping");
        n.setSubTitle("<p>milk</p>");
        n.setDate("5 March, 2026");
        n.setDateS("5");
        n.setMonthS("3");
        n.setYearS("2026");
        n.setMonthYearS("3,2026");
        n.setTime("03:07 PM");
        n.setCategory("Work");
        n.setCategoryID(3);
        n.setReminderDate("06-03-2026");
        n.setReminderTime("09:00:00 am");
        n.setPinned(true);
        n.setFontStyle(2);
        n.setRecordAudio(new ArrayList<>());
        // The note is inserted before MainActivity opens, so its list loads it on creation.
        db().insert(n);
        main = open(MainActivity.class, null);

        CreateActivity a = row(0);
        assertEquals("Shopping", ((EditText) a.findViewById(R.id.titleEditText)).getText().toString());
        // The editor shows the plain text of the stored HTML, without the paragraph tags.
        assertEquals("milk", editor(a).getText().toString());
        write(a, "Groceries", "milk and eggs");
        click(a.findViewById(R.id.done));

        List<NoteList> all = notes();
        // A single row after saving means the edit updated the note instead of inserting a second
        // one; every field except title and text keeps its stored value.
        assertEquals(1, all.size());
        NoteList s = all.get(0);
        assertEquals("Groceries", s.getTitle());
        assertTrue(s.getSubTitle().contains("milk and eggs"));
        assertEquals("5 March, 2026|5|3|2026|3,2026|03:07 PM|Work|3|06-03-2026|09:00:00 am|2|true",
                String.join("|", s.getDate(), s.getDateS(), s.getMonthS(), s.getYearS(), s.getMonthYearS(),
                        s.getTime(), s.getCategory(), "" + s.getCategoryID(), s.getReminderDate(),
                        s.getReminderTime(), "" + s.getFontStyle(), "" + s.isPinned()));
    }

    @Test
    public void formatsFromThePanelWithUndoAndRedo() {
        CreateActivity a = create();
        write(a, "Styled", "hello world\nnext\nlast");
        RichEditText text = editor(a);
        // Offsets 0 to 5 select "hello", which the styles chosen in the panel are applied to.
        text.setSelection(0, 5);
        click(a.findViewById(R.id.textIcon));
        Dialog sheet = dialog();
        for (int id : new int[]{R.id.textBold, R.id.textItalic, R.id.textUnderLine, R.id.textCenter}) {
            click(sheet.findViewById(id));
        }
        // Centring is also written to the "myTextStylePreferences" preferences under
        // "align_center".
        assertTrue(a.getSharedPreferences("myTextStylePreferences", Context.MODE_PRIVATE).getBoolean("align_center", false));
        // Text colour item 2, background item 3, size 24 and font item 4 are picked; the colours
        // and size come back below as CSS in the stored HTML.
        click(item(sheet.getWindow().getDecorView(), R.id.colorRecyclerview, 2));
        click(item(sheet.getWindow().getDecorView(), R.id.colorBGRecyclerview, 3));
        ((SeekBar) sheet.findViewById(R.id.seekBare)).setProgress(24);
        click(item(sheet.getWindow().getDecorView(), R.id.fontRecyclerview, 4));
        click(sheet.findViewById(R.id.doneBtn));
        // In "hello world\nnext\nlast", "next" covers offsets 12 to 15 and "last" 17 to 20, so
        // offset 13 turns "next" into a numbered item and offset 18 turns "last" into a bullet.
        text.setSelection(13);
        click(a.findViewById(R.id.numberIcon));
        text.setSelection(18);
        click(a.findViewById(R.id.doteIcon));
        // Undo must remove only the bullet list, and redo must bring the HTML back exactly as it
        // was before the undo.
        String html = text.getHtml();

        click(a.findViewById(R.id.undoBtn));
        assertFalse(text.getHtml().contains("<ul>"));
        click(a.findViewById(R.id.redoBtn));
        assertEquals(html, text.getHtml());
        click(a.findViewById(R.id.done));

        NoteList n = notes().get(0);
        // The stored font style is the position of the font picked in the panel.
        assertEquals(4, n.getFontStyle());
        for (String part : new String[]{"<b>", "<i>", "<u>", "color:#FF850D", "background-color:#69F0AE",
                "font-size:24px", "text-align:center", "<ol>", "<ul>"}) {
            assertTrue(part, n.getSubTitle().contains(part));
        }
    }

    @Test
    public void insertsPickedPicturesThatSurviveReopening() throws Exception {
        CreateActivity a = create();
        write(a, "Pictures", "look");
        File photo = new File(a.getCacheDir(), "photo.png");
        // A 600 by 400 PNG in the cache directory stands in for the picture chosen in the picker.
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(600, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        click(a.findViewById(R.id.imageIcon));
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The picker's answer is simulated with a file URI pointing at that PNG.
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        idle();
        String html = editor(a).getHtml();
        // With (?s) the dot also matches line breaks, and the greedy leading .* makes the capture
        // the src of the last img tag in the HTML.
        String src = html.replaceAll("(?s).*<img src=\"([^\"]+)\".*", "$1");
        // The picture is copied into the app's files directory and scaled from 600 to 300 pixels
        // wide.
        assertTrue(src.startsWith(a.getFilesDir().getPath()));
        assertEquals(300, BitmapFactory.decodeFile(src).getWidth());
        click(a.findViewById(R.id.done));

        CreateActivity reopened = row(0);
        // Reopening the note from the list parses its HTML back into an ImageSpan of the same
        // 300-pixel width.
        assertTrue(editor(reopened).getHtml().contains("<img src=\"" + src + "\""));
        ImageSpan[] images = editor(reopened).getText().getSpans(0, editor(reopened).length(), ImageSpan.class);
        assertEquals(300, images[0].getDrawable().getIntrinsicWidth());
    }

    private static Bitmap render(View view) {
        // Draws the view at its current size; Bitmap.createBitmap throws if the view has not been
        // laid out and has zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void stroke(View view, float x, float y) {
        // One press, one move 60 pixels right and 30 down, and a release there make a single short
        // line.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + 60, y + 30, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + 60, y + 30, 0));
    }

    @Test
    public void drawsAndPutsTheDrawingInTheNote() {
        CreateActivity a = create();
        write(a, "Sketch", "see");
        click(a.findViewById(R.id.drawIcon));
        ShadowActivity.IntentForResult request = shadowOf(a).getNextStartedActivityForResult();
        DrawingViewActivity d = open(DrawingViewActivity.class, request.intent);
        DrawingView canvas = d.findViewById(R.id.drawingView);
        View undo = d.findViewById(R.id.undoBtn);
        View redo = d.findViewById(R.id.redoBtn);

        // Background colour item 3 is checked later as the colour of a corner pixel that no stroke
        // reaches.
        click(item(d.getWindow().getDecorView(), R.id.colorBgRecyclerview, 3));
        int[] tools = {R.id.pen, R.id.pencil, R.id.calligraphy, R.id.airBrush, R.id.eraser};
        for (int i = 0; i < tools.length; i++) {
            click(d.findViewById(tools[i]));
            // The selected brush index follows the tool order pen, pencil, calligraphy, air brush,
            // eraser; each of the first four then picks colour 20 minus its index and draws on its
            // own row, y 10, 40, 70 and 100, so every stroke changes pixels.
            assertEquals(i, canvas.getBrushSettings().getSelectedBrush());
            if (i < 4) click(item(d.getWindow().getDecorView(), R.id.colorRecyclerview, 20 - i));
            Bitmap before = render(canvas);
            stroke(canvas, 10, i < 4 ? 10 + 30 * i : 10); // the eraser goes over the pen's stroke
            assertFalse(before.sameAs(render(canvas)));
        }
        // The eraser's option panel is shown while the eraser is selected.
        assertEquals(View.VISIBLE, d.findViewById(R.id.eraserRelativeMain).getVisibility());
        // Undo enables redo; redo reapplies the last stroke and disables redo again, since nothing
        // is left to redo.
        click(undo);
        assertTrue(redo.isEnabled());
        click(redo);
        assertFalse(redo.isEnabled());
        // Undoing the erase-all brings the drawing back before one more pen stroke.
        click(d.findViewById(R.id.eraserAll));
        click(undo);
        click(d.findViewById(R.id.pen));
        stroke(canvas, 100, 100);

        click(d.findViewById(R.id.imageDone));
        assertTrue(d.isFinishing());
        // The drawing comes back as a PNG path under "selectedDrawPath", scaled to 300 pixels
        // wide; its top-right pixel holds the chosen background colour.
        String path = shadowOf(d).getResultIntent().getStringExtra("selectedDrawPath");
        Bitmap png = BitmapFactory.decodeFile(path);
        assertEquals(300, png.getWidth());
        assertEquals(Color.parseColor("#69F0AE"), png.getPixel(299, 0));
        // Passing the drawing screen's result back to the editor inserts an img tag pointing at
        // that path.
        shadowOf(a).receiveResult(request.intent, shadowOf(d).getResultCode(), shadowOf(d).getResultIntent());
        idle();
        assertTrue(editor(a).getHtml().contains("<img src=\"" + path + "\""));
    }

    @Test
    public void recordsSavesPlaysAndDeletesAudio() throws Exception {
        CreateActivity first = create(); // so that the recorded note's id is not 1
        write(first, "Other", "x");
        click(first.findViewById(R.id.done));
        // Granting these permissions lets recording start without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // Every media source reports 65000 ms, which the recording row shows as "01:05".
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(65000, 0));

        CreateActivity a = create();
        write(a, "Voice", "memo");
        click(a.findViewById(R.id.recordingIcon));
        Dialog sheet = dialog();
        // The first tap starts the recorder and switches the label to the stop text; the recording
        // path kept by the activity is the recorder's output path, and the second tap stops it.
        click(sheet.findViewById(R.id.recorderRelative));
        assertEquals(a.getString(R.string.stop_recording), ((TextView) sheet.findViewById(R.id.recorderText)).getText());
        String path = a.currentRecordingPath;
        assertEquals(path, shadowOf(a.mediaRecorder).getOutputPath());
        click(sheet.findViewById(R.id.recorderRelative));
        assertNotEquals("00:00", ((TextView) sheet.findViewById(R.id.countRecorder)).getText().toString());
        new FileOutputStream(path).close(); // what the real recorder writes
        click(sheet.findViewById(R.id.doneBtn));
        // Confirming the sheet adds the one recording to the editor's list.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recorderRecycler)).getAdapter().getItemCount());
        click(a.findViewById(R.id.recordingIcon));
        click(dialog().findViewById(R.id.doneBtn)); // nothing recorded: nothing added
        click(a.findViewById(R.id.recordingIcon));
        click(dialog().findViewById(R.id.recorderRelative));
        click(dialog().findViewById(R.id.closeBtn)); // closing the sheet stops the recorder
        assertNull(a.mediaRecorder);
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recorderRecycler)).getAdapter().getItemCount());
        click(a.findViewById(R.id.done));
        // The note holds the recording's path; the other note from the start of the test is at
        // index 0.
        assertEquals(List.of(path), notes().get(1).getRecordAudio());

        CreateActivity b = row(1);
        View recording = item(b.getWindow().getDecorView(), R.id.recorderRecycler, 0);
        assertEquals("01:05", ((TextView) recording.findViewById(R.id.recorderSecond)).getText().toString());
        // Tapping the row starts playback, shown by the pause icon.
        click(recording);
        assertEquals(R.drawable.recording_icon_pause,
                shadowOf(((ImageView) recording.findViewById(R.id.recorderPlay)).getDrawable()).getCreatedFromResId());
        // Confirmed deletion empties the list, clears the path in the stored note and deletes the
        // file.
        click(recording.findViewById(R.id.recorderDelete));
        click(dialog().findViewById(R.id.okBtn));
        assertEquals(0, ((RecyclerView) b.findViewById(R.id.recorderRecycler)).getAdapter().getItemCount());
        assertTrue(db().getNoteById(b.noteId).getRecordAudio().isEmpty());
        assertFalse(new File(path).exists());
    }

    @Test
    public void setsAReminderThatFiresANotification() {
        // Joda months are 1-based here, so the clock stands at 10:00 on 5 March 2036.
        DateTimeUtils.setCurrentMillisFixed(new DateTime(2036, 3, 5, 10, 0).getMillis());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        // Gym's reminder at 21:05 is still ahead of the frozen clock, while Old's at 08:00 has
        // already passed.
        NoteList gym = new NoteList(), past = new NoteList();
        gym.setTitle("Gym");
        gym.setRecordAudio(List.of());
        past.setRecordAudio(List.of());
        gym.setSubTitle("legs");
        gym.setReminderDate("05-03-2036");
        gym.setReminderTime("09:05:00 pm"); // the same time as the Dentist reminder below
        db().insert(gym);
        past.setTitle("Old");
        past.setSubTitle("");
        past.setReminderDate("05-03-2036");
        past.setReminderTime("08:00:00 am"); // passed already: not set again
        db().insert(past);
        CreateActivity a = create();
        write(a, "Dentist", "at nine\nbring card");
        click(a.findViewById(R.id.reminderIcon));
        Dialog reminder = dialog();
        // 9:30 on the same day is before 10:00, so it is refused with the time_current toast;
        // 21:05 is accepted and shown in the dialog.
        pickDate(reminder.findViewById(R.id.dateSelect), 2036, 2, 5);
        pickTime(reminder.findViewById(R.id.timeSelect), 9, 30);
        assertEquals(a.getString(R.string.time_current), ShadowToast.getTextOfLatestToast());
        pickTime(reminder.findViewById(R.id.timeSelect), 21, 5);
        assertEquals("05-03-2036 09:05:00 pm",
                ((TextView) reminder.findViewById(R.id.dateText)).getText() + " " + ((TextView) reminder.findViewById(R.id.timeText)).getText());
        click(reminder.findViewById(R.id.saveBtn));
        // Saving the reminder closes the dialog before the note itself is saved.
        assertFalse(reminder.isShowing());
        click(a.findViewById(R.id.done));
        // Dentist is saved after the two inserted notes, so it is at index 2.
        NoteList n = notes().get(2);
        assertEquals("05-03-2036 09:05:00 pm", n.getReminderDate() + " " + n.getReminderTime());

        AlarmManager alarms = (AlarmManager) a.getSystemService(Context.ALARM_SERVICE);
        List<ShadowAlarmManager.ScheduledAlarm> set = shadowOf(alarms).getScheduledAlarms();
        assertEquals(2, set.size()); // Gym's and Dentist's, under their note ids
        ShadowAlarmManager.ScheduledAlarm alarm = set.get(0);
        // The first scheduled alarm fires at 21:05 on the day, as a wall-clock alarm that wakes
        // the device.
        assertEquals(new DateTime(2036, 3, 5, 21, 5).getMillis(), alarm.getTriggerAtMs());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.getType());
        DateTimeUtils.setCurrentMillisFixed(alarm.getTriggerAtMs() + 2500); // alarms come a little late
        // Firing both alarms posts two notifications; the one whose title is not Gym belongs to
        // Dentist.
        for (ShadowAlarmManager.ScheduledAlarm each : set) shadowOf(alarms).fireAlarm(each);
        idle();
        NotificationManager nm = (NotificationManager) a.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> all = shadowOf(nm).getAllNotifications();
        assertEquals(2, all.size());
        Notification posted = all.stream().filter(x -> !"Gym".equals(x.extras.getString(Notification.EXTRA_TITLE)))
                .findFirst().get();
        assertEquals("Notes Reminder", posted.getChannelId());
        assertEquals("Dentist", posted.extras.getString(Notification.EXTRA_TITLE));
        // The plain text of the stored HTML; its first two lines are the first paragraph and the break after it.
        assertEquals("at nine\n", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // Firing the alarms also queued a job for ReminderNotificationService.
        assertEquals(ReminderNotificationService.class.getName(),
                a.getSystemService(JobScheduler.class).getAllPendingJobs().get(0).getService().getClassName());
        // The service is built directly and sent two requests; the Gym notification is found under
        // id 8, its noteId.
        ReminderNotificationService service = Robolectric.buildService(ReminderNotificationService.class).create().get();
        service.onHandleWork(new Intent().putExtra("title", "Dentist").putExtra("noteId", 7));
        service.onHandleWork(new Intent().putExtra("title", "Gym").putExtra("noteId", 8));
        PendingIntent tap = shadowOf(nm).getNotification(8).contentIntent; // a tap opens its own reminder
        assertEquals("Gym", shadowOf(tap).getSavedIntent().getStringExtra("NotesList"));

        // The menu icon leads to Settings, whose reminders row opens ReminderActivity; row 2 there
        // is Dentist.
        click(main.findViewById(R.id.menuIcon));
        SettingActivity settings = open(SettingActivity.class, shadowOf(main).getNextStartedActivity());
        click(settings.findViewById(R.id.ReminderLinear));
        ReminderActivity reminders = open(ReminderActivity.class, shadowOf(settings).getNextStartedActivity());
        View row = item(reminders.getWindow().getDecorView(), R.id.reminderRecycler, 2);
        assertEquals("Dentist", ((TextView) row.findViewById(R.id.title)).getText().toString());

        CreateActivity b = row(2); // a changed reminder replaces the stored one
        click(b.findViewById(R.id.reminderIcon));
        // The reminder dialog is reached through the activity's field; saving 22:00 schedules a
        // new alarm without pressing done.
        pickTime(b.reminderDialog.findViewById(R.id.timeSelect), 22, 0);
        click(b.reminderDialog.findViewById(R.id.saveBtn));
        long later = new DateTime(2036, 3, 5, 22, 0).getMillis();
        assertTrue(shadowOf(alarms).getScheduledAlarms().stream().anyMatch(x -> x.getTriggerAtMs() == later));
    }

    @Test
    public void nativeAdAndRatePromptLeaveTheEditorWorking() throws Exception {
        // A temporary properties file turns ads on and sets the small native ad unit; the
        // "remoteconfig.file" property is cleared once the fetch has run.
        File config = File.createTempFile("ads", ".properties");
        Files.writeString(config.toPath(), "App_Ads_Status=true\nNote_Google_Native_Small=native-small\n");
        System.setProperty("remoteconfig.file", config.getPath());
        Context app = RuntimeEnvironment.getApplication();
        AdsManager.INSTANCE.fetchRemoteConfig(app, () -> { });
        idle();
        System.clearProperty("remoteconfig.file");
        // The device is reported online so that the ad is loaded.
        MainActivityTest.online(true);

        CreateActivity a = null;
        for (int i = 0; i < 5; i++) a = create(); // the fifth opening asks for a rating
        AlertDialog rate = (AlertDialog) dialog();
        assertTrue(rate.isShowing());
        // The native ad view sits in the editor's ad container while the rating prompt is showing.
        assertTrue(((ViewGroup) a.findViewById(R.id.nativeContainer)).getChildAt(0) instanceof NativeAdView);
        // Declining the rating prompt leaves the editor usable, and the note still saves.
        click(rate.getButton(DialogInterface.BUTTON_NEGATIVE));
        write(a, "With ads", "still saved");
        click(a.findViewById(R.id.done));
        assertEquals("With ads", notes().get(0).getTitle());
    }
}
