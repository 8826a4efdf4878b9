package com.garrevio.whitelabel.models.appstyle;

import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.views.StyleLookup;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * The brand styles used in offline mode, read once from the app's asset "brand_styles.json":
 * text styles for styled text views and buttons, and slider styles for the introduction
 * carousel, each keyed by a style id. Colours are "#RRGGBB" or "#AARRGGBB"; a font is a key into
 * the app style's fonts; a text size is in sp. Without the asset there are no brand styles:
 * applyStyle leaves views unchanged and getStyle returns a style with no colours.
 */
public final class BrewdogStyle {

    @Keep
    static final class JStyles {
        JTextStyle[] textStyles;
        JSliderStyle[] sliderStyles;
    }

    @Keep
    static final class JTextStyle {
        int id;
        String textColour;
        String backgroundColour;
        Integer font;
        Float textSize;
    }

    @Keep
    static final class JSliderStyle {
        int id;
        String backgroundColour;
        String indicatorColour;
    }

    static final String ASSET_NAME = "brand_styles.json";

    private final WhitelabelApp app;
    private JStyles styles;

    public BrewdogStyle(WhitelabelApp app) {
        this.app = app;
    }

    /**
     * Applies the text style with the given id to view. Attributes the style leaves out are kept.
     */
    public void applyStyle(TextView view, int styleId) {
        JTextStyle style = findTextStyle(styleId);
        if (style == null) {
            timber.log.Timber.w("brand text style not found: %s", styleId);
            return;
        }

        Integer textColour = parseColour(style.textColour);
        if (textColour != null) {
            view.setTextColor(textColour);
        }
        Integer backgroundColour = parseColour(style.backgroundColour);
        if (backgroundColour != null) {
            view.setBackgroundColor(backgroundColour);
        }
        if (style.font != null) {
            Typeface typeface = StyleLookup.getTypeface(style.font, view.getContext());
            if (typeface != null) {
                view.setTypeface(typeface);
            }
        }
        if (style.textSize != null) {
            view.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSize);
        }
    }

    /**
     * The slider style with the given id; one with no colours when there is none.
     */
    public SliderStyle getStyle(int styleId) {
        JStyles all = getStyles();
        if (all.sliderStyles != null) {
            for (JSliderStyle style : all.sliderStyles) {
                if (style != null && style.id == styleId) {
                    return new SliderStyle(parseColour(style.backgroundColour), parseColour(style.indicatorColour));
                }
            }
        }
        return new SliderStyle(null, null);
    }

    private JTextStyle findTextStyle(int styleId) {
        JStyles all = getStyles();
        if (all.textStyles != null) {
            for (JTextStyle style : all.textStyles) {
                if (style != null && style.id == styleId) {
                    return style;
                }
            }
        }
        return null;
    }

    private synchronized JStyles getStyles() {
        if (styles == null) {
            styles = readStyles();
        }
        return styles;
    }

    private JStyles readStyles() {
        try (Reader reader = new InputStreamReader(app.getAssets().open(ASSET_NAME), StandardCharsets.UTF_8)) {
            JStyles read = new Gson().fromJson(reader, JStyles.class);
            return read != null ? read : new JStyles();
        } catch (IOException | RuntimeException e) {
            timber.log.Timber.w("no brand styles read from %s: %s", ASSET_NAME, e.getMessage());
            return new JStyles();
        }
    }

    private static Integer parseColour(String colour) {
        if (colour == null || colour.isEmpty()) {
            return null;
        }
        try {
            return Color.parseColor(colour);
        } catch (IllegalArgumentException e) {
            timber.log.Timber.w("bad brand colour: %s", colour);
            return null;
        }
    }
}
