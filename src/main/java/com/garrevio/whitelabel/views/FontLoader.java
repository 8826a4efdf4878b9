package com.garrevio.whitelabel.views;

import android.content.res.AssetManager;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * Loads the fonts of the app style from the app's assets (assets/fonts) and keeps each one, so a
 * font file is read only once. A font that cannot be found falls back to the default typeface.
 */
public final class FontLoader {

    private static final String FONT_DIR = "fonts/";
    private static final String[] EXTENSIONS = {"", ".ttf", ".otf"};

    private static final Map<String, Typeface> cache = new HashMap<>();

    private FontLoader() {}

    /**
     * @param name   font file name in assets/fonts, with or without its extension
     * @param assets the app's assets
     * @return the font, or Typeface.DEFAULT when the name is empty or no such font exists
     */
    public static synchronized Typeface load(String name, AssetManager assets) {
        if (name == null || name.isEmpty()) {
            return Typeface.DEFAULT;
        }

        Typeface typeface = cache.get(name);
        if (typeface == null) {
            typeface = loadFromAssets(name, assets);
            cache.put(name, typeface);
        }
        return typeface;
    }

    private static Typeface loadFromAssets(String name, AssetManager assets) {
        String path = name.startsWith(FONT_DIR) ? name : FONT_DIR + name;
        for (String extension : EXTENSIONS) {
            try {
                return Typeface.createFromAsset(assets, path + extension);
            } catch (RuntimeException e) {
                // not there under this name, try the next extension
            }
        }
        timber.log.Timber.w("font not found in assets: %s, using the default", name);
        return Typeface.DEFAULT;
    }
}
