package com.garrevio.whitelabel.fragments.addresses;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.views.DialogUtils;

import uk.co.hungrrr.foodappe.R;

/**
 * Lets the member pick one of the saved addresses the adapter holds. The caller keeps the
 * returned dialog and cancels it when an address is picked; the only button cancels it too.
 */
public class AddressPickerDialog {

    public static MaterialDialog show(Context context, AddressesLookupAdapter adapter) {
        LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.address_results_dialog, null);

        RecyclerView recyclerView = dialogLayout.findViewById(R.id.rvAddresses);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(adapter);

        return DialogUtils.newBaseDialog(context)
                .title(R.string.delivery_fragment_button_use_saved_address)
                .customView(dialogLayout, true)
                .negativeText(R.string.cancel)
                .onNegative((dialog, which) -> dialog.cancel())
                .show();
    }
}
