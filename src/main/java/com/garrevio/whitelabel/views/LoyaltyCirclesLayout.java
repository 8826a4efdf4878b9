package com.garrevio.whitelabel.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.garrevio.whitelabel.fragments.loyalty.LoyaltyCircleRenderer;

/**
 * Draws the loyalty circles through a LoyaltyCircleRenderer. The view is square (height follows
 * the width unless the layout fixes it), since the circles are placed as fractions of the width
 * and height and only stay round in a square.
 */
public class LoyaltyCirclesLayout extends View
{
    private LoyaltyCircleRenderer renderer;
    private final RectF bounds = new RectF();

    public LoyaltyCirclesLayout(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    /**
     * Replaces the renderer and redraws. A renderer set after layout gets the current bounds at
     * once, because it cannot draw before it has them.
     */
    public void setLoyaltyDrawingsAdapter(LoyaltyCircleRenderer renderer)
    {
        this.renderer = renderer;
        if (renderer != null && getWidth() > 0 && getHeight() > 0)
        {
            updateBounds();
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec)
                : resolveSize(width, heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        if (renderer != null) updateBounds();
    }

    private void updateBounds()
    {
        bounds.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        renderer.updateBounds(bounds);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        if (renderer != null && getWidth() > 0 && getHeight() > 0)
        {
            renderer.draw(canvas);
        }
    }
}
