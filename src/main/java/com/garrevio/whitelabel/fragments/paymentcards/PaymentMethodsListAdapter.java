/*
 * Lists saved payment methods in a RecyclerView and reports taps to a listener. setItems replaces
 * the whole list and the selected card id, then redraws every row. Each row is inflated with tap
 * and long-press handlers that look up the item at the holder's current adapter position. Binding
 * reads the subscription flag from the basket state to choose the expiry text and whether a
 * selection mark is shown. Until setItems runs the list is null, so the count is zero and no row
 * is bound.
 */
package com.garrevio.whitelabel.fragments.paymentcards;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.payment.SavedPaymentMethod;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import uk.co.hungrrr.foodappe.R;

public class PaymentMethodsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{

    private BasketState config;
    private List<SavedPaymentMethod> items;
    private AddressSelectionListener listener;
    private String selectedCardId;

    public PaymentMethodsListAdapter(BasketState config, AddressSelectionListener l) {
        this.config = config;
        listener = l;
    }

    /**
     * A null array and an empty array both give an empty list. Otherwise the elements are copied
     * into a new ArrayList, so the adapter holds its own list object.
     */
    public void setItems(SavedPaymentMethod[] list, String selectedCardId){
        if (list != null && list.length > 0){
            items = new ArrayList<>(Arrays.asList(list));
        }
        else{
            items = new ArrayList<>();
        }

        this.selectedCardId = selectedCardId;
        notifyDataSetChanged();
    }

    public PaymentMethodViewHolder createPaymentMethodViewHolder(ViewGroup parent, int viewType) {
        final View layout = LayoutInflater.from(parent.getContext()).inflate(R.layout.payment_card_item, parent, false);

        final PaymentMethodViewHolder vh = new PaymentMethodViewHolder(layout);

        // Each handler captures the holder, not a position, so it resolves the row when the click
        // happens and stays correct after items move.
        layout.setOnClickListener(v -> PaymentMethodsListAdapter.this.onItemClicked(vh, v));
        layout.setOnLongClickListener(v -> PaymentMethodsListAdapter.this.onItemLongClicked(vh, v));

        return vh;
    }

    private void onItemClicked(final PaymentMethodViewHolder vh, View v) {
        final int index = vh.getAdapterPosition();
        // NO_POSITION means the holder is leaving or the data changed without a new layout pass.
        // Ignoring the tap avoids calling items.get with -1.
        if (index == RecyclerView.NO_POSITION) {
            return;
        }
        final SavedPaymentMethod address = items.get(index);
        listener.onAddressSelected(address);
    }

    private boolean onItemLongClicked(final PaymentMethodViewHolder vh, View v) {
        final int index = vh.getAdapterPosition();
        // Long presses report onAddressCleared. Every branch, including the ignored one, returns
        // true, which marks the press as consumed so no ordinary click follows it.
        if (index == RecyclerView.NO_POSITION) {
            return true;
        }
        final SavedPaymentMethod address = items.get(index);
        listener.onAddressCleared(address);
        return true;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The item is fetched before the type check. Every holder this adapter creates is a
        // PaymentMethodViewHolder.
        final SavedPaymentMethod item = items.get(position);
        if (holder instanceof PaymentMethodViewHolder) {
            ((PaymentMethodViewHolder) holder).bind(item, config.hasSubscription, selectedCardId);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return this.createPaymentMethodViewHolder(parent, viewType);
    }

    class PaymentMethodViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvCardLabel)
        TextView tvCardLabel;

        @BindView(R.id.tvExpiryDate)
        TextView tvExpiryDate;

        @BindView(R.id.ivSelectedMark)
        ImageView ivSelectedMark;

        View rootView;

        PaymentMethodViewHolder(View itemView) {
            super(itemView);
            this.rootView = itemView;
            ButterKnife.bind(this, itemView);
        }

        /**
         * A missing brand or missing last digits become empty strings, and a month or year of zero
         * or less stays blank. For example, month 3 and year 2027 give "03" and "27", while a year
         * of two digits or fewer is kept whole.
         */
        public void bind(final SavedPaymentMethod item, final boolean hasSubscriptionFeatures, final String currentCardId) {
            String brandText = "";
            if (item.getBrand() != null) {
                brandText = item.getBrand().toUpperCase();
            }

            String lastDigits = "";
            if (item.getLastDigits() != null) {
                lastDigits = item.getLastDigits();
            }

            String expiryMonthText = "";
            String expiryYearText = "";
            if (item.getExpiryMonth() > 0) {
                expiryMonthText = String.format("%02d", item.getExpiryMonth());
            }
            if (item.getExpiryYear() > 0) {
                expiryYearText = String.valueOf(item.getExpiryYear());
            }

            if (expiryYearText.length() > 2) {
                expiryYearText = expiryYearText.substring(2);
            }

            this.tvCardLabel.setText(this.rootView.getResources().getString(R.string.stored_payment_cards_fragment_card_vh_label, brandText, lastDigits));

            if (hasSubscriptionFeatures) {
                this.tvExpiryDate.setText(this.rootView.getResources().getString(R.string.stored_payment_cards_fragment_card_vh_expiry_date_n, expiryMonthText, expiryYearText));
            } else {
                this.tvExpiryDate.setText(this.rootView.getResources().getString(R.string.stored_payment_cards_fragment_card_vh_expiry_date, expiryMonthText, expiryYearText));
            }

            // With subscription features the mark shows only on the card that matches
            // currentCardId, and INVISIBLE keeps its space on the other rows. Without the
            // features, GONE removes the mark and its space entirely.
            if (hasSubscriptionFeatures) {
                this.ivSelectedMark.setVisibility(item.matchesId(currentCardId) ? View.VISIBLE : View.INVISIBLE);
            } else {
                this.ivSelectedMark.setVisibility(View.GONE);
            }
        }
    }
}
