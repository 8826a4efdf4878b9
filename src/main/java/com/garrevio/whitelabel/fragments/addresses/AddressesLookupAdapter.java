/*
 * Shows the addresses handed in by setItems and passes a tapped address to the listener. Rows use
 * the same layout and text as the saved-address list, through AddressListAdapter.formatAddress,
 * with the status line hidden.
 */
package com.garrevio.whitelabel.fragments.addresses;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.models.addresses.Address2;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;
import uk.co.hungrrr.foodappe.R;

/**
 * Lists addresses to choose from (look-up results or saved addresses); a tap hands the address to
 * the listener.
 */
public class AddressesLookupAdapter extends RecyclerView.Adapter<AddressesLookupAdapter.ViewHolder> {

    private final Action1<Address2> listener;
    /**
     * The adapter's own list: setItems copies into it, so later changes to the caller's list show
     * only after another setItems call.
     */
    private final List<Address2> items = new ArrayList<>();

    public AddressesLookupAdapter(Action1<Address2> listener) {
        this.listener = listener;
    }

    /**
     * Replaces the list; null clears it.
     */
    public void setItems(List<Address2> addresses) {
        items.clear();
        if (addresses != null) {
            items.addAll(addresses);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.address_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The position comes from getItemCount, so it stays within items until the next setItems
        // redraws the list.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView tvAddress;
        private Address2 address;

        ViewHolder(View itemView) {
            super(itemView);
            tvAddress = itemView.findViewById(R.id.tvAddress);
            // Hidden once, when the row is created, because bind never sets a status.
            itemView.findViewById(R.id.tvAddressStatus).setVisibility(View.GONE);
            itemView.setOnClickListener(v -> {
                // A tap before the first bind, or with no listener, does nothing.
                if (address != null && listener != null) listener.call(address);
            });
        }

        void bind(Address2 address) {
            this.address = address;
            tvAddress.setText(AddressListAdapter.formatAddress(address));
        }
    }
}
