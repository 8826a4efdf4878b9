/*
 * Keeps a context and a level. On each updateBounds call it builds a new LoyaltyCircleBuilder to
 * lay out the circles and arrows for the new rectangle. draw then paints all circles first and all
 * arrows after, so the arrows sit on top.
 */
package com.garrevio.whitelabel.fragments.loyalty;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.garrevio.whitelabel.models.drawing.LabelDrawable;
import com.garrevio.whitelabel.models.drawing.PathDrawable;

import java.util.List;

public class LoyaltyCircleRenderer {
    private Context context;
    private int currentLevel;
    private List<LabelDrawable> circles;
    private List<PathDrawable> arrows;

    public LoyaltyCircleRenderer(Context context,int currentLevel) {
        this.context=context;
        this.currentLevel=currentLevel;
    }

    /**
     * Must be called before draw, since until then both lists are null and the for-each loops
     * would throw. Each call injects fresh data and loads the font again.
     */
    public void updateBounds(RectF bounds) {
        LoyaltyCircleBuilder builder=new LoyaltyCircleBuilder(context,bounds,currentLevel);
        circles=builder.getCircles();
        arrows=builder.getArrows();
    }

    public void draw(Canvas canvas) {
        for (LabelDrawable circle:circles) {
            circle.draw(canvas);
        }
        for (PathDrawable arrow:arrows) {
            arrow.draw(canvas);
        }
    }
}
