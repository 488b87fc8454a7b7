package com.jalrovia.notebook.notepad.NoteActivity;

import static com.jalrovia.notebook.notepad.NoteActivity.MainActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.jalrovia.notebook.notepad.NoteAllClass.PrefsUtil;
import com.jalrovia.notebook.notepad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class HideDataActivityTest {
    @Test
    public void vaultOpenedThroughThePinListsOnlyTheHiddenNotes() {
        MainActivity main = main();
        write(main, "Open", null);
        write(main, "Hidden", null);
        PrefsUtil.setPin("1234");
        rowMenu(main, 1, R.id.lockItem);

        PasswordActivity password = Robolectric.buildActivity(PasswordActivity.class).setup().get();
        for (int id : new int[]{R.id.one, R.id.two, R.id.three, R.id.four, R.id.Enter}) password.findViewById(id).performClick();
        HideDataActivity vault = Robolectric.buildActivity(HideDataActivity.class,
                shadowOf(password).getNextStartedActivity()).setup().get();
        View root = vault.getWindow().getDecorView();
        assertEquals(Collections.singletonList("Hidden"), titles(root, R.id.hideRecyclerView));
        assertEquals(View.GONE, vault.findViewById(R.id.noDataNotes).getVisibility());
    }
}
