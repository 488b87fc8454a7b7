package com.jalrovia.notebook.notepad.NoteAllClass;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.lang.reflect.Field;

/**
 * ViewPager that moves to the next page every interval ms once startAutoScroll is called. With
 * cycle on, the last page is followed by the first; otherwise scrolling stops on the last page.
 */
public class AutoScrollViewPager extends ViewPager {

    private long interval = 1500;
    private boolean cycle = false;
    private boolean stopScrollWhenTouch = false;
    private boolean autoScroll = false;
    private boolean stoppedByTouch = false;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private CustomDurationScroller scroller;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            scrollOnce();
            if (autoScroll) {
                handler.postDelayed(this, interval);
            }
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScroller();
    }

    /**
     * ViewPager keeps its Scroller in a private field, so it is swapped by reflection. If that
     * fails the default scroller stays.
     */
    private void setScroller() {
        try {
            Field scrollerField = ViewPager.class.getDeclaredField("mScroller");
            scrollerField.setAccessible(true);
            Field interpolatorField = ViewPager.class.getDeclaredField("sInterpolator");
            interpolatorField.setAccessible(true);
            scroller = new CustomDurationScroller(getContext(), (Interpolator) interpolatorField.get(null));
            scrollerField.set(this, scroller);
        } catch (Exception e) {
            scroller = null;
        }
    }

    public void startAutoScroll() {
        autoScroll = true;
        handler.removeCallbacks(scrollRunnable);
        handler.postDelayed(scrollRunnable, interval);
    }

    private void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollRunnable);
    }

    private void scrollOnce() {
        PagerAdapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        if (count <= 1) {
            return;
        }
        int next = getCurrentItem() + 1;
        if (next >= count) {
            if (!cycle) {
                stopAutoScroll();
                return;
            }
            next = 0;
        }
        // Automatic moves slide at half speed; swipes keep the normal speed.
        if (scroller != null) {
            scroller.setScaleFactor(2);
        }
        setCurrentItem(next, true);
        if (scroller != null) {
            scroller.setScaleFactor(1);
        }
    }

    /**
     * With stopScrollWhenTouch set, a touch pauses auto-scroll and lifting the finger resumes it.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && autoScroll) {
                stoppedByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
                stoppedByTouch = false;
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }

    public long getInterval() {
        return interval;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public boolean isCycle() {
        return cycle;
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }
}
