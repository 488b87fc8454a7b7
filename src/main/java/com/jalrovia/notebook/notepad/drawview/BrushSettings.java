package com.jalrovia.notebook.notepad.drawview;

/**
 * The brush of a DrawingView: 0 pen, 1 pencil, 2 calligraphy, 3 air brush, 4 eraser. Each brush
 * keeps its own size, from 0 (its min stroke size) to 1 (its max stroke size).
 */
public class BrushSettings {

    private int selectedBrush;
    private final float[] sizes = new float[5];
    private int color;
    Runnable onChange;

    BrushSettings(int brush, float size, int color) {
        selectedBrush = brush;
        java.util.Arrays.fill(sizes, size);
        this.color = color;
    }

    public int getSelectedBrush() {
        return selectedBrush;
    }

    public void setSelectedBrush(int brush) {
        selectedBrush = brush;
        changed();
    }

    public float getSelectedBrushSize() {
        return sizes[selectedBrush];
    }

    public void setSelectedBrushSize(float size) {
        sizes[selectedBrush] = size;
        changed();
    }

    int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        changed();
    }

    void changed() {
        if (onChange != null) {
            onChange.run();
        }
    }
}
