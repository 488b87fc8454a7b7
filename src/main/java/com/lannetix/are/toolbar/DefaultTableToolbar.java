/*
 * A plain LinearLayout whose three standard view constructors pass straight to the superclass; it
 * adds no children or behaviour of its own.
 */
package com.lannetix.are.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** The table editing dialog's toolbar. */
public class DefaultTableToolbar extends LinearLayout {
    public DefaultTableToolbar(Context context) {
        super(context);
    }

    public DefaultTableToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultTableToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
