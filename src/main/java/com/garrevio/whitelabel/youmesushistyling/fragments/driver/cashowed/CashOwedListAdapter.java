package com.garrevio.whitelabel.youmesushistyling.fragments.driver.cashowed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.youmesushistyling.driverorders.CashOwedItem;
import com.garrevio.whitelabel.youmesushistyling.driverorders.DriverOrderStore;

import java.util.Locale;

import uk.co.hungrrr.foodappe.R;

/**
 * Shows the store's cash owed items, padded to at least 30 rows; rows without a name use the
 * header layout.
 */
public class CashOwedListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    // Adapter List of Cash Owed items
    private CashOwedItem[] items;

    // Driver Order Store supplying the Cash Owed items
    private DriverOrderStore orderStore;

    // Listener
    private CashOwedListener listener;

    public CashOwedListAdapter(DriverOrderStore orderStore, CashOwedListener listener) {
        this.orderStore = orderStore;
        this.listener = listener;
        setHasStableIds(true);
    }

    /**
     * Takes the store's current array reference, so call it again after the store replaces the
     * array.
     */
    public void reloadItems() {
        // Get the item array
        this.items = orderStore.cashOwedItems;
        // Notify Dataset Changed
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflate the layout for a Cash Owed item
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Both view types inflate the same layout; the header differs only by which text views it
        // shows.
        View view = inflater.inflate(R.layout.yms_cash_owed_item_vh, parent, false);

        if (viewType == 0) {
            return new HeaderViewHolder(view);
        }
        else {
            // The holder indexes the adapter's current array on click.
            return new CashOwedViewHolder(view, listener, items);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case 0:
                HeaderViewHolder hHolder = (HeaderViewHolder)holder;
                hHolder.bindHeader();
                break;
            case 1:
                CashOwedViewHolder cHolder = (CashOwedViewHolder) holder;
                // Position indexes items directly, so row N shows items[N] with no offset for
                // header rows.
                CashOwedItem item = items[position];
                // Populate the binding holder
                cHolder.bind(item);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // Always at least 30 rows: null gives 30, 12 items give 12 + 18 = 30, 40 items give 40.
        if (items == null) return 30;
        if (items.length > 30) return items.length;
        else {
            return items.length + (30 - items.length);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (items == null) return 0;
        try {
            // Only a non-empty name makes a cash row; a null or empty name uses the header layout.
            if (items[position].name != null && items[position].name.length() > 0) return 1;
            else return 0;
        }
        catch (IndexOutOfBoundsException e) {
            // Padding rows past the array end land here and become header rows.
            return 0;
        }
    }

    @Override
    public long getItemId(int position) {
        if (items != null) return position;
        else return -1;
    }

    class HeaderViewHolder extends RecyclerView.ViewHolder {

        public HeaderViewHolder(View iv) {
            super(iv);
            // The header hides the name but keeps the layout's cash text visible.
            iv.findViewById(R.id.tvName).setVisibility(View.INVISIBLE);
            iv.findViewById(R.id.tvCash).setVisibility(View.VISIBLE);
        }

        public void bindHeader() {

        }

    }

    /**
     * View Holder for Cash Owed List Item
     */
    class CashOwedViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvName)
        TextView tvName;

        @BindView(R.id.tvCash)
        TextView tvCash;

        CashOwedViewHolder(View iv, CashOwedListener listener, CashOwedItem[] items) {
            // Setup from super
            super(iv);
            // Butter knife
            ButterKnife.bind(this, iv);
            // Item Click
            iv.setOnClickListener((view) -> {
                onItemClicked(items, listener, view);
            });
        }

        /**
         * Cash Owed Item is Clicked
         * @param items items shown in the list
         * @param listener the listener to dispatch the click event to
         * @param view the view that was clicked
         */
        private void onItemClicked(CashOwedItem[] items, CashOwedListener listener, View view) {
            // Notify Listener
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            listener.dispatch(CashOwedListAdapter.this.items[position]);
        }

        /**
         * Bind to a Cash To Return Item of a driver
         * @param item Cash Owed Item to use for binding
         */
        public void bind(CashOwedItem item) {
            // Set the name text
            tvName.setText((item.name != null) ? item.name : "N/A");

            // Amounts above zero are shown in pounds with two decimals in UK format, e.g. 7.5
            // gives "£7.50"; zero or negative gives "N/A".
            String amount = (item.cashOwed > 0.0F)
                    ? "\u00a3" + String.format(Locale.UK, "%.2f", Float.valueOf(item.cashOwed))
                    : "N/A";
            tvCash.setText(amount);

        }

    }

}
