package com.garrevio.whitelabel.models.appstyle;

/**
 * One colour of the app style, keyed by its colour id.
 */
public final class ColourSetting {
    public final int id;

    /**
     * Packed ARGB colour.
     */
    public final int colour;

    public ColourSetting(int id, int colour) {
        this.id = id;
        this.colour = colour;
    }
}
