/*
 * onDraw asks DrawingView for a fresh stroke and feeds it a sine wave through start, add and
 * finish, the same calls a touch makes, so the sample matches real drawing.
 */
package com.jalrovia.notebook.notepad.drawview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows a sample stroke of the brush the given DrawingView draws with, on its background colour.
 * The eraser is shown as a circle of its size.
 */
public class BrushView extends View {

    private final Paint eraserPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DrawingView drawingView;

    public BrushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eraserPaint.setStyle(Paint.Style.STROKE);
        eraserPaint.setColor(Color.GRAY);
    }

    public void setDrawingView(DrawingView drawingView) {
        this.drawingView = drawingView;
        // Replaces any earlier onChange, so only the last BrushView attached to this DrawingView's
        // settings repaints on changes.
        drawingView.getBrushSettings().onChange = this::invalidate;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (drawingView == null) {
            return;
        }
        canvas.drawColor(drawingView.getDrawingBackground());
        DrawingView.Stroke stroke = drawingView.newStroke();
        float cy = getHeight() / 2f;
        if (stroke.brush == 4) {
            canvas.drawCircle(getWidth() / 2f, cy, stroke.width / 2, eraserPaint);
            return;
        }
        // The margin is half the stroke width, so round caps stay inside the view. It is capped at
        // half the view width, so right is never left of left.
        float left = Math.min(stroke.width / 2, getWidth() / 2f);
        float right = getWidth() - left;
        // The wave shrinks by half the stroke width to stay inside the view vertically. A stroke
        // wider than half the height gives 0, a flat line.
        float amplitude = Math.max(0, getHeight() / 4f - stroke.width / 2);
        stroke.start(left, cy);
        // Points 1 to 19 of 20 segments; sin(i·π/10) runs one full period across the width, and
        // finish adds the last point at i = 20.
        for (int i = 1; i < 20; i++) {
            float x = left + (right - left) * i / 20;
            stroke.add(x, cy + amplitude * (float) Math.sin(i * Math.PI / 10));
        }
        stroke.finish(right, cy);
        stroke.draw(canvas);
    }
}
