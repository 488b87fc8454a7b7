/*
 * Scroller whose scroll animations run for the requested duration multiplied by a settable scale
 * factor.
 */
package com.jalrovia.notebook.notepad.NoteAllClass;

import android.content.Context;
import android.view.animation.Interpolator;
import android.widget.Scroller;

public class CustomDurationScroller extends Scroller {

    public double scaleFactor = 1;

    public CustomDurationScroller(Context context, Interpolator interpolator) {
        super(context, interpolator);
    }

    public void setScaleFactor(double scaleFactor) {
        this.scaleFactor = scaleFactor;
    }

    /**
     * Example: 250 ms at factor 2.0 becomes 500 ms, so the scroll is slower; 100 ms at 0.333 gives
     * 33.3, which the int cast cuts to 33.
     */
    @Override
    public void startScroll(int startX, int startY, int dx, int dy, int duration) {
        // Modify the duration parameter to change the scrolling speed
        super.startScroll(startX, startY, dx, dy, (int) (duration * scaleFactor));
    }
}
