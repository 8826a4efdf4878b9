/*
 * Asks the user for a postcode in a dialog with Cancel and Search buttons. show builds the dialog
 * around an EditText, prefilled with defaultValue when one is given. Search passes the typed text
 * to the listener without any check, so it may be empty. Cancel only closes the dialog.
 */
package com.garrevio.whitelabel.fragments.addresses;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.views.DialogUtils;

import uk.co.hungrrr.foodappe.R;

public class PostcodeDialog {

    public static void show(Context context, String defaultValue, PostcodeSubmittedListener listener) {
        LinearLayout dialogLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.postcode_dialog, null);

        EditText etPostcode = (EditText)dialogLayout.findViewById(R.id.etPostcode);
        // A null default leaves the field empty.
        if(defaultValue!=null)
            etPostcode.append(defaultValue);

        MaterialDialog.Builder builder = DialogUtils.newBaseDialog(context);

        builder.customView(dialogLayout, true)
                .title(R.string.delivery_addresses_list_fragment_dialog_postcode_title)
                .negativeText(R.string.complex_item_markers_dialog_cancel)
                .onNegative((dialog, which) -> PostcodeDialog.cancelDialog(dialog, which))
                .positiveText("Search")
                .onPositive((dialog, which) -> PostcodeDialog.submitPostcode(listener, etPostcode, dialog, which));

        builder.show();
    }

    private static void cancelDialog (
            final MaterialDialog dialog,
            final DialogAction which
    ) {
        if(dialog!=null)
            dialog.cancel();
    }

    private static void submitPostcode(
            final PostcodeSubmittedListener listener,
            final EditText etPostcode,
            final MaterialDialog dialog,
            final DialogAction which
    ) {
        // Without a listener the typed postcode is discarded.
        if(listener!=null)
            listener.onPostcodeSubmitted(etPostcode.getText().toString());
    }

    /**
     * The interface is package-private, so only classes in this package can implement it.
     */
    interface PostcodeSubmittedListener {
        void onPostcodeSubmitted(String postcode);
    }
}
