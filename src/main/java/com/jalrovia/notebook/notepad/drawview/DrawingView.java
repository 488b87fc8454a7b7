/*
 * Touches build a Stroke in current, drawn live over an offscreen bitmap. On lift it is committed:
 * pushed onto undoStack, redoStack emptied, and painted into the bitmap. Undo and redo move
 * strokes between the two lists, and redraw replays the whole undo list into a cleared bitmap; the
 * bitmap is also rebuilt on every size change. The background colour is painted outside the
 * bitmap, so the eraser and clear only make bitmap pixels transparent.
 */
package com.jalrovia.notebook.notepad.drawview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.jalrovia.notebook.notepad.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Finger drawing over a background colour. Finished strokes are kept in order so that undo and
 * redo can redraw them; a clear is kept as a stroke without a path.
 */
public class DrawingView extends View {

    /**
     * Indexed by brush number: [0] is the min and [1] the max stroke dimension resource.
     */
    private static final int[][] STROKE_SIZES = {
            {R.dimen.pen_min_stroke_size, R.dimen.pen_max_stroke_size},
            {R.dimen.pencil_min_stroke_size, R.dimen.pencil_max_stroke_size},
            {R.dimen.calligraphy_min_stroke_size, R.dimen.calligraphy_max_stroke_size},
            {R.dimen.brush0_min_stroke_size, R.dimen.brush0_max_stroke_size},
            {R.dimen.eraser_min_stroke_size, R.dimen.eraser_max_stroke_size}};

