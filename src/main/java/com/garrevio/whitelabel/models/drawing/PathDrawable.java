/*
 * Holds a path and the paint to draw it with, and draws that path onto whichever canvas is passed
 * to draw.
 */
package com.garrevio.whitelabel.models.drawing;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class PathDrawable {

    private Path path;

    private Paint paint;

    public PathDrawable(Path path, Paint paint) {
        this.path = path;
        this.paint = paint;
    }

    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }
}
