/*
 * Drives the back-up screen end to end under Robolectric against a local Drive server. Each test
 * starts a LocalDriveServer in its own temporary folder, publishes its root URL in the
 * "drive.rootUrl" system property and opens a DbManager on the application to seed and inspect
 * notes. openBackUp reaches BackUpActivity the way a user does, through Settings' back-up row and,
 * when asked, the Google sign-in screen first. Drive results arrive asynchronously, so waitFor
 * polls a condition while running the main looper, and outcomes are read from toasts, view
 * visibility and the database. setUp must run before any activity is built, and tearDown stops the
 * server and clears the property.
 */
package com.jalrovia.notebook.notepad.NoteActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.auth.api.signin.internal.SignInHubActivity;
import com.google.api.client.http.ByteArrayContent;
import com.google.api.client.http.javanet.NetHttpTransport;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;
import com.jalrovia.notebook.notepad.NoteAllClass.Utils;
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

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import localdrive.LocalDriveServer;

/** Settings' back-up row, Google sign-in and the back-up screen against the Drive replacement. */
@RunWith(RobolectricTestRunner.class)
public class BackUpActivityTest {
    /**
     * Gives every test a fresh folder for the Drive server's files, removed afterwards, so a
     * backup made in one test is never found by another.
     */
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private LocalDriveServer drive;
    private DbManager db;

    @Before
    public void setUp() throws Exception {
        // The server keeps its files under this test's folder; the property is set before any
        // activity exists, so it is already in place whenever the app builds its Drive client.
        drive = LocalDriveServer.start(tmp.newFolder("drive"), 0);
        System.setProperty("drive.rootUrl", drive.rootUrl());
        MainActivityTest.online(true); // AdUtils.isOnline asks for an internet capability
        // A DbManager opened on the application context, used to seed notes before a backup and to
        // check what a restore wrote.
        db = new DbManager(RuntimeEnvironment.getApplication());
        db.open();
    }

    @After
    public void tearDown() {
        // The server is stopped and the property cleared so the next test starts its own server
        // and sets its own URL.
        drive.stop();
        System.clearProperty("drive.rootUrl");
    }

    @Test
    public void backsUpTwoNotesAndRestoresThemAfterTheyAreDeleted() {
        // The two notes differ only in title and light colour, so the check loop below can rebuild
        // each expected note from its title alone.
        db.insert(note("Shopping", "#FFEEDD"));
        db.insert(note("Work", "#DDEEFF"));
        BackUpActivity backUp = openBackUp(true);
        backUp.findViewById(R.id.BackUpBtn).performClick();
        // Uploading finishes asynchronously and the toast text is the only signal, so the test
        // polls for it rather than idling once.
        waitFor(() -> ShadowToast.showedToast("Backup upload successfully!!!"));
        // Every note is deleted so that whatever appears after the restore can only have come from
        // the backup.
        for (NoteList n : db.getAllNotes()) db.deleteNoteId(n.getNId());
        assertEquals(0, db.getAllNotes().size());

        // No sign-in this time, because the account signed in by the first openBackUp call is
        // still signed in, so Settings goes straight to BackUpActivity.
        BackUpActivity again = openBackUp(false);
        View restore = again.findViewById(R.id.RestoreBtn);
        // The restore button only becomes visible after the screen has found a backup on Drive,
        // which happens after the activity opens.
        waitFor(() -> restore.getVisibility() == View.VISIBLE);
        restore.performClick();
        waitFor(() -> ShadowToast.showedToast("Restore data successfully!!!"));
        assertTrue(ShadowToast.showedToast("Restore completed: 2 notes restored."));
        // Recorded toasts are cleared so the next waitFor cannot match the first restore's success
        // toast; the second restore must then report 0 notes restored, and the count of 2 below
        // shows nothing was duplicated.
        ShadowToast.reset();
        restore.performClick();
        waitFor(() -> ShadowToast.showedToast("Restore data successfully!!!"));
        assertTrue(ShadowToast.showedToast("Restore completed: 0 notes restored."));
        db.open();
        List<NoteList> notes = db.getAllNotes();
        assertEquals(2, notes.size());
        for (NoteList n : notes) {
            // Every note built by note() is pinned, so the restored pinned flag is compared with
            // true.
            NoteList want = note(n.getTitle(), n.getTitle().equals("Shopping") ? "#FFEEDD" : "#DDEEFF");
            assertEquals(Arrays.asList(want.getTitle(), want.getSubTitle(), want.getDate(), want.getCategory(),
                            want.getCategoryID(), want.getLightColor(), want.getDarkColor(), want.getRecordAudio(), true),
                    Arrays.asList(n.getTitle(), n.getSubTitle(), n.getDate(), n.getCategory(), n.getCategoryID(),
                            n.getLightColor(), n.getDarkColor(), n.getRecordAudio(), n.isPinned()));
        }
        // After a backup the last-backup label no longer shows the "never" text; it shows the
        // stored last-backup time formatted by Utils.formatTimestamp.
        String shown = ((TextView) again.findViewById(R.id.tvLastBackupDate)).getText().toString();
        assertNotEquals(again.getString(R.string.never), shown);
        assertEquals(Utils.formatTimestamp(Utils.getLastBackupTime(again)), shown);
    }

