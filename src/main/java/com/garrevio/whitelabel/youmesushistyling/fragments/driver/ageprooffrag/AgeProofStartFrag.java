/*
 * Opening age-check screen with a yes/no choice. The header shows the flow's maximum amount, Yes
 * emits the cash step and No emits the ID-type step. No Back or Next buttons are set up here, so
 * the flow moves on only by these two emissions.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import uk.co.hungrrr.foodappe.R;

public class AgeProofStartFrag extends AgeProofBaseFrag {

    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbarDivider) View toolbarDivider;
    @BindView(R.id.tvHeader) TextView tvHeader;
    @BindView(R.id.btnYes) Button btnYes;
    @BindView(R.id.btnNo) Button btnNo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yms_fragment_age_proof_start_frag, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        setupToolbar("Age Check", toolbar, toolbarDivider);

        // The maximum amount from the flow fills the placeholder in the header string.
        tvHeader.setText(
                getString(R.string.driver_age_proof_start_dialog_content, appState.getMaxAmount())
        );
        btnYes.setOnClickListener(this::onYesClicked);
        btnNo.setOnClickListener(this::onNoClicked);
    }

    private void onYesClicked(View view) {
        appState.emitCashStep();
    }

    private void onNoClicked(View view) {
        appState.emitIdTypeStep();
    }

}
