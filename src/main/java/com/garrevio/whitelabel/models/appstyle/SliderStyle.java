package com.garrevio.whitelabel.models.appstyle;

/**
 * Colours of a slider's pagination bar in offline mode. Either colour is null when the style
 * does not set it, and the caller then keeps its own colour.
 */
public final class SliderStyle {
    private final Integer backgroundColour;
    private final Integer indicatorColour;

    public SliderStyle(Integer backgroundColour, Integer indicatorColour) {
        this.backgroundColour = backgroundColour;
        this.indicatorColour = indicatorColour;
    }

    public Integer getBackgroundColour() {
        return backgroundColour;
    }

    public Integer getIndicatorColour() {
        return indicatorColour;
    }
}
