/*
 * Shows a dialog with an image carousel of help slides. Its colours come from injected settings
 * and, in offline mode, from a slider style looked up by a resource integer. onCreateDialog
 * inflates the layout, injects dependencies and binds the views; it has to run before onResume,
 * which uses those views. onResume sizes the window and, unless the slider already holds pages,
 * asks UCGetHelpSlides for slides; a response is turned into CarouselItem objects that showSlides
 * loads into the slider. Tapping the close text dismisses the dialog and then calls the optional
 * DismissListener.
 */
package com.garrevio.whitelabel.fragments.introductioncarousel;

import android.app.Dialog;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ProgressBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.InfiniteViewPager;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UCGetHelpSlides;
import com.garrevio.whitelabel.models.appstyle.BrewdogStyle;
import com.garrevio.whitelabel.models.appstyle.SliderStyle;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.views.TextViewStyled;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.foodappe.R;

public class CarouselDialog extends DialogFragment {

    /**
     * Callback run after the close text has dismissed the dialog; a dismissal by any other route
     * does not reach it.
     */
    public interface DismissListener {
        void onDismiss();
    }

    /**
     * Stored only in memory, not in the fragment arguments, so it lasts only as long as this
     * instance; the retained instance keeps it across configuration changes.
     */
    private DismissListener dismissListener;

    /**
     * Use this rather than the constructor so the listener is attached; passing null is allowed,
     * because cancelDialog checks for it.
     */
    public static CarouselDialog newInstance(DismissListener dismissListener) {
        CarouselDialog dialog = new CarouselDialog();
        dialog.dismissListener = dismissListener;
        return dialog;
    }

    @Inject
    BusinessProfile appConfig;
    @Inject
    AppConfig2 themeColors;
    @Inject
    UCGetHelpSlides helpSlidesUseCase;
    @Inject
    Picasso picasso;
    @Inject
    AppConfig featureFlags;
    @Inject
    BrewdogStyle style;

    @BindView(R.id.tvCarouselDialogIntroduction)
    TextViewStyled tvIntroduction;
    @BindView(R.id.tvCarouselDialogClose)
    TextViewStyled tvClose;
    @BindView(R.id.llProgressBarContainer)
    View progressBarContainer;
    @BindView(R.id.pbIndeterminate)
    ProgressBar progressBar;
    @BindView(R.id.imagesSlider)
    SliderLayout sliderLayout;
    @BindView(R.id.sliderIndicator)
    PagerIndicator sliderIndicator;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance alive across configuration changes, so the listener and the loaded
        // slider survive a rotation.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());

        // Get the layout inflater.
        LayoutInflater inflater = requireActivity().getLayoutInflater();

        // Inflate the layout for this dialog with no parent view
        View view = inflater.inflate(R.layout.carousel_dialog, null);

        // Inject this
        AppComponentHolder.getComponent().inject(this);
        // Injection has to come before the theme colours are read below, and binding has to come
        // before any bound view is touched; otherwise those fields are still null.
        ButterKnife.bind(this, view);

        // Colour the progress bar
        final int buttonColour = themeColors.primaryColor.get();
        // SRC_IN tints the spinner with the primary colour while keeping its shape.
        progressBar.getIndeterminateDrawable().setColorFilter(buttonColour, PorterDuff.Mode.SRC_IN);

        // Theme the views
        final int primaryColour = themeColors.primaryColor.get();
        final int accentColour = themeColors.accentColor.get();
        final int textColour = themeColors.textColor.get();
        tvIntroduction.setStyledText(getString(R.string.carousel_dialog_introduction), true);
        tvIntroduction.setTextColor(textColour);
        tvClose.setStyledText(getString(R.string.carousel_dialog_close), true);
        tvClose.setBackgroundColor(primaryColour);

