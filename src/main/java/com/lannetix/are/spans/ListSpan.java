/*
 * Draws a list item's mark in a fixed 24dp leading margin: a bullet, or a number counted by
 * walking back over the numbered paragraphs above it. Only the first line of the paragraph where
 * the span starts draws anything.
 */
package com.lannetix.are.spans;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.BulletSpan;

/**
 * A list item: a bullet, or its number among the numbered paragraphs right above it.
 * It stays a BulletSpan so android.text.Html writes it as a list item.
 */
public class ListSpan extends BulletSpan {
    public final boolean numbered;
    private final int margin = (int) (24 * Resources.getSystem().getDisplayMetrics().density);

    public ListSpan(boolean numbered) {
        this.numbered = numbered;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        return margin;
    }

    @Override
    public void drawLeadingMargin(Canvas canvas, Paint paint, int x, int dir, int top, int baseline,
                                  int bottom, CharSequence text, int start, int end, boolean first,
                                  Layout layout) {
        // Wrapped lines, and lines of other paragraphs this span happens to reach, draw nothing.
        if (!first || !(text instanceof Spanned) || ((Spanned) text).getSpanStart(this) != start) {
            return;
        }
        String mark = numbered ? number((Spanned) text, start) + "." : "\u2022";
        float width = paint.measureText(mark);
        // In left-to-right text the mark ends at three quarters of the margin; with a 48px margin
        // at x = 0 it ends at 36. In right-to-left text it starts 36px left of x.
        canvas.drawText(mark, dir > 0 ? x + margin * 3 / 4f - width : x - margin * 3 / 4f, baseline, paint);
    }

    private static int number(Spanned text, int start) {
        int n = 1;
        // For "a\nb\nc" with all three numbered and start 4: p = 4 moves to 2 and n becomes 2,
        // then p = 2 moves to 0 and n becomes 3, and the loop stops because p > 1 fails. The
        // paragraph above needs at least one character plus its break.
        for (int p = start; p > 1; n++) {
            int previous = TextUtils.lastIndexOf(text, '\n', p - 2) + 1;
            // An empty paragraph above ends the count.
            if (previous == p - 1) {
                break;
            }
            ListSpan[] spans = text.getSpans(previous, p - 1, ListSpan.class);
            // A plain paragraph or a bullet item above restarts numbering at 1.
            if (spans.length == 0 || !spans[0].numbered) {
                break;
            }
            p = previous;
        }
        return n;
    }
}
