/*
 * Shows one campaign as a dialog with its text, an optional remote image and one or two buttons,
 * chosen by the campaign's action. It records the display through a use case as soon as the dialog
 * is built. newInstance hands in the campaign and the callback, and onCreateDialog binds the
 * views, injects dependencies and fills the views in. The two button handlers report the user's
 * choice to the callback and then close the dialog.
 */
package com.garrevio.whitelabel.fragments.deeplink;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import uk.co.hungrrr.foodappe.R;

public class DeepLinkDialog extends DialogFragment {

    //region Dependencies

    @Inject
    BusinessProfile sessionStore;
    @Inject
    Picasso picasso;
    @Inject
    AppConfig2 appServices;
    @Inject
    AppConfig appState;

    @Inject
    UCRecordPopupDisplay recordPopupDisplay;

    //endregion

    //region Event bindings

    public interface Callback {
        /**
         * Called from the action button, just before the dialog closes.
         */
        void onActionConfirmed(int campaignId);

        /**
         * Called from the cancel or close button; the flag passed is the campaign's isDismissible
         * value.
         */
        void onDismissed(int campaignId, boolean allowRemember);
    }

    public interface Listener {
        void onLocationEvent(DeepLinkCampaign campaign);
    }

    private Callback callback;

    //endregion

    @BindView(R.id.ivImage)
    ImageView ivImage;

    @BindView(R.id.tvContent)
    TextView tvContent;

    @BindView(R.id.btnCancel)
    TextView btnCancel;

    @BindView(R.id.btnAction)
    TextView btnAction;

    private DeepLinkCampaign campaign;

    /**
     * The campaign and callback are kept only in fields, not in the fragment arguments, so they
     * rely on the retained instance set in onCreate.
     */
    public static DeepLinkDialog newInstance(DeepLinkCampaign campaign, Callback callback) {
        DeepLinkDialog dialog = new DeepLinkDialog();
        dialog.campaign = campaign;
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps the same fragment object across configuration changes, so
        // those fields survive a rotation.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity());
        LayoutInflater inflater = requireActivity().getLayoutInflater();
        View view = inflater.inflate(R.layout.deep_link_dialog, null);

        ButterKnife.bind(this, view);
        // Injection has to happen before appState and picasso are read further down.
        AppComponentHolder.getComponent().inject(this);

        tvContent.setText(campaign.getText());

        String image = campaign.getImage();
        // The image is shown only when a non-empty file name and an image path array are both
        // present. Its URL is the asset domain, then the path that ImageUrlBuilder picks for the
        // screen scale, then the file name.
        if (image != null && !image.isEmpty() && campaign.getImagePaths() != null) {
            final String imageUrl1 = appState.getAssetDomain() + ImageUrlBuilder.pathForScale(campaign.getImagePaths(), appState.screenScale);
            final String imageUrl = imageUrl1 + image;
            ivImage.setVisibility(View.VISIBLE);
            ivImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // The load waits for the first layout pass so that the view has a real width.
                    // The listener removes itself first, so the load runs only once, and a height
                    // of 0 lets Picasso keep the aspect ratio.
                    ivImage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    int width = ivImage.getWidth();
                    picasso.load(imageUrl).resize(width, 0).into(ivImage);
                }
            });
        } else {
            ivImage.setVisibility(View.GONE);
        }

        DeepLinkCampaign.Action action = campaign.getAction();
        if (action == DeepLinkCampaign.Action.ADD) {
            btnAction.setVisibility(View.VISIBLE);
            btnAction.setText(R.string.deep_link_button_action_add);
            btnCancel.setText(R.string.deep_link_button_cancel);
        } else if (action == DeepLinkCampaign.Action.VIEW) {
            btnAction.setVisibility(View.VISIBLE);
            btnAction.setText(R.string.deep_link_button_action_view);
            btnCancel.setText(R.string.deep_link_button_cancel);
        } else {
            // NONE, or a null action left by a failed parse, hides the action button and relabels
            // cancel as close.
            btnAction.setVisibility(View.GONE);
            btnAction.setText(R.string.deep_link_button_action_view);
            btnCancel.setText(R.string.deep_link_button_close);
        }

        btnAction.setTextColor(ContextCompat.getColor(requireContext(), R.color.green));

        // Each build of the dialog records one display for the campaign id.
        recordPopupDisplay.run(UCRecordPopupDisplay.createRequest(campaign.getCampaignId()))
                .subscribe(result -> onRecordPopupResult(result), false, () -> onRecordPopupFailed());

        builder.setView(view);
        return builder.create();
    }

    @OnClick(R.id.btnCancel)
    public void onCancel() {
        if (callback != null) {
            // Passing isDismissible lets the manager decide whether to offer the choice not to
            // show the campaign again.
            callback.onDismissed(campaign.getCampaignId(), campaign.isDismissible());
        }
        dismiss();
    }

    @OnClick(R.id.btnAction)
    public void onAction() {
        if (callback != null) {
            callback.onActionConfirmed(campaign.getCampaignId());
        }
        dismiss();
    }

    private static void onRecordPopupResult(Boolean result) {

    }

    private static void onRecordPopupFailed() {

    }
}
