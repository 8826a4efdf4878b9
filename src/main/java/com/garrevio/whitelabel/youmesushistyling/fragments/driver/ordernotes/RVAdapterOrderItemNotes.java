/*
 * Shows a list of order summary rows as tappable cells and reports which row the driver tapped.
 * setItems swaps in the list and redraws everything. Each cell is inflated from one layout and
 * filled by ViewHolder.bind with the row's title, subtitle, detail and optional footer, then
 * tinted by the row's edit state. A tap looks up the row at the holder's current position in the
 * adapter's items list and passes it to the OnItemRefundListener given at construction. The inner
 * holder reads the adapter's items and context, so it cannot exist without its adapter.
 */
package com.garrevio.whitelabel.youmesushistyling.fragments.driver.ordernotes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.youmesushistyling.driverorders.SummaryRow;

import java.util.List;

import uk.co.hungrrr.foodappe.R;

public class RVAdapterOrderItemNotes extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    //REGION:FIELDS
    private List<SummaryRow> items;
    /**
     * Used only to resolve the cell background colours in bind.
     */
    private Context context;
    private OnItemRefundListener listener;

    //REGION:CONSTRUCTOR
    public RVAdapterOrderItemNotes(Context context, OnItemRefundListener listener) {
        this.context = context;
        this.listener = listener;
        setHasStableIds(false);
    }

    //REGION:PUBLIC METHODS

    /**
     * Refreshes the adapter with new data
     */
    public void setItems(List<SummaryRow> items) {
        // The list is stored, not copied, so later changes the caller makes to it show up only
        // after another notify call. A null list is allowed and gives zero rows.
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Returns the items in the recycler
     */
    public List<SummaryRow> getItems() {
        return items;
    }

    //REGION:OVERRIDES
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Other holder types are ignored. onCreateViewHolder only ever builds ViewHolder, so this
        // check always passes here.
        if (holder instanceof ViewHolder) {
            ((ViewHolder)holder).bind(items.get(position));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext())
                                  .inflate(R.layout.vh_driver_order_notes_item, viewGroup, false);
        return new ViewHolder(view, listener);
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    //REGION:HOLDER
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tvItemName)
        TextView tvItemName;

        @BindView(R.id.tvItemQuantity)
        TextView tvItemQuantity;

        @BindView(R.id.tvItemCost)
        TextView tvItemCost;

        @BindView(R.id.tvItemNotes)
        TextView tvItemNotes;

        ViewHolder(View itemView, OnItemRefundListener listener) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // The listener is captured once per holder, but the row is not, because holders are
            // reused for other positions.
            itemView.setOnClickListener((View view) -> {
                onItemClicked(listener, view);
            });
        }

        /**
         * Invoked on single click of an item
         */
        private void onItemClicked(OnItemRefundListener listener, View view) {
            int adapterPosition = getAdapterPosition();
            // NO_POSITION is returned while the holder is being removed, or after a data change
            // before the next layout pass. The click is dropped in that case rather than reading a
            // wrong index.
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }

            listener.onItemRefundRequested(items.get(adapterPosition));
        }

        /**
         * Populates the item views with data
         */
        public void bind(SummaryRow item) {
            tvItemName.setText(item.getTitle());
            tvItemQuantity.setText(item.getSubtitle());
            tvItemCost.setText(item.getDetail());

            // A null or empty footer hides the notes view so its space collapses. For example,
            // footer "" gives GONE, while footer "no onions" shows that text.
            if (item.getFooter() == null || item.getFooter().length() <= 0) {
                tvItemNotes.setVisibility(View.GONE);
            } else {
                tvItemNotes.setVisibility(View.VISIBLE);
                tvItemNotes.setText(item.getFooter());
            }

            int colorId;
            // Any state other than UNSAVED_CHANGE and CANNOT_EDIT gets the editable colour. Every
            // branch sets a colour, which matters because a recycled cell would otherwise keep the
            // previous row's tint.
            switch (item.getEditState()){
                case UNSAVED_CHANGE:
                    colorId = ContextCompat.getColor(context, R.color.driver_note_cell_unsaved);
                    break;
                case CANNOT_EDIT:
                    colorId = ContextCompat.getColor(context, R.color.driver_note_cell_uneditable);
                    break;
                default:
                    colorId = ContextCompat.getColor(context, R.color.driver_note_cell_editable);
                    break;
            }

            itemView.setBackgroundColor(colorId);
        }
    }

    //REGION: INNER CLASSES AND INTERFACES

    /**
     * We notify the listener when an item is selected for return
     */
    public interface OnItemRefundListener {
        void onItemRefundRequested(SummaryRow item);
    }
}
