/*
 * Builds twelve toolbar items, each wrapping a new style object tied to the given editor, and
 * hands them out through getters. Until bindEditText() runs, every getter returns null; the method
 * can be called again to bind a different editor. No child views are added by this code.
 */
package com.lannetix.are.toolbar;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.lannetix.are.RichEditText;
import com.lannetix.are.style.AlignStyle;
import com.lannetix.are.style.DynamicCharacterStyle;
import com.lannetix.are.style.ImageStyle;
import com.lannetix.are.style.ListStyle;
import com.lannetix.are.style.ToggleStyle;
import com.lannetix.are.toolbar.items.IToolbarItem;
import com.lannetix.are.toolbar.items.ToolbarItem;

/** Holds the editor's toolbar items; bindEditText() binds them to an editor. */
public class DefaultToolbar extends LinearLayout {
    private IToolbarItem boldTb;
    private IToolbarItem italicTb;
    private IToolbarItem underlineTb;
    private IToolbarItem alignLeftTb;
    private IToolbarItem alignCenterTb;
    private IToolbarItem alignRightTb;
    private IToolbarItem listBullet;
    private IToolbarItem listNumber;
    private IToolbarItem imageTb;
    private IToolbarItem fontBgTb;
    private IToolbarItem fontSizeTb;
    private IToolbarItem colorTb;

    public DefaultToolbar(Context context) {
        super(context);
    }

    public DefaultToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Each call makes new ToolbarItem and style objects; items handed out before keep pointing at
     * the editor they were built for.
     */
    public void bindEditText(RichEditText editText) {
        boldTb = new ToolbarItem(new ToggleStyle(editText, Typeface.BOLD));
        italicTb = new ToolbarItem(new ToggleStyle(editText, Typeface.ITALIC));
        underlineTb = new ToolbarItem(new ToggleStyle(editText, ToggleStyle.UNDERLINE));
        // ALIGN_NORMAL and ALIGN_OPPOSITE follow text direction: left and right in left-to-right
        // text, swapped in right-to-left text.
        alignLeftTb = new ToolbarItem(new AlignStyle(editText, Layout.Alignment.ALIGN_NORMAL));
        alignCenterTb = new ToolbarItem(new AlignStyle(editText, Layout.Alignment.ALIGN_CENTER));
        alignRightTb = new ToolbarItem(new AlignStyle(editText, Layout.Alignment.ALIGN_OPPOSITE));
        // The same ListStyle class serves both list items; the boolean is the only difference,
        // true for listNumber and false for listBullet.
        listBullet = new ToolbarItem(new ListStyle(editText, false));
        listNumber = new ToolbarItem(new ListStyle(editText, true));
        imageTb = new ToolbarItem(new ImageStyle(editText));
        // The three DynamicCharacterStyle items differ only in their kind constant: BACKGROUND,
        // SIZE or COLOR.
        fontBgTb = new ToolbarItem(new DynamicCharacterStyle(editText, DynamicCharacterStyle.BACKGROUND));
        fontSizeTb = new ToolbarItem(new DynamicCharacterStyle(editText, DynamicCharacterStyle.SIZE));
        colorTb = new ToolbarItem(new DynamicCharacterStyle(editText, DynamicCharacterStyle.COLOR));
    }

    /**
     * Returns null if bindEditText() has not been called yet, as does every getter below.
     */
    public IToolbarItem getBoldTb() {
        return boldTb;
    }

    public IToolbarItem getItalicTb() {
        return italicTb;
    }

    public IToolbarItem getUnderlineTb() {
        return underlineTb;
    }

    public IToolbarItem getAlignLeftTb() {
        return alignLeftTb;
    }

    public IToolbarItem getAlignCenterTb() {
        return alignCenterTb;
    }

    public IToolbarItem getAlignRightTb() {
        return alignRightTb;
    }

    public IToolbarItem getListBullet() {
        return listBullet;
    }

    public IToolbarItem getListNumber() {
        return listNumber;
    }

    public IToolbarItem getImageTb() {
        return imageTb;
    }

    public IToolbarItem getFontBgTb() {
        return fontBgTb;
    }

    public IToolbarItem getFontSizeTb() {
        return fontSizeTb;
    }

    public IToolbarItem getColorTb() {
        return colorTb;
    }
}
