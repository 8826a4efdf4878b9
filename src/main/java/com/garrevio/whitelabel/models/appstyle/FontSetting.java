package com.garrevio.whitelabel.models.appstyle;

/**
 * One font of the app style, keyed by its setting id. fontName is the font file name that
 * FontLoader loads from the app's assets.
 */
public final class FontSetting {
    public final int id;
    public final String fontName;

    public FontSetting(int id, String fontName) {
        this.id = id;
        this.fontName = fontName;
    }
}
