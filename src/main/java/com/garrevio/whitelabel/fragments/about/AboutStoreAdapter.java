/*
 * Supplies the rows of the about screen's store list. loadStores picks the source: under the
 * subscription order model with a configured store it holds just that store, otherwise every store
 * in the profile's storeProfiles in ascending key order. Each row looks up the store's delivery
 * info for a distance, passes -1 when there is none, and on a tap reports its current store to the
 * StoreSelectionListener. refresh reloads the list and redraws every row.
 */
package com.garrevio.whitelabel.fragments.about;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.OrderTimeModel;
import com.garrevio.whitelabel.models.store.Store;

import java.util.ArrayList;
import java.util.List;

import uk.co.hungrrr.foodappe.R;

final class AboutStoreAdapter extends RecyclerView.Adapter<AboutStoreAdapter.AboutStoreViewHolder> {

    private final LayoutInflater inflater;
    private final StoreSelectionListener listener;
    private final BusinessProfile store;
    private final com.garrevio.whitelabel.models.location.StoreDeliveryState productRepository;
    /**
     * Each load replaces the whole list, so after the constructor it is never null.
     */
    private List<Store> stores;


    AboutStoreAdapter(Context context, BusinessProfile store, com.garrevio.whitelabel.models.location.StoreDeliveryState productRepository,
                      StoreSelectionListener listener) {
        inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.store = store;
        this.productRepository = productRepository;

        // Loading in the constructor means getItemCount is valid before any refresh.
        loadStores();
    }


    public void refresh() {
        loadStores();
        // The whole data set is signalled as changed because the list is rebuilt, and no per-item
        // changes are known.
        notifyDataSetChanged();
    }


    private void loadStores() {
        this.stores = new ArrayList<>();
        // The subscription branch is taken only when a store config exists; a null config falls
        // through to the profile's store map.
        if (store.orderTimeModel == OrderTimeModel.SUBSCRIPTION && productRepository.getStoreConfig() != null) {
            stores.add(productRepository.getStoreConfig());
        } else {
            SparseArray<Store> s = store.storeProfiles;
            // A null or empty storeProfiles leaves the list empty, so no rows are shown.
            if (s != null && s.size() > 0) {
                for (int i = 0; i < s.size(); i++) {
                    Store thisStore = s.valueAt(i);
                    stores.add(thisStore);
                }
            }
        }
    }



    @Override
    public AboutStoreViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View rootView = inflater.inflate(R.layout.about_store_viewholder, parent, false);
        return new AboutStoreViewHolder(rootView, listener, store);
    }


    @Override
    public void onBindViewHolder(AboutStoreViewHolder holder, int position) {
        Store thisStore = stores.get(position);
        // Delivery info is looked up by store id on each bind, so a row shows the distance as of
        // its last bind, with -1 passed when no info exists.
        StoreDeliveryInfo deliveryInfo = productRepository.getStoreById(thisStore.id);
        if (deliveryInfo != null)
            holder.bind(thisStore, deliveryInfo.distanceMetres);
        else
            holder.bind(thisStore, -1);
    }


    @Override
    public int getItemCount() {
        return stores.size();
    }


    static final class AboutStoreViewHolder extends RecyclerView.ViewHolder {
        private final TextView nameView;
        private final BusinessProfile store;
        /**
         * This is reassigned on each bind because holders are recycled, and the click handler
         * reads it so a tap reports the store shown at that moment.
         */
        private Store currentStore;


        AboutStoreViewHolder(View view, StoreSelectionListener listener, BusinessProfile store) {
            super(view);

            this.nameView = view.findViewById(R.id.tvStore);
            this.store = store;

            // The listener is captured once when the holder is created, while the store it reports
            // comes from the latest bind.
            view.setOnClickListener(v -> onItemClick(listener, v));
        }


        private void onItemClick(StoreSelectionListener listener, View view) {
            listener.onStoreSelected(currentStore);
        }


        public void bind(Store store, Integer distance) {
            this.currentStore = store;

            // Here this.store is the business profile and store is the row's Store. With distances
            // hidden only the name is shown and the distance is ignored; otherwise the store
            // formats its own text from the distance.
            if (this.store.hideStoreDistances) {
                nameView.setText(store.name);
            } else {
                nameView.setText(store.formatDistance(distance));
            }
        }
    }
}
