/*
 * Exercises MainActivity's notes list, its more and row menus, PDF export, the exit dialog and the
 * calendar tab, and provides static helpers that other tests import. main() builds the activity
 * and keeps its controller in mc. write() then pauses it while a CreateActivity, built from the
 * intent the create button started, fills in a title, text and an optional date and category;
 * after Done, main is resumed. Rows are read through list(), which forces a fixed layout so
 * RecyclerView children exist, and popups are reached through top(), which searches the newest
 * window first. The Pdf shadow lets PdfDocument run on the JVM, and idle() advances the main
 * Looper one second per call.
 */
package com.jalrovia.notebook.notepad.NoteActivity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.jalrovia.notebook.notepad.Billing.BillingActivity;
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
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.Pdf.class)
public class MainActivityTest {
    /** FileProvider keeps each authority's folders for the whole JVM; each test has folders of its own. */
    public static void freshFileProvider() {
        ((java.util.Map<?, ?>) org.robolectric.util.ReflectionHelpers.getStaticField(androidx.core.content.FileProvider.class, "sCache")).clear();
    }

    /** The JVM has no PDF library: pages take their size and writeTo writes a minimal PDF (and counts the pages). */
    @Implements(PdfDocument.class)
    public static class Pdf {
        /**
         * Set by nativeWriteTo to the page count at the moment of writing. It is static so a test
         * can read it after an export, and it keeps its last value across tests.
         */
        static int pages;
        /**
         * The PdfDocument instance this shadow is attached to.
         */
        @RealObject PdfDocument real;
        @ForType(PdfDocument.class) interface Real { @Direct PdfDocument.Page startPage(PdfDocument.PageInfo info); }
        @Implementation protected PdfDocument.Page startPage(PdfDocument.PageInfo info) {
            PdfDocument.Page page = reflector(Real.class, real).startPage(info);
            ((ShadowLegacyCanvas) Shadow.extract(page.getCanvas())).setWidth(info.getPageWidth());
            return page;
        }
        /**
         * Any nonzero handle will do: the native shadows shown here that receive it ignore it.
         */
        @Implementation protected long nativeCreateDocument() { return 1; }
        @Implementation protected static long nativeStartPage(long d, int w, int h, int l, int t, int r, int b) {
            // nInitRaster with a zero bitmap handle creates an empty raster canvas for each page.
            return org.robolectric.util.ReflectionHelpers.callStaticMethod(Canvas.class, "nInitRaster",
                    org.robolectric.util.ReflectionHelpers.ClassParameter.from(long.class, 0L)); // a canvas of its own per page
        }
        @Implementation protected void nativeWriteTo(long d, OutputStream out, byte[] chunk) throws Exception {
            out.write("%PDF-1.4\n%%EOF\n".getBytes());
            // getPages holds the pages finished before writeTo, so this counts the whole document.
            pages = real.getPages().size();
        }
    }

    static void idle() {
        // Five steps of 200 ms, one second in all, which runs tasks due in that time, including
        // ones posted while it runs.
        for (int i = 0; i < 5; i++) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
    }