    private final BrushSettings brushSettings;
    private final List<Stroke> undoStack = new ArrayList<>();
    private final List<Stroke> redoStack = new ArrayList<>();
    /**
     * When false, both isEmpty checks report true, so undo and redo do nothing, though commits
     * still add to undoStack.
     */
    private boolean undoAndRedoEnable;
    private int drawingBackground;
    private OnDrawListener onDrawListener;
    private Bitmap bitmap;
    private Canvas bitmapCanvas;
    private Stroke current;

    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DrawingView);
        brushSettings = new BrushSettings(a.getInt(R.styleable.DrawingView_brush, 0),
                a.getFloat(R.styleable.DrawingView_brush_size, 0.5f),
                a.getColor(R.styleable.DrawingView_brush_color, Color.BLACK));
        drawingBackground = a.getColor(R.styleable.DrawingView_drawing_background_color, Color.WHITE);
        a.recycle();
    }

    public BrushSettings getBrushSettings() {
        return brushSettings;
    }

    public void setDrawingBackground(int color) {
        drawingBackground = color;
        invalidate();
        // Fires the settings callback so an attached BrushView repaints its sample on the new
        // background.
        brushSettings.changed();
    }

    int getDrawingBackground() {
        return drawingBackground;
    }

    public void setOnDrawListener(OnDrawListener onDrawListener) {
        this.onDrawListener = onDrawListener;
    }

    public void setUndoAndRedoEnable(boolean enable) {
        undoAndRedoEnable = enable;
    }

    public boolean isUndoStackEmpty() {
        return !undoAndRedoEnable || undoStack.isEmpty();
    }

    public boolean isRedoStackEmpty() {
        return !undoAndRedoEnable || redoStack.isEmpty();
    }

    public void undo() {
        if (!isUndoStackEmpty()) {
            redoStack.add(undoStack.remove(undoStack.size() - 1));
            redraw();
        }
    }

    public void redo() {
        if (!isRedoStackEmpty()) {
            undoStack.add(redoStack.remove(redoStack.size() - 1));
            redraw();
        }
    }

    /**
     * Returns false when there was nothing to clear.
     */
    public boolean clear() {
        // False when nothing was drawn yet or the last entry is already a clear, so repeated
        // clears add only one entry.
        if (undoStack.isEmpty() || undoStack.get(undoStack.size() - 1).path == null) {
            return false;
        }
        // Width 0 gives a null path, which draw treats as a clear. Because it sits in undoStack,
        // undo removes it and redraw brings back the earlier strokes.
        commit(new Stroke(4, 0, 0));
        return true;
    }

    Stroke newStroke() {
        int brush = brushSettings.getSelectedBrush();
        float min = getResources().getDimension(STROKE_SIZES[brush][0]);
        float max = getResources().getDimension(STROKE_SIZES[brush][1]);
        // The 0..1 size maps linearly into the brush's pixel range; for example min 2, max 20,
        // size 0.5 gives 2 + 18·0.5 = 11.
        return new Stroke(brush, min + (max - min) * brushSettings.getSelectedBrushSize(), brushSettings.getColor());
    }

    private void commit(Stroke stroke) {
        undoStack.add(stroke);
        // Any new stroke discards the redo history.
        redoStack.clear();
        // Before the first layout there is no bitmap; the stroke is still kept, and the redraw in
        // onSizeChanged paints it.
        if (bitmapCanvas != null) {
            stroke.draw(bitmapCanvas);
        }
        invalidate();
    }

    private void redraw() {
        if (bitmap != null) {
            // Strokes are replayed oldest first, so eraser strokes and clears only remove what was
            // drawn before them.
            bitmap.eraseColor(Color.TRANSPARENT);
            for (Stroke stroke : undoStack) {
                stroke.draw(bitmapCanvas);
            }
        }
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            // The old pixels are dropped and rebuilt from undoStack at the same coordinates, with
            // no scaling to the new size.
            bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            bitmapCanvas = new Canvas(bitmap);
            redraw();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(drawingBackground);
        // The separate layer keeps the live eraser's CLEAR mode from wiping the background colour;
        // restore then lays the layer over it.
        canvas.saveLayer(null, null);
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, 0, 0, null);
        }
        if (current != null) {
            current.draw(canvas);
        }
        canvas.restore();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = newStroke();
                current.start(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    // A single MOVE event can batch several points, so the historical ones are
                    // added first, in order, to keep fast strokes from skipping.
                    for (int i = 0; i < event.getHistorySize(); i++) {
                        current.add(event.getHistoricalX(i), event.getHistoricalY(i));
                    }
                    current.add(event.getX(), event.getY());
                }
                break;
            case MotionEvent.ACTION_UP:
                // The listener runs after commit, so undo state already includes the new stroke.
                if (current != null) {
                    current.finish(event.getX(), event.getY());
                    commit(current);
                    current = null;
                    if (onDrawListener != null) {
                        onDrawListener.onDraw();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the stroke without committing it.
                current = null;
                break;
        }
        invalidate();
        // Returning true keeps MOVE and UP events coming after DOWN.
        return true;
    }

    public interface OnDrawListener {
        void onDraw();
    }

    /**
     * One stroke of one brush. Pen, pencil and eraser stroke a smoothed line; calligraphy fills
     * the area swept by a slanted nib; the air brush fills small dots sprayed around the finger.
     */
    static class Stroke {
        final int brush;
        final float width;
        final Path path;
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Random random = new Random();
        private float lastX;
        private float lastY;

        Stroke(int brush, float width, int color) {
            this.brush = brush;
            this.width = width;
            // A width of 0 or less is the clear marker, with no path.
            path = width > 0 ? new Path() : null;
            paint.setColor(color);
            paint.setStrokeWidth(width);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            // Calligraphy and air-brush paths are closed shapes and are filled; the other brushes
            // stroke the path.
            paint.setStyle(brush == 2 || brush == 3 ? Paint.Style.FILL : Paint.Style.STROKE);
            if (brush == 1) {
                // Pencil uses 5/8 of the colour's alpha; an opaque 255 becomes 159.
                paint.setAlpha(Color.alpha(color) * 5 / 8);
            } else if (brush == 4) {
                // CLEAR makes covered pixels transparent, so the background colour shows through.
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            }
        }

        void start(float x, float y) {
            path.moveTo(x, y);
            lastX = x;
            lastY = y;
            if (brush == 3) {
                spray(x, y);
            }
        }

        void add(float x, float y) {
            if (brush == 2) {
                // The nib runs from (+n, −n) to (−n, +n), a 45° slant; width 20 gives n = 7.
                float n = width * 0.35f;
                // The expression is n·(dx + dy). s follows its sign, which lists each quad's
                // corners in one winding, so under Path's default non-zero fill overlapping quads
                // add up instead of cancelling into holes.
                boolean clockwise = (x - lastX) * n - (y - lastY) * -n > 0;
                float s = clockwise ? 1 : -1;
                path.moveTo(lastX + s * n, lastY - s * n);
                path.lineTo(x + s * n, y - s * n);
                path.lineTo(x - s * n, y + s * n);
                path.lineTo(lastX - s * n, lastY + s * n);
                path.close();
            } else if (brush == 3) {
                float distance = (float) Math.hypot(x - lastX, y - lastY);
                // Dabs are spaced about a quarter of the width apart; for width 40 and a move of
                // 25, 25 / 10 gives 2 dabs. At least one dab is made, so a short move still
                // sprays.
                int steps = Math.max(1, (int) (distance / (width / 4)));
                for (int i = 1; i <= steps; i++) {
                    spray(lastX + (x - lastX) * i / steps, lastY + (y - lastY) * i / steps);
                }
            } else {
                // The previous point is the control and the midpoint the end, which rounds
                // corners; the curve therefore stops halfway to the newest point.
                path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            }
            lastX = x;
            lastY = y;
        }

        void finish(float x, float y) {
            add(x, y);
            if (brush != 2 && brush != 3) {
                // Because quadTo ends at midpoints, this line reaches the exact lift point.
                path.lineTo(x, y);
            }
        }

        private void spray(float x, float y) {
            // Dot radius is width/24, with at least 1 px.
            float dot = Math.max(1, width / 24);
            for (int i = 0; i < 12; i++) {
                double angle = random.nextDouble() * 2 * Math.PI;
                // The square root of a uniform value spreads dots evenly over the disc of radius
                // width/2 instead of crowding them at the centre.
                double r = Math.sqrt(random.nextDouble()) * width / 2;
                path.addCircle(x + (float) (Math.cos(angle) * r), y + (float) (Math.sin(angle) * r), dot, Path.Direction.CW);
            }
        }

        void draw(Canvas canvas) {
            if (path == null) {
                // Fills the whole canvas with transparency, wiping everything drawn before it in
                // the replay.
                canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
            } else {
                canvas.drawPath(path, paint);
            }
        }
    }
}
