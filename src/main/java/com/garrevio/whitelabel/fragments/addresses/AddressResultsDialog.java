/*
 * Shows a cancellable dialog that lists address results in a vertical RecyclerView, driven by the
 * caller's adapter. It returns the open dialog so the caller can close it once an item is chosen.
 */
package com.garrevio.whitelabel.fragments.addresses;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.views.DialogUtils;

import uk.co.hungrrr.foodappe.R;

public class AddressResultsDialog {

    public static MaterialDialog show(Context context, AddressesLookupAdapter adapter) {
        // The layout is inflated without a parent; the dialog provides the container when the
        // layout becomes its custom view.
        LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.address_results_dialog, null);

        RecyclerView recyclerView = (RecyclerView) dialogLayout.findViewById(R.id.rvAddresses);



        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        // The caller's adapter is used as it is, so items set on it later appear in this list.
        recyclerView.setAdapter(adapter);

        MaterialDialog.Builder builder = DialogUtils.newBaseDialog(context);

        // Passing true asks MaterialDialogs to wrap the custom view in a scroll view. The cancel
        // button closes the dialog without choosing an address.
        builder.customView(dialogLayout, true)
                .negativeText(R.string.complex_item_markers_dialog_cancel)
                .onNegative((dialog, which) -> AddressResultsDialog.cancelDialog(dialog, which));

        return builder.show();
    }

    private static void cancelDialog (
            final MaterialDialog dialog,
            final DialogAction which
    ) {
        if(dialog!=null)
            dialog.cancel();
    }
}
