/*
 * Sets the button's look once, at construction: after injection, init supplies default text,
 * centring, click and focus flags, a minimum size, and an oval outline whose stroke and text share
 * one colour from StyleLookup. Nothing here restyles the view afterwards.
 */
package com.garrevio.whitelabel.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;

import uk.co.hungrrr.foodappe.R;

/**
 * A round outlined button for quantity steps in the app style's button colour. Without text from
 * the layout it shows a minus sign, the remove/decrement action it is used for.
 */
public class QuantityButtonStyled extends AppCompatTextView
{
    private static final String MINUS = "\u2212";
    private static final int SIZE_DP = 32;
    private static final int STROKE_DP = 2;

    AppConfig2 appPreferences;

    public QuantityButtonStyled(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public QuantityButtonStyled(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        AppComponentHolder.getComponent().inject(this);

        // Only empty text is replaced, so text the layout gave, already read by the super
        // constructor, is kept.
        if (TextUtils.isEmpty(getText())) setText(MINUS);
        setGravity(Gravity.CENTER);
        setClickable(true);
        setFocusable(true);

        // Equal minimums keep the oval round unless the text needs more room.
        int size = dp(SIZE_DP);
        setMinWidth(size);
        setMinHeight(size);

        // Falls back to the theme accent when the style has no button colour.
        int colour = StyleLookup.getColour(getResources().getInteger(R.integer.color_base_lighter),
                ContextCompat.getColor(getContext(), R.color.colorAccent));
        GradientDrawable ring = new GradientDrawable();
        ring.setShape(GradientDrawable.OVAL);
        ring.setStroke(dp(STROKE_DP), colour);
        setBackground(ring);
        setTextColor(colour);
    }

    private int dp(int value)
    {
        // Rounds dp to whole pixels; at density 2.0, 32dp gives 64px and 2dp gives 4px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
