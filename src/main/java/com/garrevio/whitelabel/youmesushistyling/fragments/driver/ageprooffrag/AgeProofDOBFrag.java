/*
 * Shows the date-of-birth step of the age-proof flow with a date picker. When appState gives a
 * positive age in years, the picker cannot go later than that many years ago. Next stores the
 * picked date in appState and moves the flow on to the cash step.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.ageprooffrag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.helpers.AppUtils;

import uk.co.hungrrr.foodappe.R;

public class AgeProofDOBFrag extends AgeProofBaseFrag {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.toolbarDivider)
    View toolbarDivider;

    @BindView(R.id.tvHeader)
    TextView tvHeader;

    @BindView(R.id.dpDateOfBirth)
    DatePicker datePicker;

    @BindView(R.id.btnBack)
    Button btnBack;

    @BindView(R.id.btnNext)
    Button btnNext;

    private int maxAgeYears;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.yms_fragment_age_proof_dob_frag, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        ButterKnife.bind(this, view);

        setupToolbar("Date of Birth", toolbar, toolbarDivider);
        setupButtons(btnBack, btnNext, appState.isAtDob());

        tvHeader.setText(R.string.driver_age_proof_dob_dialog_content_long);

        maxAgeYears  = appState.getMaxAmount();

        // Example: an age of 18 caps the picker at today's date eighteen years back; zero or less
        // leaves it uncapped.
        if (maxAgeYears > 0) {
            org.joda.time.DateTime maxDate = AppUtils.now().minusYears(maxAgeYears);
            datePicker.setMaxDate(maxDate.getMillis());
        }
    }

    @Override
    public void onNext() {
        super.onNext();
        org.joda.time.DateTime dob = new org.joda.time.DateTime()
                .withDate(datePicker.getYear(), datePicker.getMonth()+1, datePicker.getDayOfMonth());
        appState.setDate(dob);
        appState.emitCashStep();
    }
}
