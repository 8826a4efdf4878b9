/*
 * Callback through which the about store list reports which store was tapped.
 */
package com.garrevio.whitelabel.fragments.about;

import com.garrevio.whitelabel.models.store.Store;

interface StoreSelectionListener {

    void onStoreSelected(Store store);
}
