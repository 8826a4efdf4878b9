/*
 * Shows a dialog with a store's logo, name and address, collects a star rating and a free-text
 * comment, and hands them to a submit listener. The data comes in through newInstance rather than
 * a Bundle, and setRetainInstance keeps that instance across configuration changes. onCreateDialog
 * binds the views, injects dependencies and connects both the rating bar and the text field to
 * updateSubmitState. That method enables submit for four or more stars, or when the comment has at
 * least ten non-whitespace characters. Submitting shows the spinner and passes callbacks to the
 * listener, one to dismiss and one to restore the button.
 */
package com.garrevio.whitelabel.fragments.storereview;

import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.deeplink.UCRecordPopupDisplay;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import rx.functions.Action0;

import uk.co.hungrrr.foodappe.R;

public class StoreReviewDialog extends DialogFragment {

    /**
     * Injected at the inject call in onCreateDialog, after view binding, so these are null before
     * the dialog is created.
     */
    @Inject BusinessProfile userSession;
    @Inject Picasso picasso;
    @Inject AppConfig2 appConfig;
    @Inject AppConfig imageUrlProvider;
    @Inject UCRecordPopupDisplay recordPopupDisplay;

    /**
     * Filled by ButterKnife.bind in onCreateDialog from the inflated store_review_dialog layout.
     */
    @BindView(R.id.tvHeader)        TextView tvHeader;
    @BindView(R.id.ivStoreLogo)     ImageView ivStoreLogo;
    @BindView(R.id.tvStoreName)     TextView tvStoreName;
    @BindView(R.id.tvStoreAddress)  TextView tvStoreAddress;
    @BindView(R.id.rbStoreRating)   RatingBar rbStoreRating;
    @BindView(R.id.etStoreReviewDescription)    EditTextSimple etStoreReviewDescription;
    @BindView(R.id.btnSubmit)       Button btnSubmit;
    @BindView(R.id.llProgressBarContainer)  View progressBarContainer;
    @BindView(R.id.pbIndeterminate) ProgressBar progressBar;

    /**
     * Set only by newInstance; these are never written to fragment arguments, so they exist only
     * on the instance that newInstance built.
     */
    private StoreReviewParams reviewParams;
    private String storeName;
    private String fallbackLogoUrl;

    private ReviewSubmitListener submitListener;
    public interface ReviewSubmitListener {
        void onSubmit(StoreReviewParams params, int rating, String description, Action0 onSuccess, Action0 onFinished);
    }

    public interface ReviewHost {
        void onOrderEvent(StoreReviewParams orderParams);
    }

    public static StoreReviewDialog newInstance(StoreReviewParams reviewParams, String storeName, String fallbackLogoUrl, ReviewSubmitListener submitListener) {
        StoreReviewDialog dialog = new StoreReviewDialog();
        dialog.reviewParams = reviewParams;
        dialog.storeName = storeName;
        dialog.fallbackLogoUrl = fallbackLogoUrl;
        dialog.submitListener = submitListener;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        // Get the layout inflater
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.store_review_dialog, null);

        ButterKnife.bind(this, view);
        AppComponentHolder.getComponent().inject(this);

