/*
 * Builds and immediately shows a dialog with a single cancel button, listing countries in a
 * RecyclerView backed by RVCountriesAdapter. A tapped row is reported to the given listener
 * through the adapter, and nothing here dismisses the dialog when a row is chosen.
 */
package com.garrevio.whitelabel.fragments.checkout.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.views.DialogUtils;

import uk.co.hungrrr.foodappe.R;

public class CountriesResultsDialog {
    public static MaterialDialog create(Context context, RVCountriesAdapter.OnCountrySelectedListener listener) {
        // Inflated with a null parent because the view is handed to the dialog builder afterwards.
        // The cast requires the layout's root to be a LinearLayout.
        LinearLayout dialogContent = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.countries_results_dialog, null);

        RVCountriesAdapter adapter = new RVCountriesAdapter(listener);

        RecyclerView rvAddresses = dialogContent.findViewById(R.id.rvAddresses);
        rvAddresses.setLayoutManager(new LinearLayoutManager(context));
        rvAddresses.addItemDecoration(new DividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        rvAddresses.setAdapter(adapter);

        MaterialDialog.Builder builder = DialogUtils.newBaseDialog(context);
        // The second argument of customView asks MaterialDialogs to wrap the content in a scroll
        // view.
        builder
                .customView(dialogContent, true)
                .negativeText(R.string.complex_item_markers_dialog_cancel)
                .onNegative(CountriesResultsDialog::onCancelClicked);

        // show() both displays the dialog and returns it, so callers always receive a dialog that
        // is already visible.
        return builder.show();
    }

    /**
     * Delegates to create(), so both methods display the dialog.
     */
    public static MaterialDialog show(Context context, RVCountriesAdapter.OnCountrySelectedListener listener) {
        return create(context, listener);
    }

    /**
     * Uses cancel() rather than dismiss(), so any cancel listener set on the dialog also runs.
     */
    private static void onCancelClicked(MaterialDialog dialog, com.afollestad.materialdialogs.DialogAction which) {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
