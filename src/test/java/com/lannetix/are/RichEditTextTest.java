/*
 * Tests the rich text editor through a DefaultToolbar bound to it: a style is applied by selecting
 * a range and calling its onClick, or by setValue with explicit offsets for the dynamic styles.
 * The tests check that exported HTML carries every style and an image and survives reloading, that
 * bold toggles by selection and reports its state at the caret, and that UndoRedoHelper steps back
 * and forward through edits while reporting can-undo and can-redo.
 */
package com.lannetix.are;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.text.Spanned;
import android.text.style.StyleSpan;

import com.lannetix.are.inner.Html;
import com.lannetix.are.style.BaseStyle;
import com.lannetix.are.style.DynamicCharacterStyle;
import com.lannetix.are.style.ImageStyle;
import com.lannetix.are.toolbar.DefaultToolbar;
import com.lannetix.are.utils.UndoRedoHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class RichEditTextTest {
    private RichEditText editor;
    private DefaultToolbar toolbar;

    @Before
    public void setUp() {
        editor = new RichEditText(RuntimeEnvironment.getApplication());
        toolbar = new DefaultToolbar(RuntimeEnvironment.getApplication());
        toolbar.bindEditText(editor);
    }

    /**
     * Styles act on the current selection, so the range is set before the click.
     */
    private void tap(BaseStyle style, int start, int end) {
        editor.setSelection(start, end);
        style.onClick();
    }

    @Test
    public void htmlSurvivesLoadingBack() throws Exception {
        assertEquals("", editor.getHtml());
        // Offsets: "Bold" 0 to 4, "italic" 5 to 11, "under" 12 to 17, "Red" 18 to 21, "big" 22 to
        // 25, "one" 26 to 29, "two" 30 to 33.
        editor.setText("Bold italic under\nRed big\none\ntwo");
        tap(toolbar.getBoldTb().getStyle(), 0, 4);
        tap(toolbar.getItalicTb().getStyle(), 5, 11);
        tap(toolbar.getUnderlineTb().getStyle(), 12, 17);
        // A collapsed selection at 18 aligns the whole "Red big" line.
        tap(toolbar.getAlignCenterTb().getStyle(), 18, 18);
        DynamicCharacterStyle color = (DynamicCharacterStyle) toolbar.getColorTb().getStyle();
        // Given as ARGB, the colour is exported as the six-digit #FF0000.
        color.setValue("#FFFF0000", 18, 21);
        ((DynamicCharacterStyle) toolbar.getFontSizeTb().getStyle()).setValue("24", 22, 25);
        ((DynamicCharacterStyle) toolbar.getFontBgTb().getStyle()).setValue("#FFFF00", 22, 25);
        tap(toolbar.getListNumber().getStyle(), 26, 26);
        tap(toolbar.getListBullet().getStyle(), 30, 30);

        File png = new File(RuntimeEnvironment.getApplication().getFilesDir(), "a.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The caret is moved to the end so the image goes after "two".
        editor.setSelection(editor.length());
        ((ImageStyle) toolbar.getImageTb().getStyle()).insertImages(Collections.singletonList(png.getPath()), null);

        String html = editor.getHtml();
        for (String part : new String[]{"<b>Bold</b>", "<i>italic</i>", "<u>under</u>", "text-align:center;",
                "color:#FF0000;\">Red", "font-size:24px;\">", "background-color:#FFFF00;",
                "<ol>\n<li dir=\"ltr\">one</li>\n</ol>\n<ul>\n<li dir=\"ltr\">two<img src=\"" + png.getPath() + "\">"}) {
            assertTrue(html, html.contains(part));
        }
        editor.setHtml(html);
        // Reloading the exported HTML and exporting again gives the same string.
        assertEquals(html, editor.getHtml());
        // The image shows in plain text as the object replacement character U+FFFC.
        assertEquals("Bold italic under\nRed big\none\ntwo\uFFFC", editor.getText().toString());
    }

    @Test
    public void boldTogglesOnSelection() {
        editor.setText("Hello world");
        BaseStyle bold = toolbar.getBoldTb().getStyle();
        editor.setSelection(0, 5);
        assertFalse(bold.isChecked());
        bold.onClick();
        assertTrue(bold.isChecked());
        assertTrue(editor.getHtml().contains("<b>Hello</b> world"));
        // A caret inside the bold word reports bold as checked; clicking over the full range again
        // removes it.
        editor.setSelection(3);
        assertTrue(bold.isChecked());
        editor.setSelection(0, 5);
        bold.onClick();
        assertFalse(bold.isChecked());
        assertFalse(editor.getHtml().contains("<b>"));

        Spanned spanned = Html.fromHtml("<p>a <b>b</b></p>");
        StyleSpan[] spans = spanned.getSpans(0, spanned.length(), StyleSpan.class);
        assertEquals(Typeface.BOLD, spans[0].getStyle());
        // In "a b", the bold span starts at index 2, after "a ".
        assertEquals(2, spanned.getSpanStart(spans[0]));
    }

    @Test
    public void undoAndRedo() {
        editor.setHtml("<p dir=\"ltr\">Note</p>");
        // The helper is created after loading, so "Note" is the base state and undo starts
        // unavailable.
        UndoRedoHelper helper = new UndoRedoHelper(editor);
        boolean[] state = new boolean[2];
        helper.setOnStateChangeListener((canUndo, canRedo) -> {
            state[0] = canUndo;
            state[1] = canRedo;
        });
        assertFalse(state[0]);
        // Appending and bolding are separate steps: the first undo removes bold, the second
        // removes " text".
        editor.getText().append(" text");
        tap(toolbar.getBoldTb().getStyle(), 0, 4);
        assertTrue(state[0]);
        String edited = editor.getHtml();

        helper.undo();
        assertEquals("Note text", editor.getText().toString());
        assertFalse(editor.getHtml().contains("<b>"));
        helper.undo();
        assertEquals("Note", editor.getText().toString());
        assertFalse(state[0]);
        assertTrue(state[1]);
        helper.redo();
        // Two redos restore exactly the HTML saved after both edits, leaving nothing to redo.
        helper.redo();
        assertEquals(edited, editor.getHtml());
        assertFalse(state[1]);
    }
}
