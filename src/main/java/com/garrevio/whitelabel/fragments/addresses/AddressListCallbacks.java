package com.garrevio.whitelabel.fragments.addresses;

import com.garrevio.whitelabel.models.addresses.Address2;

/**
 * Receives taps on the rows of the saved delivery addresses list.
 */
public interface AddressListCallbacks {
    void onAddressClick(Address2 address);

    void onAddressLongClick(Address2 address);
}
