package com.garrevio.whitelabel.fragments.introductioncarousel;

import com.garrevio.whitelabel.logic.usecases.UCGetHelpSlides;

/**
 * One introduction slide: its title and the full URL of its image.
 */
public final class CarouselItem {
    private final String title;
    private final String image;

    /**
     * The image URL is plain concatenation of the base URL, the slides path and the slide's file
     * name, so the base and the path must carry their own trailing separators.
     */
    public CarouselItem(UCGetHelpSlides.JSlide slide, String baseUrl, String path) {
        this.title = slide.title;
        this.image = slide.image != null ? baseUrl + path + slide.image : null;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }
}
