package com.garrevio.whitelabel.fragments.checkout.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.d_2;

import com.afollestad.materialdialogs.f;
import com.garrevio.whitelabel.views.DialogUtils;

import uk.co.hungrrr.foodappe.R;

public class CountriesResultsDialog {
    /**
     * Each call creates a new adapter, so the full country list is rebuilt and re-sorted every
     * time the dialog is created.
     */
    public static f create(Context context, RVCountriesAdapter.OnCountrySelectedListener listener) {
        // Inflated without a parent because the content is handed to the dialog builder rather
        // than attached here. The layout root must be a LinearLayout or this cast fails.
        LinearLayout dialogContent = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.countries_results_dialog, null);

        RVCountriesAdapter adapter = new RVCountriesAdapter(listener);

        RecyclerView rvAddresses = dialogContent.findViewById(R.id.rvAddresses);
        rvAddresses.setLayoutManager(new LinearLayoutManager(context));
        rvAddresses.a(new d_2(context, LinearLayoutManager.VERTICAL));
        rvAddresses.setAdapter(adapter);

        f.a_2 builder = DialogUtils.newBaseDialog(context);
        builder
                .a(dialogContent, true)
                .h(R.string.complex_item_markers_dialog_cancel)
                .b(CountriesResultsDialog::onCancelClicked);

        return builder.d();
    }

    /**
     * Tolerates a null dialog and only cancels when one is passed in.
     */
    private static void onCancelClicked(f dialog, com.afollestad.materialdialogs.b_2 which) {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