    /** The view with this id in the topmost window that has one (dialogs and popups included). */
    static View top(int id) {
        List<View> roots = WindowManagerGlobal.getInstance().getWindowViews();
        // getWindowViews lists root views in the order they were added, so scanning from the end
        // finds the most recent popup or dialog first. If no window has the id, null is returned
        // and click then throws.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null) return v;
        }
        return null;
    }

    static void click(int id) {
        top(id).performClick();
        // Idling after the click lets the item's effect, such as a dialog or a list reload, finish
        // before the next step.
        idle();
    }

    /**
     * Controller of the most recent main(); write pauses and resumes through it, so write works
     * only on that activity.
     */
    static ActivityController<MainActivity> mc;

    static MainActivity main() {
        mc = Robolectric.buildActivity(MainActivity.class).setup();
        idle();
        return mc.get();
    }

    static void write(MainActivity main, String title, int[] date) {
        // A null category and the default text.
        write(main, title, date, null);
    }

    /** Writes a note through the create button and CreateActivity's Done; date {y, m, d} and category may be null. */
    static void write(MainActivity main, String title, int[] date, String category) {
        // The default body is the title plus " text", for example "Plain" gives "Plain text",
        // which the list test reads back.
        write(main, title, date, category, title + " text");
    }

    static void write(MainActivity main, String title, int[] date, String category, String text) {
        // The button only records an intent. main is paused as if the editor covered it, and the
        // editor is built from that intent.
        main.binding.createBtn.performClick();
        idle();
        mc.pause();
        CreateActivity create = Robolectric.buildActivity(CreateActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        idle();
        ((EditText) create.findViewById(R.id.titleEditText)).setText(title);
        ((EditText) create.findViewById(R.id.notesEditText)).setText(text);
        if (date != null) {
            create.binding.datePicker.performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // DatePickerDialog months are zero-based, so {2024, 3, 5} becomes updateDate(2024, 2,
            // 5).
            picker.updateDate(date[0], date[1] - 1, date[2]);
            picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick();
            idle();
        }
        if (category != null) {
            create.binding.categoryList.performClick();
            idle();
            // The category choices live in a popup; list() lays them out so their rows can be
            // read.
            RecyclerView categories = list(top(R.id.categoryRecycler).getRootView(), R.id.categoryRecycler);
            // Every row whose label equals the category is clicked; the loop does not stop at the
            // first match.
            for (int i = 0; i < categories.getChildCount(); i++) {
                if (text(categories.getChildAt(i), R.id.fontTextview).equals(category)) categories.getChildAt(i).performClick();
            }
        }
        create.findViewById(R.id.done).performClick();
        idle();
        // Done must finish the editor; resuming main afterwards lets it show the saved note.
        assertTrue(create.isFinishing());
        mc.resume();
        idle();
    }

    static RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        // An exact 1000×5000 measure and layout makes RecyclerView bind rows without a real
        // window; rows below 5000 px would not become children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 5000);
        return list;
    }

    static String text(View view, int id) {
        // Trimmed, so padding spaces in item text do not affect comparisons.
        return ((TextView) view.findViewById(id)).getText().toString().trim();
    }

    static List<String> titles(View root, int id) {
        RecyclerView list = list(root, id);
        List<String> titles = new ArrayList<>();
        // Only attached children are read, in on-screen order.
        for (int i = 0; i < list.getChildCount(); i++) titles.add(text(list.getChildAt(i), R.id.title));
        return titles;
    }

    static View row(MainActivity main, int i) {
        // Lays the list out again on each call, so the row reflects the latest data.
        return list(main.getWindow().getDecorView(), R.id.notesRecycler).getChildAt(i);
    }

    static void rowMenu(MainActivity main, int i, int item) {
        // Opens the row's popup, then clicks the item in the topmost window, which is that popup.
        row(main, i).findViewById(R.id.moreIcon).performClick();
        idle();
        click(item);
    }

    static boolean shown(MainActivity main, int id) {
        // Looks only at the first row.
        return row(main, 0).findViewById(id).getVisibility() == View.VISIBLE;
    }

    public static void online(boolean on) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        // When off, the capabilities stay empty, so both INTERNET and VALIDATED are missing.
        if (on) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        if (on) shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        // Applied to whichever network is currently active.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), caps);
    }

    static String next(android.app.Activity activity) {
        // Consumes the next started intent; a second call sees the one after it, or null.
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void notesTabListsNotesPinnedFirstWithTheirDetails() {
        MainActivity main = main();
        // The empty-state view is a sibling of the list under the same parent.
        View empty = ((View) main.findViewById(R.id.notesRecycler).getParent()).findViewById(R.id.noDataNotes);
        assertEquals(View.VISIBLE, empty.getVisibility());
        write(main, "Plain", null);
        DbManager db = new DbManager(main);
        db.open();
        NoteList note = new NoteList();
        note.setTitle("Pinned");
        note.setSubTitle("<p>see<img src=\"/x.png\">pic</p>");
        note.setDate("1 January, 2025");
        note.setRecordAudio(new ArrayList<>());
        note.setReminderDate("1 January, 2025");
        note.setReminderTime("02:30:00 PM");
        note.setPinned(true);
        note.setHide(true);
        // Inserted directly, bypassing CreateActivity: pinned and hidden, with an HTML subtitle
        // and a reminder time.
        db.insert(note);
        // The broadcast makes the notes list reload, since the insert did not pass through the
        // editor.
        main.sendBroadcast(new Intent("notesAdapter"));
        idle();

        assertEquals(View.GONE, empty.getVisibility());
        // The pinned note comes first even though it was written last.
        assertEquals(Arrays.asList("Pinned", "Plain"), titles(main.getWindow().getDecorView(), R.id.notesRecycler));
        View pinned = row(main, 0), plain = row(main, 1);
        // Tags are dropped from the subtitle: "<p>see<img …>pic</p>" shows as "seepic".
        assertEquals("seepic", text(pinned, R.id.SubTitle));
        assertEquals("1 January, 2025", text(pinned, R.id.date));
        // The reminder shows hours and minutes only: "02:30:00 PM" becomes "02:30 PM".
        assertEquals("02:30 PM", text(pinned, R.id.reminderText));
        assertTrue(shown(main, R.id.pinIcon) && shown(main, R.id.lockIcon));
        assertEquals("Plain text", text(plain, R.id.SubTitle));
        assertEquals(View.GONE, plain.findViewById(R.id.pinIcon).getVisibility());
        // Without a reminder the block is INVISIBLE rather than GONE, so it keeps its space in the
        // row.
        assertEquals(View.INVISIBLE, plain.findViewById(R.id.reminderLin).getVisibility());
    }

    @Test
    public void moreMenuSwitchesGridAndSortsByNameAndByDate() {
        MainActivity main = main();
        write(main, "Cherry", new int[]{2023, 12, 2});
        write(main, "Banana", new int[]{2025, 1, 10});
        write(main, "Apple", new int[]{2024, 3, 5});
        View root = main.getWindow().getDecorView();

        main.binding.moreIcon.performClick();
        idle();
        // In the main more menu, pinItem toggles grid view, where a subtitle may run to 6 lines
        // instead of 2.
        click(R.id.pinItem);
        assertEquals(6, ((TextView) row(main, 0).findViewById(R.id.SubTitle)).getMaxLines());
        main.binding.moreIcon.performClick();
        idle();
        // While in grid view, the same item is labelled "list view".
        assertEquals(main.getString(R.string.list_view), text(top(R.id.pinItem), R.id.gridText));
        top(R.id.pinItem).performClick();
        idle();
        assertEquals(2, ((TextView) row(main, 0).findViewById(R.id.SubTitle)).getMaxLines());

        for (int radio : new int[]{R.id.sortByNameRadio, R.id.sortByDateRadio}) {
            main.binding.moreIcon.performClick();
            idle();
            // In this menu deleteItem opens the sort dialog.
            click(R.id.deleteItem);
            click(radio);
            click(R.id.saveBtn);
            // By date, the order is oldest first: Cherry (2 Dec 2023), Apple (5 Mar 2024), Banana
            // (10 Jan 2025).
            assertEquals(radio == R.id.sortByNameRadio ? Arrays.asList("Apple", "Banana", "Cherry")
                    : Arrays.asList("Cherry", "Apple", "Banana"), titles(root, R.id.notesRecycler));
        }
    }

    @Test
    public void rowMenuPinsSharesAndDeletes() {
        MainActivity main = main();
        write(main, "One", null);
        write(main, "Two", null, null, "first idea\nsecond idea");
        View root = main.getWindow().getDecorView();
        // Row 1 is "Two"; pinning moves it above "One".
        rowMenu(main, 1, R.id.pinItem);
        assertEquals(Arrays.asList("Two", "One"), titles(root, R.id.notesRecycler));
        assertTrue(shown(main, R.id.pinIcon));

        rowMenu(main, 0, R.id.shareItem);
        // The send intent arrives wrapped in a chooser, under EXTRA_INTENT.
        Intent send = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The title comes first, and each line break in the body is doubled: "first idea\nsecond
        // idea" becomes "first idea\n\nsecond idea".
        assertEquals("Title: Two\n\nfirst idea\n\nsecond idea", send.getStringExtra(Intent.EXTRA_TEXT));

        rowMenu(main, 0, R.id.deleteItem);
        // Deleting asks for confirmation, and the row disappears only after OK.
        click(R.id.okBtn);
        assertEquals(Collections.singletonList("One"), titles(root, R.id.notesRecycler));
        DbManager db = new DbManager(main);
        db.open();
        assertEquals(1, db.getAllNotes().size());
    }

    @Test
    public void rowMenuLocksWithThePinAndLockedNotesOpenThroughIt() {
        MainActivity main = main();
        write(main, "Secret", null);
        rowMenu(main, 0, R.id.lockItem);
        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        // Keys 1, 2, 3, 4 and Enter are pressed twice, which sets the PIN to 1234.
        for (int i = 0; i < 2; i++) for (int id : new int[]{R.id.one, R.id.two, R.id.three, R.id.four, R.id.Enter}) password.findViewById(id).performClick();
        assertEquals("1234", PrefsUtil.getPin());

        // With a PIN in place, the lock item locks the note immediately.
        rowMenu(main, 0, R.id.lockItem);
        assertTrue(shown(main, R.id.lockIcon));
        // Tapping a locked row goes through PasswordActivity, and the correct PIN then opens the
        // editor.
        row(main, 0).performClick();
        idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(PasswordActivity.class.getName(), open.getComponent().getClassName());
        password = Robolectric.buildActivity(PasswordActivity.class, open).setup().get();
        for (int id : new int[]{R.id.one, R.id.two, R.id.three, R.id.four, R.id.Enter}) password.findViewById(id).performClick();
        assertEquals(CreateActivity.class.getName(), next(password));

        // On a locked note, the lock item asks for the PIN in a dialog. A wrong PIN sets an error
        // on the field, and the right one unlocks the note.
        rowMenu(main, 0, R.id.lockItem);
        EditText pin = (EditText) top(R.id.passEditText);
        pin.setText("9999");
        click(R.id.okBtn);
        assertEquals(main.getString(R.string.wrong_password), pin.getError().toString());
        pin.setText("1234");
        click(R.id.okBtn);
        assertFalse(shown(main, R.id.lockIcon));
    }

    @Test
    public void pdfExportAsksForThePurchaseUntilPaidThenWritesAndOffersThePdf() {
        // Export shares the file through FileProvider, whose cached folders must be cleared for
        // this test.
        freshFileProvider();
        MainActivity main = main();
        // 80 lines give a body long enough to need more than one PDF page.
        write(main, "Report", null, null, String.join("\n", Collections.nCopies(80, "line")));
        online(true);
        // Without a purchase and online, export sends the user to BillingActivity.
        rowMenu(main, 0, R.id.pdfItem);
        assertEquals(BillingActivity.class.getName(), next(main));
        // Offline, export starts nothing and only shows a toast.
        online(false);
        rowMenu(main, 0, R.id.pdfItem);
        assertNull(next(main));
        assertEquals(main.getString(R.string.Please_turn_on_your_network), ShadowToast.getTextOfLatestToast());

        try {
            // A subscription purchase for "three_months" is in place while SplashActivity is
            // built; after that, export goes ahead.
            BillingClient.setTestPurchases(BillingClient.ProductType.SUBS, Collections.singletonList(
                    new Purchase("{\"purchaseToken\":\"t\",\"productId\":\"three_months\"}", "")));
            Robolectric.buildActivity(SplashActivity.class).setup();
            idle();
        } catch (Exception e) {
            throw new AssertionError(e);
        } finally {
            // Cleared in finally so later tests see no purchase even if the splash screen throws.
            BillingClient.setTestPurchases(BillingClient.ProductType.SUBS, null);
        }
        rowMenu(main, 0, R.id.pdfItem);
        // The viewer intent is wrapped in a chooser and carries a content URI under the app's
        // FileProvider authority.
        Intent view = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("com.jalrovia.notebook.notepad.provider", view.getData().getAuthority());
        // The last path segment is the file name inside the external files folder named after the
        // app.
        File pdf = new File(main.getExternalFilesDir(main.getString(R.string.app_name)), view.getData().getLastPathSegment());
        assertTrue(pdf.length() > 0);
        assertTrue(Pdf.pages > 1);
    }

    @Test
    public void notesListKeepsTheStripsCategoryAndWorksAfterItsViewIsRecreated() {
        MainActivity main = main();
        write(main, "Job", null, "Work");
        View root = main.getWindow().getDecorView();
        // The third chip in the category strip narrows the list before the next note is written.
        list(root, R.id.categoryRecyclerView).getChildAt(2).performClick();
        idle();
        write(main, "Free", null); // the strip goes back to "All" on return
        assertEquals(Arrays.asList("Job", "Free"), titles(root, R.id.notesRecycler));

        // Detaching and attaching each fragment rebuilds its views, which must not lose the list
        // or register the broadcast receivers again.
        androidx.fragment.app.FragmentManager pages = main.getSupportFragmentManager();
        for (androidx.fragment.app.Fragment page : pages.getFragments()) {
            pages.beginTransaction().detach(page).commitNow();
            pages.beginTransaction().attach(page).commitNow();
        }
        idle();
        assertEquals(Arrays.asList("Job", "Free"), titles(root, R.id.notesRecycler));
        for (String action : new String[]{"notesFragmentRef", "calenderFragment"}) {
            // Exactly one receiver per action, so the rebuild added no duplicates.
            assertEquals(1, shadowOf(main.getApplication()).getReceiversForIntent(new Intent(action)).size());
        }
    }

    @Test
    public void backOpensTheExitDialogNoStaysYesFinishes() {
        MainActivity main = main();
        // Back opens the exit dialog rather than finishing at once.
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
        click(R.id.noBtn);
        assertFalse(main.isFinishing());
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
        click(R.id.yesBtn);
        assertTrue(main.isFinishing());
    }

    @Test
    public void calendarMarksDaysWithNotesListsTheTappedDayAndCreatesNotesOnIt() {
        MainActivity main = main();
        main.binding.calendarRelative.performClick();
        idle();
        // The visible month is the page whose left edge equals the pager's scroll position.
        ViewPager months = main.findViewById(R.id.vp_month);
        View month = null;
        for (int i = 0; i < months.getChildCount(); i++) {
            if (months.getChildAt(i).getLeft() == months.getScrollX()) month = months.getChildAt(i);
        }
        java.util.Calendar day = java.util.Calendar.getInstance();
        // The tapped day is the 10th, or the 11th when today is the 10th, so it is never today.
        boolean tenth = day.get(java.util.Calendar.DAY_OF_MONTH) != 10;
        day.set(java.util.Calendar.DAY_OF_MONTH, 1);
        // The grid index is the weekday of the 1st (Sunday is 0) plus the day minus one. For a
        // month starting on Wednesday (DAY_OF_WEEK 4), the 10th is 3 + 9 = 12: row 1, column 5.
        int cell = day.get(java.util.Calendar.DAY_OF_WEEK) - 1 + (tenth ? 9 : 10);
        day.set(java.util.Calendar.DAY_OF_MONTH, tenth ? 10 : 11);
        // The tap aims at the centre of a cell in a 7×6 grid; for cell 12, x = 5.5 × width/7 and y
        // = 1.5 × height/6.
        float x = (cell % 7 + 0.5f) * (month.getWidth() / 7f), y = (cell / 7 + 0.5f) * (month.getHeight() / 6f);
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same time and place make a tap.
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        idle();
        SimpleDateFormat format = new SimpleDateFormat("d MMMM, yyyy", Locale.getDefault());
        assertEquals(format.format(day.getTime()), text(main.getWindow().getDecorView(), R.id.monthAndYearText));
        View calendarList = main.findViewById(R.id.calenderRecyclerView);
        // No notes exist on that day yet, so the empty view shows.
        assertEquals(View.VISIBLE, ((View) calendarList.getParent()).findViewById(R.id.noDataNotes).getVisibility());

        // A note written with no date picked takes the day selected in the calendar.
        write(main, "Dated", null);
        DbManager db = new DbManager(main);
        db.open();
        NoteList note = db.getAllNotes().get(0);
        assertEquals(format.format(day.getTime()), note.getDate());
        assertEquals((tenth ? 10 : 11) + "", note.getDateS());
        // Month and year are stored as "month,year" with a one-based month, for example "3,2025".
        assertEquals((day.get(java.util.Calendar.MONTH) + 1) + "," + day.get(java.util.Calendar.YEAR), note.getMonthYearS());
        assertEquals(Collections.singletonList("Dated"), titles(main.getWindow().getDecorView(), R.id.calenderRecyclerView));
        List<String> marks = new ArrayList<>();
        // This canvas records only filled circles, which are the day marks, as "x,y,color".
        month.draw(new Canvas() {
            @Override
            public void drawCircle(float cx, float cy, float r, Paint paint) {
                if (paint.getStyle() == Paint.Style.FILL) marks.add(Math.round(cx) + "," + Math.round(cy) + "," + paint.getColor());
            }
        });
        // Exactly one mark, drawn at the tapped cell's centre in the hover color.
        assertEquals(Collections.singletonList(Math.round(x) + "," + Math.round(y) + "," + ContextCompat.getColor(main, R.color.hover)), marks);

        // The current-day button returns the header to today's date.
        click(R.id.currentCalendarRelative);
        assertEquals(format.format(new java.util.Date()), text(main.getWindow().getDecorView(), R.id.monthAndYearText));
    }
}
