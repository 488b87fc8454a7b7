/*
 * Renders a DrawingView into a 200 by 200 bitmap with native graphics to check that one touch
 * stroke changes pixels and that undo restores the blank image and moves the stroke to the redo
 * stack.
 */
package com.jalrovia.notebook.notepad.drawview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingViewTest {

    private static Bitmap render(DrawingView view) {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    private static void touch(DrawingView view, int action, float x, float y) {
        // Down time and event time are both 0 and meta state is 0; only action and position vary.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void strokeChangesPixelsAndUndoTakesItBack() {
        DrawingView view = new DrawingView(RuntimeEnvironment.getApplication(), null);
        view.setUndoAndRedoEnable(true);
        // A one-element array lets the lambda increment a counter it can't reassign.
        int[] draws = {0};
        view.setOnDrawListener(() -> draws[0]++);
        // Laying out at 200 by 200 gives the view the same size as the render bitmap.
        view.layout(0, 0, 200, 200);
        Bitmap before = render(view);

        touch(view, MotionEvent.ACTION_DOWN, 20, 20);
        touch(view, MotionEvent.ACTION_MOVE, 100, 100);
        touch(view, MotionEvent.ACTION_MOVE, 180, 40);
        touch(view, MotionEvent.ACTION_UP, 180, 40);
        Bitmap after = render(view);
        // Two moves and an up still count once, so the listener fires per finished stroke.
        assertEquals(1, draws[0]);
        assertFalse(before.sameAs(after));
        // (60,60) lies on the segment from (20,20) to (100,100) and is black; (60,150) is far from
        // both segments and stays white.
        assertEquals(Color.BLACK, after.getPixel(60, 60));
        assertEquals(Color.WHITE, after.getPixel(60, 150));

        assertFalse(view.isUndoStackEmpty());
        view.undo();
        assertTrue(before.sameAs(render(view)));
        assertTrue(view.isUndoStackEmpty());
        assertFalse(view.isRedoStackEmpty());
    }
}
