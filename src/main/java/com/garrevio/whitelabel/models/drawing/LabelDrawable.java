/*
 * Draws a path with its paint, then a text layout clipped to a rectangle and centred vertically in
 * it, so the text always sits on top of the path.
 */
package com.garrevio.whitelabel.models.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.StaticLayout;

public class LabelDrawable {

    private RectF clipRect;

    private Paint pathPaint, textPaint;

    private Path path;

    private StaticLayout layout;

    public LabelDrawable(Paint pathPaint, Paint textPaint, Path path, RectF clipRect, StaticLayout layout) {
        this.pathPaint = pathPaint;
        this.textPaint = textPaint;
        this.path = path;
        this.clipRect = clipRect;
        this.layout = layout;
    }

    public void draw(Canvas canvas) {
        canvas.drawPath(path, pathPaint);

        // save and restore keep the clip and translation from affecting later drawing on the same
        // canvas.
        canvas.save();
        canvas.clipRect(clipRect);
        // The y offset centres the layout: a 40px-high rectangle with a 24px layout starts the
        // text 8px below the top.
        canvas.translate(clipRect.left,
                clipRect.top + (clipRect.height() - layout.getHeight()) / 2.0f);
        layout.draw(canvas);
        canvas.restore();
    }
}