        // If we are in offline mode
        if (featureFlags.isOfflineMode()) {
            // The integer resource picks which slider style to use; the style's values are
            // nullable, and the steps below fall back when they are null.
            SliderStyle sliderStyle = style.getStyle(getResources().getInteger(R.integer.start_information_carousel_pagination_bar));

            // Colour the bar
            Integer backgroundColour = sliderStyle.getBackgroundColour();
            // With no configured background, the indicator keeps the background it has in the
            // layout.
            if (backgroundColour != null) {
                sliderIndicator.setBackgroundColor(backgroundColour);
            }

            // Colour the slider buttons
            final Integer selectedItem = sliderStyle.getIndicatorColour();
            // When the style gives no indicator colour, the second colour falls back to the theme
            // text colour.
            sliderIndicator.setDefaultIndicatorColor(primaryColour, selectedItem != null ? selectedItem : textColour);

        } else {
            // Online mode uses only theme colours: the accent colour for the introduction and
            // indicator backgrounds and the text colour for the close label.
            tvIntroduction.setBackgroundColor(accentColour);
            tvClose.setTextColor(textColour);
            sliderIndicator.setDefaultIndicatorColor(primaryColour, textColour);
            sliderIndicator.setBackgroundColor(accentColour);
        }

        // Set and return the inflated view
        builder.setView(view);
        return builder.create();
    }

    @OnClick(R.id.tvCarouselDialogClose)
    public void cancelDialog() {
        // Dismisses first, then notifies, so the listener runs after the dismissal has been
        // requested.
        dismiss();
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    @Override
    public void onResume() {
        // Set the size of the dialog to display centrally-ish on screen
        Window window = getDialog().getWindow();
        Point size = new Point();
        Display display = window.getWindowManager().getDefaultDisplay();
        display.getSize(size);
        // Takes 90% of each screen dimension, truncated, e.g. 1080x1920 gives a 972x1728 window,
        // and centres it.
        window.setLayout((int) (size.x * 0.9), (int) (size.y * 0.9));
        window.setGravity(Gravity.CENTER);
        super.onResume();

        final InfiniteViewPager viewPager = sliderLayout.findViewById(R.id.daimajia_slider_viewpager);
        // If the pager already has child pages, slides were loaded earlier (for example before a
        // rotation), so no new request is made.
        if (viewPager != null && viewPager.getChildCount() > 0) {
            return;
        }

        progressBarContainer.setVisibility(View.VISIBLE);
        // The progress view stays visible until either the success callback or the error callback
        // hides it.
        helpSlidesUseCase.run(UCGetHelpSlides.createRequest())
                .subscribe(this::onHelpSlidesResponse, true, this::hideProgress);
    }

    private void onHelpSlidesResponse(UCGetHelpSlides.Response response) {
        progressBarContainer.setVisibility(View.GONE);
        // Hides the progress view before filling the slider; an empty or null result leaves the
        // slider empty.
        showSlides(helpSlidesUseCase.toCarouselItems(response));
    }

    /**
     * Error path: the slider stays empty, so the guard above lets the next onResume() call request the
     * slides again.
     */
    private void hideProgress() {
        progressBarContainer.setVisibility(View.GONE);
    }

    public void showSlides(CarouselItem[] carouselItems) {

        // Null or empty input does nothing, so the slider keeps whatever it showed before.
        if (carouselItems != null && carouselItems.length > 0) {
            sliderLayout.setPresetTransformer(SliderLayout.Transformer.Default);
            sliderLayout.setCustomIndicator(sliderIndicator);
            // A single slide hides the dots with INVISIBLE rather than GONE, so the layout keeps
            // their space.
            sliderIndicator.setVisibility(carouselItems.length > 1 ? View.VISIBLE : View.INVISIBLE);
            // Each slide stays 4500 ms before auto-cycle moves on.
            sliderLayout.setDuration(4500L);
            // Clears existing slides so that a repeat call does not add the same items twice.
            sliderLayout.removeAllSliders();
            // Auto-cycle is stopped 8000 ms later by stopSliding; since 4500 < 8000 < 9000, the
            // carousel advances on its own only once.
            sliderLayout.startAutoCycle();

            for (CarouselItem item : carouselItems) {
                CarouselSlide slide = new CarouselSlide(requireContext());
                slide.image(item.getImage())
                        .setScaleType(BaseSliderView.ScaleType.CenterInside);

                sliderLayout.addSlider(slide);
            }

            sliderIndicator.redraw();
            // Jumps back to the first slide after the new slides are added.
            sliderLayout.setCurrentPosition(0, true);
            // Stop the slider after a delay
            new Handler().postDelayed(this::stopSliding, 8000);
        }
    }

    private void stopSliding() {
        // Runs on the thread that created the Handler in showSlides; after this, the user changes
        // slides by swiping.
        sliderLayout.stopAutoCycle();
    }
}
