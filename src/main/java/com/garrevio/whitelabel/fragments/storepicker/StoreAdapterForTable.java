/*
 * Supplies the row list for a store-picking table and turns a row tap into a store choice. refresh
 * rebuilds the list from the injected delivery state: when it has store delivery entries they are
 * ordered nearest first, otherwise every store of the business profile is used in name order. Each
 * row is bound to its Store together with the delivery entry looked up by store id, and a tap
 * passes the store to the StoreChoiceListener with a too-far flag.
 */
package com.garrevio.whitelabel.fragments.storepicker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.Store;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import uk.co.hungrrr.foodappe.R;

public final class StoreAdapterForTable extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Both comparators are shared by all instances and delegate to the static compare methods
     * below.
     */
    private static Comparator<Store> nameComparator = (left, right) -> compareByName(left, right);
    private static Comparator<StoreDeliveryInfo> distanceComparator = (left, right) -> compareByDistance(left, right);

    /**
     * These fields are filled by the inject call in the constructor, and refresh reads
     * storeDeliveryState and businessProfile from them.
     */
    AppConfig2 appConfig;
    StoreDeliveryState storeDeliveryState;
    BusinessProfile businessProfile;
    BasketState basket;

    private final LayoutInflater inflater;
    /**
     * The list is final and is rebuilt in place by refresh, so getStores returns the same list
     * object that later refreshes change.
     */
    private final List<Store> storeList = new ArrayList<>();
    private final StoreChoiceListener listener;

    StoreAdapterForTable(Context context, StoreChoiceListener listener) {
        inflater = LayoutInflater.from(context);
        // Injection must happen before any refresh or bind call, because both read the injected
        // state.
        AppComponentHolder.getComponent().inject(this);
        this.listener = listener;
    }

    public void refresh() {
        storeList.clear();
        StoreDeliveryInfo[] stores = storeDeliveryState.stores;
        // An empty but non-null array still takes this branch and leaves the list empty; the name
        // fallback is used only when the array is null.
        if (stores != null) {
            // Sort stores by distance
            List<StoreDeliveryInfo> sortedStores = new ArrayList<>();
            for (StoreDeliveryInfo store : stores) {
                sortedStores.add(store);
            }
            // Sorting a copy keeps the state's own array in its original order. What ends up in
            // the list is each entry's config, so the rows follow the delivery entries' distances.
            Collections.sort(sortedStores, distanceComparator);

            for (StoreDeliveryInfo storeDeliveryInfo : sortedStores) {
                storeList.add(storeDeliveryInfo.config);
            }
        } else {
            // Sort stores by name
            for (int i = 0; i < businessProfile.storeProfiles.size(); i++) {
                // Stores are read by index position through valueAt rather than by key.
                Store store = businessProfile.storeProfiles.valueAt(i);
                storeList.add(store);
            }
            // The name fallback has no delivery ordering to follow, so it sorts the collected
            // stores by name instead.
            Collections.sort(storeList, nameComparator);
        }

        notifyDataSetChanged();
    }

    /**
     * Returns the first row after the last refresh, meaning the nearest store or the first name,
     * and returns null when the list is empty.
     */
    public Store getFirstStore() {
        return storeList != null && storeList.size() > 0 ? storeList.get(0) : null;
    }

    private static int compareByName(Store left, Store right) {
        // Names are first compared ignoring case, and an exact tie is broken by case-sensitive
        // order. For example, "cafe" and "Cafe" tie at first, and compareTo then puts "Cafe" first
        // because 'C' (67) sorts before 'c' (99). This gives a fixed order even when names differ
        // only by case.
        final int result = String.CASE_INSENSITIVE_ORDER.compare(left.name, right.name);
        return result == 0 ? left.name.compareTo(right.name) : result;
    }

    private static int compareByDistance(StoreDeliveryInfo left, StoreDeliveryInfo right) {
        // Sorts ascending by distanceKm, nearest first. Double.compare also gives a consistent
        // order for NaN and for negative zero.
        return Double.compare(left.distanceKm, right.distanceKm);
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.store_viewholder_for_table, parent, false);
        return new StoreHolderForTable(view, appConfig, listener);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        final Store store = storeList.get(position);
        // The delivery entry is looked up again by store id for each row. The holder's bind
        // accepts a null entry and shows an empty distance text in that case.
        StoreDeliveryInfo deliveryInfo = storeDeliveryState.getStoreById(store.id);
        ((StoreHolderForTable) holder).bind(storeList.get(position), deliveryInfo);
    }

    @Override
    public int getItemCount() {
        return storeList != null ? storeList.size() : 0;
    }

    public List<Store> getStores() {
        return storeList;
    }

    public static final class StoreHolderForTable extends RecyclerView.ViewHolder {

        // Bind views

        @BindView(R.id.tvStoreTableName)
        TextView tvStoreTableName;
        @BindView(R.id.tvStoreTableAddressLine)
        TextView tvStoreTableAddressLine;

        @BindView(R.id.tvStoreTableDistance)
        TextView tvStoreTableDistance;

        final StoreChoiceListener listener;

        Picasso picasso;
        Store store;
        StoreDeliveryInfo deliveryInfo;

        BusinessProfile businessProfile;

        /**
         * Binds the views to this holder and injects its dependencies. It stores the listener for
         * tap handling and sets the row's click listener once, for every store the holder later
         * shows.
         */
        StoreHolderForTable(View itemView, AppConfig2 appConfig, StoreChoiceListener listener) {
            super(itemView);

            ButterKnife.bind(this, itemView);
            AppComponentHolder.getComponent().inject(this);

            this.listener = listener;
            itemView.setOnClickListener(view -> onItemClicked(listener, view));
        }

        private void onItemClicked(StoreChoiceListener listener, View view) {
            final int tooFarToDeliverDistanceThreshold = 200;
            // A tap reports the store as too far only when a delivery entry exists and its
            // distance is strictly over 200 metres. For example, 250 m gives true, 200 m gives
            // false, and a row with no entry gives false.
            boolean storeIsTooFarFromClient = deliveryInfo != null && deliveryInfo.distanceMetres > tooFarToDeliverDistanceThreshold;
            listener.onStoreChosen(store, storeIsTooFarFromClient);
        }

        public void bind(Store store, StoreDeliveryInfo deliveryInfo) {
            // The store and entry are kept so that the click handler reports whichever store was
            // bound last, because the holder is reused across positions.
            this.store = store;
            this.deliveryInfo = deliveryInfo;
            tvStoreTableName.setText(store.name);
            tvStoreTableAddressLine.setText(store.address1);
            // The text is cleared explicitly when there is no entry, so a reused holder does not
            // keep the previous row's distance.
            if (deliveryInfo != null)
                tvStoreTableDistance.setText(store.formatDistanceValue(deliveryInfo.distanceMetres));
            else
                tvStoreTableDistance.setText("");
        }
    }


}
