/*
 * Slide type for the carousel that inflates a fresh default layout on every getView call and hands
 * its image view to the base class to show the image.
 */
package com.garrevio.whitelabel.fragments.introductioncarousel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.daimajia.slider.library.SliderTypes.BaseSliderView;

import uk.co.hungrrr.foodappe.R;

public class CarouselSlide extends BaseSliderView {

    public CarouselSlide(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.render_type_default, null);
        // The cast assumes the layout's image id refers to an ImageView.
        bindEventAndShow(view, (ImageView)view.findViewById(R.id.daimajia_slider_image));
        return view;
    }
}
