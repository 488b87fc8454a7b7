/*
 * Exercises CreateActivity's background-theme and sticker panels against a FeedServer that is
 * started for each test over a temporary folder, with its URL published under the "feed.url"
 * system property. Each test opens a fresh note editor through open and drives it with clicks. It
 * then polls with await until downloads finish on background threads and their results reach the
 * main Looper. Files are deleted from the served folder partway through, to check how a cell
 * recovers when its download fails. The last test cuts connectivity and checks the toast that
 * replaces each panel.
 */
package com.jalrovia.notebook.notepad.NoteActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.example.content.FeedServer;
import com.jalrovia.notebook.notepad.NoteDataBase.DbManager;
import com.jalrovia.notebook.notepad.NoteModelClass.NoteList;
import com.jalrovia.notebook.notepad.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The background and sticker panels of the note editor, fed by the feed stand-in (stubs/) on this machine. */
@RunWith(RobolectricTestRunner.class)
public class FeedPanelsTest {
    /**
     * Root of the served content; tests delete files under it, such as backgrounds/bg2_mint.png,
     * so the feed stops serving them. JUnit removes the folder after each test.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    /**
     * Started in startFeed and stopped in stopFeed, so every test gets its own server.
     */
    private FeedServer feed;

    @Before
    public void startFeed() throws Exception {
        // The server is given the temporary folder's root, which is why deletions under tmp change
        // what it serves.
        feed = FeedServer.start(tmp.getRoot().toPath());
        // The code under test finds the feed through this property, so it must be set before any
        // activity is built.
        System.setProperty("feed.url", feed.feedUrl());
    }

    @After
    public void stopFeed() {
        // Cleared so the URL of a stopped server does not carry into later tests in the same JVM.
        System.clearProperty("feed.url");
        feed.stop();
    }

