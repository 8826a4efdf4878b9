package com.garrevio.whitelabel.views;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

import uk.co.hungrrr.foodappe.R;

/**
 * An ImageView for small icons (arrows, ticks) that can be tinted in the app style's icon colour.
 */
public class ImageViewStyled extends AppCompatImageView
{
    AppStyle styleConfig;
    BrewdogStyle brandStyle;
    AppConfig featureFlags;

    public ImageViewStyled(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        AppComponentHolder.getComponent().inject(this);
    }

    public ImageViewStyled(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        AppComponentHolder.getComponent().inject(this);
    }

    /**
     * Shows the drawable (a vector or a bitmap). With tinted, it is drawn in the style's icon
     * colour; without it, or when the style has no such colour, any earlier tint is removed and
     * the drawable shows its own colours.
     */
    public void setStyledDrawable(int drawableRes, boolean tinted)
    {
        setImageDrawable(AppCompatResources.getDrawable(getContext(), drawableRes));

        int tint = tinted
                ? StyleLookup.getColour(getResources().getInteger(R.integer.color_base_lighter), Color.TRANSPARENT)
                : Color.TRANSPARENT;
        if (tint != Color.TRANSPARENT) setColorFilter(tint, PorterDuff.Mode.SRC_IN);
        else clearColorFilter();
    }
}