    @Test
    public void backUpWithoutNotesAndRestoreWithoutOrFromACorruptBackupSaySo() throws Exception {
        BackUpActivity backUp = openBackUp(true);
        backUp.findViewById(R.id.BackUpBtn).performClick();
        // With no notes the refusal comes without waiting on Drive, so a single idle is enough
        // before the toast is checked.
        idle();
        assertTrue(ShadowToast.showedToast("Please add notes first"));
        assertIdle(backUp);

        // The back-up folder is on Drive but holds no backup.
        Drive.Files files = new Drive.Builder(new NetHttpTransport(), new GsonFactory(),
                r -> r.getHeaders().setAuthorization("Bearer t")).setRootUrl(drive.rootUrl()).build().files();
        String folder = files.create(new File().setName("notesBackupFolder")
                .setMimeType("application/vnd.google-apps.folder")).execute().getId();
        BackUpActivity again = openBackUp(false);
        View restore = again.findViewById(R.id.RestoreBtn);
        waitFor(() -> restore.getVisibility() == View.VISIBLE);
        restore.performClick();
        waitFor(() -> ShadowToast.showedToast("No Backup Available: Please take a backup first!"));
        assertIdle(again);

        // A "notes.db" file in that folder whose bytes are not a database makes the restore fail,
        // with no success toast and the last-backup time still 0.
        files.create(new File().setName("notes.db").setParents(Arrays.asList(folder)),
                new ByteArrayContent("application/octet-stream", "not a database".getBytes())).execute();
        restore.performClick();
        waitFor(() -> ShadowToast.showedToast("Restore failed: the backup could not be read"));
        assertFalse(ShadowToast.showedToast("Restore data successfully!!!"));
        assertEquals(0, Utils.getLastBackupTime(again));
        assertIdle(again);
    }

    /**
     * The resting state of the back-up screen: the image is shown and the lottie animation is
     * gone, which both failure paths must restore.
     */
    private static void assertIdle(Activity backUp) {
        assertEquals(View.VISIBLE, backUp.findViewById(R.id.image).getVisibility());
        assertEquals(View.GONE, backUp.findViewById(R.id.lottie).getVisibility());
    }

    /**
     * Builds a note with fixed values for every field except title and light colour; it is used
     * both to insert notes and to build the expected values after a restore.
     */
    private static NoteList note(String title, String lightColor) {
        NoteList n = new NoteList();
        n.setTitle(title);
        n.setSubTitle("<b>" + title + "</b>");
        n.setDate("5 March, 2026");
        n.setCategory("Home");
        n.setCategoryID(3);
        n.setLightColor(lightColor);
        n.setDarkColor("#112233");
        n.setRecordAudio(Arrays.asList("a.3gp", "b.3gp"));
        n.setPinned(true);
        return n;
    }

    /** Settings -> Back up, through the sign-in screen when no account is signed in yet. */
    private static BackUpActivity openBackUp(boolean signInFirst) {
        // Each call builds a new SettingActivity; clicking its back-up row starts either the
        // sign-in screen or BackUpActivity.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.backUpLinear).performClick();
        idle();
        Intent next = shadowOf(settings).getNextStartedActivity();
        if (signInFirst) {
            assertEquals(SignInHubActivity.class.getName(), next.getComponent().getClassName());
            // The sign-in screen is built from the intent Settings started, and its result code
            // and intent are passed back to Settings as if it had returned, after which Settings
            // starts BackUpActivity.
            Activity signIn = Robolectric.buildActivity(SignInHubActivity.class, next).setup().get();
            shadowOf(settings).receiveResult(next, shadowOf(signIn).getResultCode(), shadowOf(signIn).getResultIntent());
            idle();
            next = shadowOf(settings).getNextStartedActivity();
        }
        assertEquals(BackUpActivity.class.getName(), next.getComponent().getClassName());
        BackUpActivity backUp = Robolectric.buildActivity(BackUpActivity.class, next).setup().get();
        idle();
        return backUp;
    }

    /**
     * Runs every task currently queued on the main looper, including ones posted by background
     * work that has already finished.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Checks the condition up to 500 times, sleeping 20 ms and running the main looper between
     * checks, about 10 seconds in all; if it still fails, the assertion message carries the latest
     * toast text, which usually explains what went wrong.
     */
    private static void waitFor(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
        assertTrue("last toast: " + ShadowToast.getTextOfLatestToast(), done.getAsBoolean());
    }
}
