package com.jalrovia.notebook.notepad.CalenderView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The vertical container that holds the CalendarView in fragment_calendar.
 */
public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
