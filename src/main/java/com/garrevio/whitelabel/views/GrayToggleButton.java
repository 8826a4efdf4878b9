package com.garrevio.whitelabel.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;

import uk.co.hungrrr.foodappe.R;

/**
 * One button of a group of choices (delivery or collection, weekly or monthly...). It is grey
 * while not chosen and in the app style's button colour once toggled on. Toggling only changes
 * the look; which button is on is up to the caller.
 */
public class GrayToggleButton extends AppCompatButton
{
    private static final long ANIMATION_MILLIS = 200;

    AppConfig2 appPreferences;
    AppStyle styleConfig;
    BrewdogStyle brandStyle;
    AppConfig featureFlags;

    private boolean toggled;
    private int currentColour;
    private ValueAnimator animator;

    public GrayToggleButton(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        init();
    }

    public GrayToggleButton(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init()
    {
        AppComponentHolder.getComponent().inject(this);

        Typeface font = StyleLookup.getTypeface(getResources().getInteger(R.integer.font_bold), getContext());
        if (font != null) setTypeface(font);

        // Starts untoggled, with no animation.
        toggled = false;
        showColour(colourFor(false));
    }

    /**
     * Switches between the toggled and the grey look. With animate the background fades to the
     * new colour; without it the colour changes at once. Setting the state it already has does
     * nothing, unless a fade towards the other state is still running.
     */
    public void setToggled(boolean toggled, boolean animate)
    {
        if (animator != null)
        {
            animator.cancel();
            animator = null;
        }
        else if (this.toggled == toggled)
        {
            return;
        }

        this.toggled = toggled;
        setSelected(toggled);

        int target = colourFor(toggled);
        if (!animate)
        {
            showColour(target);
            return;
        }

        animator = ValueAnimator.ofArgb(currentColour, target);
        animator.setDuration(ANIMATION_MILLIS);
        animator.addUpdateListener(a -> showColour((Integer) a.getAnimatedValue()));
        animator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                if (animator == animation) animator = null;
            }
        });
        animator.start();
    }

    private int colourFor(boolean on)
    {
        int grey = ContextCompat.getColor(getContext(), R.color.grayBackground);
        if (!on) return grey;
        // A style without a button colour falls back to the theme's accent colour.
        return StyleLookup.getColour(getResources().getInteger(R.integer.color_base_lighter),
                ContextCompat.getColor(getContext(), R.color.colorAccent));
    }

    private void showColour(int colour)
    {
        currentColour = colour;
        setSupportBackgroundTintList(ColorStateList.valueOf(colour));
        setTextColor(ColorUtils.calculateLuminance(colour) < 0.5 ? Color.WHITE : Color.BLACK);
    }
}
