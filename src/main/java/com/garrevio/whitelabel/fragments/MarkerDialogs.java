/*
 * Shows a dialog that lists the markers of a menu item, one row per marker with its short name and
 * an image loaded through Picasso. Which markers appear depends on markerType compared against two
 * mutable static fields.
 */
package com.garrevio.whitelabel.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.models.menu.MenuItem2;
import com.garrevio.whitelabel.models.menu.MenuItemMarker;
import com.garrevio.whitelabel.views.DialogUtils;
import com.squareup.picasso.Picasso;

import uk.co.hungrrr.foodappe.R;

public class MarkerDialogs {

    // region Markers legend

    public static int selectedMarkerType = 1;
    /**
     * Never assigned here, so it stays 0 unless other code sets it. It is the value that direct
     * markers are matched against.
     */
    public static int loadingCount;

    /**
     * The marker types: allergen markers (shown for loadingCount, 0) and suitability markers
     * (shown for selectedMarkerType, 1).
     */
    public static final int ALLERGENS = 0;
    public static final int SUITABILITY = 1;

    /**
     * Show all markers of a given type
     */
    public static void showMarkersDialog(Context ctx, int markerType, Picasso picasso, MenuItem2 item) {
        LinearLayout v = (LinearLayout) LayoutInflater.from(ctx).inflate(R.layout.menu_item_markers_dialog, null);

        // Loop over markers
        if (item.markers != null) {
            // A null markers array shows an empty dialog, and markers missing a name or a short
            // name are skipped.
            for (int i = 0; i < item.markers.length; ++i) {
                MenuItemMarker marker = item.markers[i];
                if (marker.shortName == null || marker.name == null) continue;
                // Direct markers show only when markerType equals loadingCount, and the rest only
                // when it equals selectedMarkerType. With the defaults, markerType 0 lists the
                // direct markers and 1 lists the others.
                if (marker.direct == true && markerType != loadingCount) continue;
                else if (marker.direct == false && markerType != selectedMarkerType) continue;

                // Show the marker
                LinearLayout row = (LinearLayout) LayoutInflater.from(ctx).inflate(R.layout.menu_item_marker_dialog_row, null);
                TextView txMarkerTitle = row.findViewById(R.id.tvMarkerRowShortName);
                ImageView imgMarkerIcon = row.findViewById(R.id.ivMarkerRowImage);
                txMarkerTitle.setText(marker.shortName);
                // Picasso loads the image asynchronously, so the rows appear first and the icons
                // fill in later.
                picasso.load(marker.imageUrl).into(imgMarkerIcon);
                v.addView(row);
            }
        }

        // Display the dialog
        MaterialDialog.Builder b = DialogUtils.newBaseDialog(ctx);
        // Only a negative button is set, and it cancels the dialog.
        b.customView(v, true)
                .negativeText(R.string.complex_item_markers_dialog_cancel).onNegative(MarkerDialogs::dismissDialog);
        b.show();

    }

    private static void dismissDialog(MaterialDialog materialDialog, DialogAction dialogAction) {
        if (materialDialog != null) {
            materialDialog.cancel();
        }
    }

    // endregion
}
