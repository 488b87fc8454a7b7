package com.lannetix.are.toolbar.items;

import com.lannetix.are.style.BaseStyle;

public interface IToolbarItem {
    /** The style this item acts with. */
    BaseStyle getStyle();
}
