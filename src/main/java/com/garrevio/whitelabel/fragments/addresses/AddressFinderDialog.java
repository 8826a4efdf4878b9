/*
 * Looks up addresses for a postcode and lets the user pick one from a list dialog. search sends a
 * lookup request and shows a progress indicator tagged "searchingpostcode". The reply goes to
 * onSearchResponse or onSearchError, and each of them hides that indicator. A successful reply is
 * turned into Address2 items, placed in the adapter and shown with AddressResultsDialog, or
 * reported to the listener as no addresses found. A tap in the adapter calls onAddressSelected,
 * which closes the results dialog and passes the chosen address on to the listener.
 */
package com.garrevio.whitelabel.fragments.addresses;

import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.models.addresses.Address2;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.progress.ProgressHandler;

import java.util.ArrayList;
import java.util.List;

import uk.co.hungrrr.foodappe.R;

public class AddressFinderDialog {

    ProgressHandler progressHandler;

    UCAddressLookUp addressLookUp;

    BusinessProfile businessProfile;

    private BaseTabFragment fragment;
    private AddressLookupListener listener;
    private AddressesLookupAdapter adapter;
    private MaterialDialog dialog;

    public AddressFinderDialog(BaseTabFragment fragment, AddressLookupListener listener) {

        // Injection runs first, so progressHandler, addressLookUp and businessProfile are set
        // before search can use them.
        AppComponentHolder.getComponent().inject(this);

        this.fragment = fragment;
        this.listener = listener;

        // One adapter serves every search and is refilled each time; its selection callback leads
        // back to onAddressSelected.
        adapter = new AddressesLookupAdapter(this::onAddressSelected);
    }

    public void search(String postcode, boolean limitToDeliveryArea) {
        // A null postcode is sent as an empty string; any other value, including one made only of
        // spaces, is sent unchanged.
        String searchPostcode = postcode != null && !postcode.isEmpty() ? postcode : "";

        UCAddressLookUp.Request request = new UCAddressLookUp.Request();
        request.postcode = searchPostcode;
        // With the limit on, the request carries this business's id so the lookup can check
        // delivery; otherwise 0 is sent.
        if(limitToDeliveryArea)
            request.deliveryCheckBusinessId = businessProfile.businessId;
        else
            request.deliveryCheckBusinessId = 0;

        progressHandler.show(R.string.progress_searching, "searchingpostcode");

        addressLookUp.run(request).subscribe(this::onSearchResponse, true, this::onSearchError);
    }

    private void onSearchResponse(UCAddressLookUp.Response response) {
        progressHandler.hide("searchingpostcode");

        // The house name, when present, becomes the first address line
        List<Address2> addresses = new ArrayList<>();
        if( response.result.locations!=null) {
            for(UCAddressLookUp.LocationMember l : response.result.locations) {

                String a1;
                String a2;

                // Example: house_name "Rose Cottage" with address_line "1 High St" gives lines
                // "Rose Cottage" and "1 High St"; with no house_name it gives "1 High St" and
                // null.
                if(l.house_name!=null) {
                    a1 = l.house_name;
                    a2 = l.address_line;
                } else {
                    a1 = l.address_line;
                    a2 = null;
                }

                // Id -1 marks an address with no stored id; UpdateAddressFragment sends no
                // addressId for such an address.
                addresses.add(new Address2(-1, a1, a2, l.town, l.postcode));
            }
        }

        adapter.setItems(addresses);

        // The returned dialog is kept so that onAddressSelected can close it.
        if(!addresses.isEmpty())
            dialog = AddressResultsDialog.show(fragment.getContext(), adapter);
        else
            listener.onNoAddressesFound();
    }

    private void onSearchError() {
        progressHandler.hide("searchingpostcode");
    }

    public void onAddressSelected(Address2 address) {
        if(dialog!=null) {
            dialog.cancel();
            dialog = null;
        }

        if(listener!=null)
            listener.onAddressSelected(address);
    }

    public interface AddressLookupListener {
        void onNoAddressesFound();

        void onAddressSelected(Address2 address);
    }
}
