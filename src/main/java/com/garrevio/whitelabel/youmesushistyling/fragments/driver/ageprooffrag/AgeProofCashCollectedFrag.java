/*
 * Shows the cash-collection step of the age-proof flow. The amount due comes from the shared
 * appState, the driver types the cash tendered, and a change-due line appears whenever the entry
 * exceeds that amount. ButterKnife binds the views in onViewCreated. Back either defers to the
 * base flow or jumps to the order details screen, and Next runs the base handling before asking
 * appState for the signature step.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.youmesushistyling.fragments.driver.orderdetails.DriverOrderDetailsFragment;

import uk.co.hungrrr.foodappe.R;

public class AgeProofCashCollectedFrag extends AgeProofBaseFrag {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbarDivider)
    View toolbarDivider;

    @BindView(R.id.tvHeader)
    TextView tvHeader;

    @BindView(R.id.etCashTendered)
    EditText etCashTendered;

    @BindView(R.id.tvBreakdown)
    TextView tvBreakdown;

    @BindView(R.id.tvChangeDue)
    TextView tvChangeDue;

    @BindView(R.id.btnBack)
    Button btnBack;

    @BindView(R.id.btnNext)
    Button btnNext;

    /**
     * Read from appState each time the view is created; showUpdateError compares entries against
     * it.
     */
    private double amountDue;
    private String breakdownText;
    /**
     * Decided in onViewCreated and read by handleBack.
     */
    private boolean canGoBack;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yms_fragment_age_proof_cash_collected_frag, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);

        setupToolbar("Cash Collected", toolbar, toolbarDivider);
        // Next is styled as the last step when the flow ends at the cash step.
        setupButtonsWithText(btnBack, btnNext, appState.isAtCashCollected(), "Cash Collected");


        tvHeader.setText(R.string.driver_age_proof_cash_collected_dialog_content_long);

        amountDue = appState.getCashToReturn();
        breakdownText = appState.getDriverName();

        tvBreakdown.setText(breakdownText);

        // Every edit re-checks the change due; the direct call below sets the starting state for
        // any text already present.
        etCashTendered.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showUpdateError();
            }
        });
        showUpdateError();

        // Back is only shown when the flow has a start step before this one.
        canGoBack = appState.getMaxAmount() > 0;
        btnBack.setVisibility(canGoBack ? View.VISIBLE : View.INVISIBLE);
    }

    public void showUpdateError() {
        // Starts hidden on each call, so an empty, unparsable or insufficient entry shows nothing.
        tvChangeDue.setVisibility(View.INVISIBLE);
        tvChangeDue.setText(getString(R.string.driver_age_proof_cash_collected_change_due, PriceFormatter.format(0.01)));

        String cashStr = etCashTendered.getText().toString();
        try {
            // Example: with 12.50 due, typing 20 shows change of 7.50 as formatted by
            // PriceFormatter, while typing 12.50 or less keeps the line hidden.
            double change = Double.parseDouble(cashStr);
            if (change > amountDue) {
                tvChangeDue.setVisibility(View.VISIBLE);
                tvChangeDue.setText(getString(R.string.driver_age_proof_cash_collected_change_due, PriceFormatter.format(change - amountDue)));
            }
        } catch (Exception ex) {
            // ignore
        }
    }

    @Override
    public boolean handleBack() {
        // Without a start step there is nothing earlier in the flow, so back leaves for the order
        // details screen and reports the event as handled.
        if (canGoBack) {
            return super.handleBack();
        } else {
            replaceWith(DriverOrderDetailsFragment.class);
            return true;
        }
    }

    @Override
    public void onNext() {
        super.onNext();
        // The flow moves on to the signature step only after the base next handling has run.
        appState.emitSignatureStep();
    }
}
