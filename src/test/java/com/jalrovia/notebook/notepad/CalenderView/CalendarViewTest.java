/*
 * Draws a CalendarView in a plain Activity with native graphics and marks one day of the current
 * month with a scheme colour. The test then finds that day on screen by its exact pixel colour,
 * taps the middle of those pixels, and expects a single click selection of the marked day. Finding
 * the day by colour ties the test to what is drawn, not to the view's cell layout.
 */
package com.jalrovia.notebook.notepad.CalenderView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CalendarViewTest {

    @Test
    public void markedDayIsDrawnInItsColourAndTappingItSelectsIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        CalendarView view = new CalendarView(activity, null);
        activity.setContentView(view);
        Calendar marked = new Calendar();
        marked.setYear(view.getCurYear());
        marked.setMonth(view.getCurMonth());
        // Day 15, or 16 when today is the 15th, so the marked day is never today; both days exist
        // in every month.
        marked.setDay(view.getCurDay() == 15 ? 16 : 15);
        marked.setSchemeColor(0xFF00C853);
        Map<String, Calendar> scheme = new HashMap<>();
        // Keyed by the day's toString(), the same string used to compare the selected day at the
        // end.
        scheme.put(marked.toString(), marked);
        view.setSchemeDate(scheme);
        List<Calendar> selected = new ArrayList<>();
        view.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(Calendar calendar) {
            }

            @Override
            public void onCalendarSelect(Calendar calendar, boolean isClick) {
                assertTrue(isClick);
                selected.add(calendar);
            }
        });
        // Lets layout run so the view has a size; createBitmap() below rejects a zero width or
        // height.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // Averages every pixel that is exactly 0xFF00C853: pixels at (10, 20) and (12, 22) would
        // give a tap at (11, 21). Anti-aliased edges differ in colour and are left out.
        long sumX = 0, sumY = 0, count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) == 0xFF00C853) {
                    sumX += x;
                    sumY += y;
                    count++;
                }
            }
        }
        assertTrue("marked day drawn in its scheme colour", count > 0);

        float x = (float) sumX / count, y = (float) sumY / count;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Exactly one select callback, so the tap was not reported twice.
        assertEquals(1, selected.size());
        assertEquals(marked.toString(), selected.get(0).toString());
    }
}
