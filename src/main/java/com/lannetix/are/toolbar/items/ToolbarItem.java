/*
 * Holds one style, fixed at construction, and returns that same reference from getStyle().
 */
package com.lannetix.are.toolbar.items;

import com.lannetix.are.style.BaseStyle;

public class ToolbarItem implements IToolbarItem {
    private final BaseStyle style;

    public ToolbarItem(BaseStyle style) {
        this.style = style;
    }

    @Override
    public BaseStyle getStyle() {
        return style;
    }
}
