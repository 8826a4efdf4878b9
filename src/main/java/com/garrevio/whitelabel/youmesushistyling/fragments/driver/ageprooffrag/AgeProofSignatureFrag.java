/*
 * Signature screen that records the customer's signature on a pad. The pad's signed and cleared
 * callbacks drive which label or clear link is visible and whether Next is shown. A self-reposting
 * runnable sizes the pad once it has a width. Next stores the signature as SVG text in the flow's
 * notes and emits the complete step.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.gcacace.signaturepad.views.SignaturePad;

import uk.co.hungrrr.foodappe.R;

public class AgeProofSignatureFrag extends AgeProofBaseFrag {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbarDivider) View toolbarDivider;
    @BindView(R.id.tvHeader) TextView tvHeader;
    @BindView(R.id.signaturePad) SignaturePad signaturePad;
    @BindView(R.id.tvSignatureLabel) TextView tvSignatureLabel;
    @BindView(R.id.tvSignatureClear) TextView tvSignatureClear;
    @BindView(R.id.btnBack) Button btnBack;
    @BindView(R.id.btnNext) Button btnNext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yms_fragment_age_proof_signature_frag, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        setupToolbar("Signature", toolbar, toolbarDivider);

        // Whether the flow is at the signature step decides if Next is styled as the final submit.
        setupButtons(btnBack, btnNext, appState.isAtSignature());
        tvHeader.setText(R.string.driver_age_proof_signature_dialog_content2);
        tvSignatureClear.setOnClickListener(this::onClearClicked);

        // onSigned and onClear keep the UI in step with the pad, including clears made from the
        // tvSignatureClear link.
        signaturePad.setOnSignedListener(new SignaturePad.OnSignedListener() {
            @Override
            public void onSigned() {
                setSignedState(true);
            }

            @Override
            public void onClear() {
                setSignedState(false);
            }

            @Override
            public void onStartSigning() {
            }
        });

        // Starts unsigned so that Next is hidden until the first stroke.
        setSignedState(false);
        // Runs once now; if the pad has no width yet, it reposts itself.
        resizeRunnable.run();
    }

    // Sizes the pad to a 1.5:1 aspect ratio, retrying until it has been laid out
    private final Runnable resizeRunnable = new Runnable() {
        @Override
        public void run() {
            int width = signaturePad.getWidth();
            // Before layout the width is 0, so the runnable posts itself to the pad and tries
            // again on a later message.
            if(width == 0){
                signaturePad.post(resizeRunnable);
            }
            else {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) signaturePad.getLayoutParams();
                // Height is the width divided by 1.5; a width of 900 gives a height of 600.
                layoutParams.height = (int)(width * 1.0f / 1.5f);
                signaturePad.setLayoutParams(layoutParams);
                signaturePad.requestLayout();
            }
        }
    };

    private void onClearClicked(View view) {
        signaturePad.clear();
    }

    @Override
    public void onNext() {
        super.onNext();
        // The SVG text is stored through setNotes, which the base class later reads with getNotes
        // when it submits the order.
        String url = signaturePad.getSignatureSvg();
        appState.setNotes(url);
        appState.emitCompleteStep();
    }

    private void setSignedState(boolean signed){
        // The hint label and the clear link swap places, and Next appears only once there is a
        // signature.
        tvSignatureLabel.setVisibility(signed ? View.GONE : View.VISIBLE);
        tvSignatureClear.setVisibility(signed ? View.VISIBLE : View.GONE);
        btnNext.setVisibility(signed ? View.VISIBLE : View.INVISIBLE);
    }

}
