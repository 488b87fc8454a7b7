/*
 * Covers categories from both screens: on the main screen the category strip filters the notes
 * list, and CategoryActivity adds, renames and deletes categories, showing how many notes each one
 * holds. The tests use the static helpers imported from MainActivityTest to open MainActivity,
 * write notes and click through dialogs. rows reads a RecyclerView's visible rows as text and name
 * fills in the category name dialog; both are package-private so other tests can call them.
 * Changes made in CategoryActivity must show up in the main screen's strip once the user goes
 * back.
 */
package com.jalrovia.notebook.notepad.NoteActivity;

import static com.jalrovia.notebook.notepad.NoteActivity.MainActivityTest.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrovia.notebook.notepad.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CategoryActivityTest {
    /**
     * Builds one string per child the RecyclerView has laid out, joining the text found under each
     * given id, so the ids nameCategory and CountCategoryData give strings such as "All( 2 )";
     * rows that are not laid out are not included.
     */
    static List<String> rows(View root, int list, int... ids) {
        RecyclerView recycler = list(root, list);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            StringBuilder row = new StringBuilder();
            for (int id : ids) row.append(text(recycler.getChildAt(i), id));
            rows.add(row.toString());
        }
        return rows;
    }

    /**
     * Types the name into the open category dialog and confirms it with the OK button.
     */
    static void name(String name) {
        ((EditText) top(R.id.categoryEditText)).setText(name);
        click(R.id.okBtn);
    }

    @Test
    public void stripFiltersByCategoryAndCategoryActivityAddsRenamesDeletesWithCounts() {
        MainActivity main = main();
        // One note goes into the Work category and one is written without a category, so the strip
        // and the counts can be checked against them.
        write(main, "Job", null, "Work");
        write(main, "Free", null);
        View root = main.getWindow().getDecorView();
        assertEquals(Arrays.asList("All", "Home", "Work", "Diary"), rows(root, R.id.categoryRecyclerView, R.id.fontTextview));
        // Child 2 of the strip is Work, so only "Job" remains; child 0 is All, which brings both
        // notes back.
        list(root, R.id.categoryRecyclerView).getChildAt(2).performClick();
        idle();
        assertEquals(Arrays.asList("Job"), titles(root, R.id.notesRecycler));
        list(root, R.id.categoryRecyclerView).getChildAt(0).performClick();
        idle();
        assertEquals(Arrays.asList("Job", "Free"), titles(root, R.id.notesRecycler));

        main.findViewById(R.id.addCategory).performClick();
        idle();
        CategoryActivity categories = Robolectric.buildActivity(CategoryActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        View list = categories.getWindow().getDecorView();
        int[] row = {R.id.nameCategory, R.id.CountCategoryData};
        // All counts every note (2), and Work counts the single note filed under it.
        assertEquals(Arrays.asList("All( 2 )", "Home( 0 )", "Work( 1 )", "Diary( 0 )"), rows(list, R.id.categoryRecycler, row));
        // Creating "All" is refused with the already-exists toast checked below, while "Ideas" is
        // added as a fourth category.
        for (String name : new String[]{"All", "Ideas"}) {
            categories.findViewById(R.id.createCategory).performClick();
            idle();
            name(name);
        }
        assertEquals(categories.getString(R.string.all_category_alredy), ShadowToast.getTextOfLatestToast());
        // Row 1 is Home; the menu item with the id share opens the name dialog, which renames Home
        // to House.
        list(list, R.id.categoryRecycler).getChildAt(1).findViewById(R.id.moreIcon).performClick();
        idle();
        click(R.id.share);
        name("House");
        // Row 3 is Diary; deleting it and confirming leaves Ideas in fourth place.
        list(list, R.id.categoryRecycler).getChildAt(3).findViewById(R.id.moreIcon).performClick();
        idle();
        click(R.id.deleteItem);
        click(R.id.okBtn);
        assertEquals(Arrays.asList("All( 2 )", "House( 0 )", "Work( 1 )", "Ideas( 0 )"), rows(list, R.id.categoryRecycler, row));

        // Going back to MainActivity must show the renamed, deleted and added categories in the
        // strip.
        categories.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(Arrays.asList("All", "House", "Work", "Ideas"), rows(root, R.id.categoryRecyclerView, R.id.fontTextview));

        // Settings' category row opens the same CategoryActivity.
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.CategoryLinear).performClick();
        idle();
        assertEquals(CategoryActivity.class.getName(), next(settings));
    }
}
