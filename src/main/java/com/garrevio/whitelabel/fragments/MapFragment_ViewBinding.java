/*
 * Connects MapFragment's layout to its fields and clicks. ivMarker, tvStoreAddress, cbTelephone
 * and ivTelephoneIcon are looked up by id and cast. A tap on cbTelephone calls
 * onPhoneNumberPressed and a tap on tvGetDirections calls onGetDirections. unbind nulls the four
 * fields, detaches both listeners and can run only once.
 */
package com.garrevio.whitelabel.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import uk.co.hungrrr.foodappe.R;

public final class MapFragment_ViewBinding
        implements Unbinder {
    private MapFragment target;

    private View telephoneView;

    private View directionsView;

    public MapFragment_ViewBinding(MapFragment target, View view) {
        this.target = target;
        target.ivMarker = Utils.findRequiredViewAsType(view, R.id.ivMarker, "field 'ivMarker'", ImageView.class);
        target.tvStoreAddress = Utils.findRequiredViewAsType(view, R.id.tvStoreAddress, "field 'tvStoreAddress'", TextView.class);

        // cbTelephone is both a field and a click source. Its view is kept in telephoneView so
        // unbind can clear the listener.
        View telephone = Utils.findRequiredView(view, R.id.cbTelephone, "field 'cbTelephone' and method 'onPhoneNumberPressed'");
        target.cbTelephone = Utils.castView(telephone, R.id.cbTelephone, "field 'cbTelephone'", Button.class);
        telephoneView = telephone;
        telephone.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onPhoneNumberPressed();
            }
        });

        target.ivTelephoneIcon = Utils.findRequiredViewAsType(view, R.id.ivTelephoneIcon, "field 'ivTelephoneIcon'", ImageView.class);

        // tvGetDirections has no field in MapFragment, so its view is kept only here, for
        // detaching the listener in unbind.
        directionsView = Utils.findRequiredView(view, R.id.tvGetDirections, "method 'onGetDirections'");
        directionsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onGetDirections();
            }
        });
    }

    @Override
    public void unbind() {
        MapFragment target = this.target;
        // Clearing target first means a second unbind throws instead of nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivMarker = null;
        target.tvStoreAddress = null;
        target.cbTelephone = null;
        target.ivTelephoneIcon = null;

        telephoneView.setOnClickListener(null);
        telephoneView = null;
        directionsView.setOnClickListener(null);
        directionsView = null;
    }
}
