/*
 * Connects the views of the carousel dialog layout to CarouselDialog's fields and wires the close
 * text to cancelDialog. The constructor does all lookups and fails on any missing id, and unbind
 * undoes them once.
 */
package com.garrevio.whitelabel.fragments.introductioncarousel;

import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daimajia.slider.library.Indicators.PagerIndicator;
import com.daimajia.slider.library.SliderLayout;
import com.garrevio.whitelabel.views.TextViewStyled;

import uk.co.hungrrr.foodappe.R;

public class CarouselDialog_ViewBinding implements Unbinder {
  private CarouselDialog target;

  /**
   * Kept so that unbind can remove the click listener after the target's field has been cleared.
   */
  private View closeView;

  public CarouselDialog_ViewBinding(final CarouselDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is missing from the layout or the view has another type, so
    // layout changes fail here.
    target.tvIntroduction = Utils.findRequiredViewAsType(source, R.id.tvCarouselDialogIntroduction, "field 'tvIntroduction'", TextViewStyled.class);
    view = Utils.findRequiredView(source, R.id.tvCarouselDialogClose, "field 'tvClose' and method 'cancelDialog'");
    target.tvClose = Utils.castView(view, R.id.tvCarouselDialogClose, "field 'tvClose'", TextViewStyled.class);
    closeView = view;
    // Debounced, so a quick double tap calls cancelDialog, and the listener, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelDialog();
      }
    });
    target.progressBarContainer = Utils.findRequiredView(source, R.id.llProgressBarContainer, "field 'progressBarContainer'");
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pbIndeterminate, "field 'progressBar'", ProgressBar.class);
    target.sliderLayout = Utils.findRequiredViewAsType(source, R.id.imagesSlider, "field 'sliderLayout'", SliderLayout.class);
    target.sliderIndicator = Utils.findRequiredViewAsType(source, R.id.sliderIndicator, "field 'sliderIndicator'", PagerIndicator.class);
  }

  @Override
  public void unbind() {
    CarouselDialog target = this.target;
    if (target == null) {
      // A second unbind call is an error, not a no-op.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.tvIntroduction = null;
    target.tvClose = null;
    target.progressBarContainer = null;
    target.progressBar = null;
    target.sliderLayout = null;
    target.sliderIndicator = null;

    // Removing the listener stops the view from holding the dialog through the anonymous class.
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
