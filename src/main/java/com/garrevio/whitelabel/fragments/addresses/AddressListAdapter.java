/*
 * Shows the AddressStore's saved addresses in a RecyclerView and keeps them current while the
 * adapter is attached. The adapter reads the store's array in its constructor and again in
 * refresh. Attaching to a RecyclerView refreshes at once and subscribes to the store's count
 * stream, so each emission refreshes again; detaching ends that subscription. Each row shows
 * formatAddress's text and a status line chosen by isBasketAddress and the basket's subscription
 * flag. Clicks and long clicks on a row hand its address to the callbacks.
 */
package com.garrevio.whitelabel.fragments.addresses;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.models.addresses.Address2;
import com.garrevio.whitelabel.models.addresses.AddressStore;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.BillingAddress;

import rx.Subscription;
import uk.co.hungrrr.foodappe.R;

/**
 * Lists the member's saved delivery addresses from the AddressStore, reloading whenever the store
 * loads a new list. The address the basket delivers to is marked, and so are the addresses a
 * subscription basket has locked.
 */
public class AddressListAdapter extends RecyclerView.Adapter<AddressListAdapter.AddressViewHolder> {

    private final BasketState basket;
    private final AddressStore addressStore;
    private final BillingAddress basketAddress;
    private final AddressListCallbacks callbacks;

    /**
     * The store's array itself, replaced by the current one on each refresh; a null array is shown
     * as an empty list.
     */
    private Address2[] addresses;
    private Subscription storeSubscription;

    public AddressListAdapter(BasketState basket, AddressStore addressStore, BillingAddress basketAddress, AddressListCallbacks callbacks) {
        this.basket = basket;
        this.addressStore = addressStore;
        this.basketAddress = basketAddress;
        this.callbacks = callbacks;
        this.addresses = addressStore.addresses;
    }

    /**
     * Shows the list the store holds now.
     */
    public void refresh() {
        addresses = addressStore.addresses;
        notifyDataSetChanged();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        refresh();
        // The emitted count is ignored: any emission reloads the whole array and redraws every
        // row.
        storeSubscription = addressStore.observeCount().subscribe(count -> refresh());
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // The check lets a detach that follows no attach, or a second detach, pass without error.
        if (storeSubscription != null) {
            storeSubscription.unsubscribe();
            storeSubscription = null;
        }
    }

    @NonNull
    @Override
    public AddressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_list_item, parent, false);
        return new AddressViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AddressViewHolder holder, int position) {
        holder.bind(addresses[position]);
    }

    @Override
    public int getItemCount() {
        return addresses != null ? addresses.length : 0;
    }

    /**
     * True when the basket delivers to this address (same first line and postcode, ignoring case
     * and spaces in the postcode).
     */
    boolean isBasketAddress(Address2 address) {
        // With no delivery address on the basket, no row is marked as current.
        if (!basketAddress.hasDeliveryAddress()) {
            return false;
        }
        // Both fields must match, and a null on either side counts as no match, so an address
        // without a postcode is never the basket address.
        return same(address.addressLine1, basketAddress.getDeliveryAddressLine1())
                && samePostcode(address.postcode, basketAddress.getDeliveryPostcode());
    }

    private static boolean same(String a, String b) {
        return a != null && b != null && a.trim().equalsIgnoreCase(b.trim());
    }

    /**
     * All whitespace is removed, not just trimmed, so a postcode typed with an inner space matches
     * the same postcode typed without one, in any case.
     */
    private static boolean samePostcode(String a, String b) {
        return a != null && b != null && a.replaceAll("\\s+", "").equalsIgnoreCase(b.replaceAll("\\s+", ""));
    }

    class AddressViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvAddress;
        private final TextView tvAddressStatus;
        private Address2 address;

        AddressViewHolder(View itemView) {
            super(itemView);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            tvAddressStatus = itemView.findViewById(R.id.tvAddressStatus);

            itemView.setOnClickListener(v -> {
                if (address != null) callbacks.onAddressClick(address);
            });
            // The event is consumed only when the row has an address bound.
            itemView.setOnLongClickListener(v -> {
                if (address != null) callbacks.onAddressLongClick(address);
                return address != null;
            });
        }

        void bind(Address2 address) {
            this.address = address;
            tvAddress.setText(formatAddress(address));

            // The current delivery address wins: a locked address that the basket delivers to
            // shows only the current-address status.
            if (isBasketAddress(address)) {
                tvAddressStatus.setVisibility(View.VISIBLE);
                tvAddressStatus.setText(R.string.address_list_current_delivery_address);
            } else if (basket.hasSubscription && address.locked) {
                tvAddressStatus.setVisibility(View.VISIBLE);
                tvAddressStatus.setText(R.string.address_list_locked_by_subscription);
            } else {
                // GONE also clears a status left on a recycled row.
                tvAddressStatus.setVisibility(View.GONE);
            }
        }
    }

    /**
     * The non-empty address parts, one per line.
     */
    static String formatAddress(Address2 address) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{address.addressLine1, address.addressLine2, address.town, address.postcode}) {
            // Null and blank parts are skipped, so a missing second line leaves no empty line;
            // with every part blank the result is empty text.
            if (part != null && !part.trim().isEmpty()) {
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(part.trim());
            }
        }
        return text.toString();
    }
}