    /** Robolectric's active network, marked validated (what Utils.hasInternetConnection asks for). */
    private static CreateActivity open(Intent intent) {
        // setup() takes the activity through create, start and resume; idling afterwards runs
        // whatever it posted to the main Looper while starting.
        CreateActivity activity = Robolectric.buildActivity(CreateActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Intent newNote() {
        return new Intent(RuntimeEnvironment.getApplication(), CreateActivity.class);
    }

    /** Volley and the downloads answer on their own threads and hand back to the main Looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds of 50 ms Looper time plus 50 ms real sleep, so roughly 15 s of wall
        // clock before giving up. The sleep lets the network threads make progress between rounds.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(50);
        }
        // Checked once more so a condition that turned true in the last round still passes.
        assertTrue("timed out", done.getAsBoolean());
    }

    private static View cell(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a position with no bound holder, which
        // surfaces here as a NullPointerException rather than an assertion failure.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void pickedBackgroundAppliesAfterItsDownloadAndIsSavedWithTheNote() throws Exception {
        // Marks the active network as having internet and being validated, so the panels try to
        // fetch.
        MainActivityTest.online(true);
        CreateActivity activity = open(newNote());
        // The loading indicator hides once the theme list has arrived; clicking earlier would open
        // an empty panel.
        await(() -> activity.binding.themeLoading.getVisibility() == View.GONE);
        activity.binding.themeIcon.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.binding.themeLayout.getVisibility());
        RecyclerView list = activity.binding.themeRecycler;
        // Four feed themes; the first cell is the app's fixed "no background" cell.
        assertEquals(4, list.getAdapter().getItemCount());
        View sky = cell(list, 1);
        // The sky theme is not on the device yet, so its cell offers a download.
        assertEquals(View.VISIBLE, sky.findViewById(R.id.download).getVisibility());

        // The first click only starts the download; bgTheme stays null until a later click applies
        // the theme.
        sky.performClick();
        assertNull(activity.bgTheme);
        // Downloaded backgrounds are stored under files/images with the feed's file name.
        File image = new File(activity.getFilesDir(), "images/bg1_sky.png");
        await(() -> image.exists() && sky.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(View.GONE, sky.findViewById(R.id.download).getVisibility());
        // Clicking the cell again once its file exists applies it, setting bgTheme to the local
        // path and painting the root with 0xFFBFE3F7.
        cell(list, 1).performClick();
        assertEquals(image.getPath(), activity.bgTheme);
        assertEquals(0xFFBFE3F7, ((ColorDrawable) activity.binding.rootContainer.getBackground()).getColor());
        // A theme the feed no longer serves: the spinner stops and the download icon is back.
        assertTrue(new File(tmp.getRoot(), "backgrounds/bg2_mint.png").delete());
        View mint = cell(list, 2);
        // Starts a download that the feed can no longer satisfy.
        mint.performClick();
        await(() -> mint.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, mint.findViewById(R.id.download).getVisibility());

        activity.binding.titleEditText.setText("Sky");
        activity.binding.notesEditText.setText("Blue");
        // Done saves the note and finishes the editor.
        activity.binding.done.performClick();
        assertTrue(activity.isFinishing());
        DbManager db = new DbManager(activity);
        db.open();
        // The database starts empty for each Robolectric test, so the only id is the note just
        // saved.
        long id = db.getAllNoteIds().get(0);
        NoteList note = db.getNoteById(id);
        assertEquals(image.getPath(), note.getBgTheme());
        // Colors are stored as six hex digits without alpha; "BFE3F7" matches the 0xFFBFE3F7
        // painted above.
        assertEquals("BFE3F7", note.getLightColor());
        assertEquals("0B3D5C", note.getDarkColor());

        // Reopening by noteId must repaint the saved background without any click.
        CreateActivity reopened = open(newNote().putExtra("noteId", id));
        assertEquals(0xFFBFE3F7, ((ColorDrawable) reopened.binding.rootContainer.getBackground()).getColor());
    }

    @Test
    public void stickerPanelShowsOneTabPerCategoryAndInsertsADownloadedSticker() throws Exception {
        MainActivityTest.online(true);
        CreateActivity activity = open(newNote());
        // Each opening fetches again; the second must not show the categories twice.
        for (int opening = 0; opening < 2; opening++) {
            // Kept so await can tell when a new fetch has installed a fresh adapter.
            Object before = activity.binding.subViewPagerSticker.getAdapter();
            activity.binding.stickerIcon.performClick();
            assertEquals(View.VISIBLE, activity.binding.stickerRelativeLayout.getVisibility());
            await(() -> activity.binding.subViewPagerSticker.getAdapter() != before);
            shadowOf(Looper.getMainLooper()).idle();
            // The feed has two categories, so both the pager and the tab strip hold two entries,
            // on both openings.
            assertEquals(2, activity.binding.subViewPagerSticker.getAdapter().getCount());
            assertEquals(2, activity.binding.subTabSticker.getTabCount());
            // Closing after the first opening makes the second click a fresh opening that fetches
            // again.
            if (opening == 0) activity.binding.closeBtnSticker.performClick();
        }

        // findViewById searches depth-first and returns the first grid under the pager, which
        // belongs to the first category.
        RecyclerView grid = activity.binding.subViewPagerSticker.findViewById(R.id.recyclerView);
        assertEquals(3, grid.getAdapter().getItemCount());
        View sticker = cell(grid, 0);
        // As with backgrounds, the first click only downloads; stickerPath stays null.
        sticker.performClick();
        assertNull(activity.stickerPath);
        // Stickers are saved under files/Sticker.
        File file = new File(activity.getFilesDir(), "Sticker/cool_1.png");
        await(() -> file.exists() && sticker.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        // A click after the download inserts the sticker: stickerPath is set and its path appears
        // in the note's HTML.
        cell(grid, 0).performClick();
        assertEquals(file.getPath(), activity.stickerPath);
        assertTrue(activity.binding.notesEditText.getHtml(), activity.binding.notesEditText.getHtml().contains(file.getPath()));
        // A sticker the feed no longer serves: the spinner stops and the download button is back.
        assertTrue(new File(tmp.getRoot(), "stickers/cool/cool_2.png").delete());
        View gone = cell(grid, 1);
        gone.performClick();
        await(() -> gone.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, gone.findViewById(R.id.download).getVisibility());
    }

    @Test
    public void withoutNetworkThePanelsSayToTurnItOn() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With no default network and no active network info, the connectivity check fails.
        shadowOf(cm).setDefaultNetworkActive(false);
        shadowOf(cm).setActiveNetworkInfo(null);
        CreateActivity activity = open(newNote());
        String turnOn = activity.getString(R.string.Please_turn_on_your_network);

        activity.binding.themeIcon.performClick();
        // The panel stays hidden and only a toast appears.
        assertEquals(turnOn, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.binding.themeLayout.getVisibility());
        // Reset so the next assertion sees the sticker click's toast, not the one left from the
        // theme click.
        ShadowToast.reset();
        activity.binding.stickerIcon.performClick();
        assertEquals(turnOn, ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, activity.binding.stickerRelativeLayout.getVisibility());
    }
}