        // One primary colour tints both the loading spinner and the filled and secondary rating
        // stars.
        @ColorInt int primaryColor = appConfig.primaryColor.get();
        progressBar.getIndeterminateDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);

        tvHeader.setText(getString(R.string.store_review_dialog_header, storeName));
        String storeImage = reviewParams.getStoreImage();
        String logoUrl;
        // Logo choice: a non-empty storeImage such as "a.png" becomes the image base URL followed
        // by "a.png". A null or empty storeImage falls back to fallbackLogoUrl, and if that is
        // also null the logo view is hidden.
        if (storeImage != null && !storeImage.isEmpty())
            logoUrl = imageUrlProvider.getImageBaseUrl() + storeImage;
        else
            logoUrl = this.fallbackLogoUrl;
        if (logoUrl != null) {
            ivStoreLogo.setVisibility(View.VISIBLE);

            final String finalLogoUrl = logoUrl;
            // The Picasso load waits until the first global layout pass of the logo view.
            ivStoreLogo.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The listener removes itself first, so the image is requested once instead of
                    // on every later layout pass.
                    ivStoreLogo.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    picasso.load(finalLogoUrl).into(ivStoreLogo);

                }
            });
        } else {
            ivStoreLogo.setVisibility(View.GONE);
        }

        tvStoreName.setText(reviewParams.getStoreName());
        tvStoreAddress.setText(reviewParams.getStoreAddress());


        // Tint the rating bar stars
        LayerDrawable ratingBarStars = (LayerDrawable) rbStoreRating.getProgressDrawable();
        // Assumes the rating bar's progress drawable is a LayerDrawable with at least three
        // layers; a different drawable would throw on the cast or the index.
        ratingBarStars.getDrawable(2).setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP); // FULL
        ratingBarStars.getDrawable(1).setColorFilter(primaryColor, PorterDuff.Mode.SRC_ATOP); // SECONDARY
        ratingBarStars.getDrawable(0).setColorFilter(ContextCompat.getColor(requireContext(), R.color.grayBackground), PorterDuff.Mode.SRC_ATOP); // EMPTY
        rbStoreRating.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> onRatingChanged(ratingBar, rating, fromUser));

        etStoreReviewDescription.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable editable) {
                updateSubmitState();
            }
        });
        // Initial state: neutral hint even though no stars are set, submit dimmed and unclickable,
        // and spinner hidden. The first rating or text change replaces this through
        // updateSubmitState.
        setCommentPlaceholder(true);

        setSubmitEnabled(false);

        setLoading(false);

        builder.setView(view);

        return builder.create();
    }

    private void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        updateSubmitState();
    }

    private void updateSubmitState() {
        float rating = rbStoreRating.getRating();
        // For example, 3 stars with the comment " great food " strips to "greatfood", nine
        // characters, so submit stays off and the negative hint shows. One more character, or a
        // fourth star, enables it.
        setCommentPlaceholder(rating >= 4f);
        setSubmitEnabled(rating >= 4f || hasEnoughComments());
    }

    private boolean hasEnoughComments() {
        // The whitespace pattern removes spaces, tabs and newlines anywhere in the text, so only
        // visible characters count toward the ten.
        String comments = etStoreReviewDescription.getText().toString().replaceAll("\\s", "");
        return comments.length() >= 10;
    }

    private void setCommentPlaceholder(boolean positive) {
        if (positive)
            etStoreReviewDescription.setHintText(getString(R.string.store_review_comments_placeholder_neutral, storeName), true);
        else
            etStoreReviewDescription.setHintText(getString(R.string.store_review_comments_placeholder_negative, storeName), true);
    }

    /**
     * Disabling uses alpha and clickability rather than setEnabled, so the button looks faded and
     * ignores taps while keeping its enabled state.
     */
    private void setSubmitEnabled(boolean enabled) {
        if (enabled) {
            btnSubmit.setAlpha(1.0f);
            btnSubmit.setClickable(true);
        } else {
            btnSubmit.setAlpha(0.5f);
            btnSubmit.setClickable(false);
        }
    }

    /**
     * INVISIBLE keeps the button's space in the layout, so the spinner container takes its place
     * without the dialog changing size.
     */
    private void setLoading(boolean loading) {
        if (loading) {
            btnSubmit.setVisibility(View.INVISIBLE);
            progressBarContainer.setVisibility(View.VISIBLE);
        } else {
            btnSubmit.setVisibility(View.VISIBLE);
            progressBarContainer.setVisibility(View.INVISIBLE);
        }
    }

    @OnClick(R.id.btnSubmit)
    void onSubmit() {
        if (this.submitListener != null) {
            // The rating is truncated to an int, so 4.5 stars is sent as 4. The listener receives
            // this::dismiss as the success callback and onSubmitFinished, which hides the spinner, as
            // the finished callback.
            setLoading(true);
            this.submitListener.onSubmit(this.reviewParams,
                    (int)this.rbStoreRating.getRating(),
                    this.etStoreReviewDescription.getText().toString(),
                    this::dismiss,
                    this::onSubmitFinished);
        } else
            dismiss();
    }

    /**
     * Only restores the button; dismissing on success is left to the separate dismiss callback.
     */
    private void onSubmitFinished() {
        setLoading(false);
    }
}
