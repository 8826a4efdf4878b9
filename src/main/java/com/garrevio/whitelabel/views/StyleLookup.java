/*
 * Looks up typefaces and colours by integer key in the app-wide AppStyle, which is fetched from
 * the dependency component on every call. Both methods treat a null style or an empty settings
 * collection as uninitialized, log a Timber warning, and fall back.
 */
package com.garrevio.whitelabel.views;

import android.content.Context;
import android.graphics.Typeface;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.ColourSetting;
import com.garrevio.whitelabel.models.appstyle.FontSetting;

public final class StyleLookup {

    /**
     * Callers must handle null, which is returned when the style is uninitialized or has no
     * setting for the key.
     */
    public static Typeface getTypeface(int key, Context context) {
        AppStyle appStyle = AppComponentHolder.getComponent().appStyle();

        if (appStyle != null && appStyle.fontSettings.size() > 0) {
            FontSetting fontSetting = appStyle.fontSettings.get(key);
            if (fontSetting != null) {
                // The setting holds only a font name, which is loaded from the app's assets.
                return FontLoader.load(fontSetting.fontName, context.getAssets());
            } else {
                timber.log.Timber.w("font setting not found for id: %s", key);
                return null;
            }
        } else {
            timber.log.Timber.w("app style not initialized, desired font setting id: %s", key);
        }

        return null;
    }

    /**
     * def is returned in every failure case, so getColour(k, 0xFF000000) yields opaque black when
     * k has no setting.
     */
    public static int getColour(int key, int def) {
        AppStyle appStyle = AppComponentHolder.getComponent().appStyle();
        if (appStyle != null && appStyle.colours.size() > 0) {
            ColourSetting colourSetting = appStyle.colours.get(key);
            if (colourSetting != null) {
                return colourSetting.colour;
            } else {
                timber.log.Timber.w("styled colour id not found: %s", key);
                return def;
            }
        } else {
            timber.log.Timber.w("app style not initialized, desired colour id: %s", key);
            return def;
        }
    }
}
