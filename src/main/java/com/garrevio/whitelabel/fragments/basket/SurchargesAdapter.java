/*
 * Lists surcharges as rows of a name and a formatted price, from one of two sources. setup and
 * refresh read the basket's surcharges, while setSurcharges takes a past order's, which never get
 * a check box. Both build a fresh list of Row values that puts the two surcharge types into one
 * shape, keeping the basket surcharge itself only for basket rows. Binding shows a tinted check
 * box only when a listener exists and the basket surcharge allows removal, and it reports the
 * box's new state on each tap.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.CompoundButtonCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.basket.Surcharge;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import uk.co.hungrrr.foodappe.R;

/**
 * The surcharges of the basket, or of a past order. A basket surcharge the customer may remove
 * has a check box, ticked while it applies; tapping it tells the listener.
 */
public class SurchargesAdapter extends RecyclerView.Adapter<SurchargesAdapter.SurchargeVH> {
    @Inject BasketState basket;
    @Inject AppConfig2 themeConfig;
    @Inject OrdersState ordersState;
    @Inject BusinessProfile businessProfile;
    @Inject StoreDeliveryState storeDeliveryState;

    private static final class Row {
        final String name;
        final double cost;
        /** The basket surcharge, null for a past order's. */
        final Surcharge surcharge;

        Row(String name, double cost, Surcharge surcharge) {
            this.name = name;
            this.cost = cost;
            this.surcharge = surcharge;
        }
    }

    private final SurchargeListener listener;
    /**
     * Replaced as a whole by setup and setSurcharges, never changed in place.
     */
    private List<Row> rows = new ArrayList<>();

    /**
     * listener may be null: no surcharge can then be removed from here.
     */
    public SurchargesAdapter(SurchargeListener listener) {
        AppComponentHolder.getComponent().inject(this);
        this.listener = listener;
    }

    /**
     * Takes the basket's current surcharges as the rows, without redrawing.
     */
    public void setup() {
        // A null surcharges array leaves the list empty.
        List<Row> newRows = new ArrayList<>();
        Surcharge[] surcharges = basket.surcharges;
        if (surcharges != null) {
            for (Surcharge surcharge : surcharges) {
                newRows.add(new Row(surcharge.name, surcharge.cost, surcharge));
            }
        }
        // There is no notifyDataSetChanged here, so a caller that uses setup alone must redraw the
        // list itself or call refresh.
        rows = newRows;
    }

    /**
     * Reads the basket's surcharges again and redraws the list.
     */
    public void refresh() {
        setup();
        notifyDataSetChanged();
    }

    /**
     * Shows a past order's surcharges instead of the basket's; null shows none.
     */
    public void setSurcharges(com.garrevio.whitelabel.models.orders.Surcharge[] surcharges) {
        List<Row> newRows = new ArrayList<>();
        if (surcharges != null) {
            for (com.garrevio.whitelabel.models.orders.Surcharge surcharge : surcharges) {
                // Null in place of a basket surcharge is what keeps these rows without a check
                // box.
                newRows.add(new Row(surcharge.name, surcharge.cost, null));
            }
        }
        rows = newRows;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public SurchargeVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.basket_surcharge_vh, parent, false);
        SurchargeVH holder = new SurchargeVH(view);
        // The tint is set once per holder, since the theme colour is the same for every row.
        CompoundButtonCompat.setButtonTintList(holder.check, ColorStateList.valueOf(themeConfig.primaryColor.get()));
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull SurchargeVH holder, int position) {
        Row row = rows.get(position);
        holder.name.setText(row.name);
        holder.cost.setText(PriceFormatter.formatPrice(row.cost, false, storeDeliveryState.getStoreConfig()));

        boolean removable = listener != null && row.surcharge != null && row.surcharge.canRemove;
        // A recycled holder drops the previous row's click handler before the new row decides
        // whether to set one.
        holder.check.setOnClickListener(null);
        holder.check.setVisibility(removable ? View.VISIBLE : View.GONE);
        if (removable) {
            // Ticked means the surcharge applies, so a removable surcharge whose removed flag is
            // false shows ticked.
            holder.check.setChecked(!row.surcharge.removed);
            // A click has already flipped the box, so the listener gets the new state. Tapping a
            // ticked box reports (surcharge, false), meaning the customer unticked it; tapping an
            // unticked one reports true.
            holder.check.setOnClickListener(v -> listener.onSurchargeTapped(row.surcharge, holder.check.isChecked()));
        }
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    static final class SurchargeVH extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView cost;
        final CompoundButton check;

        SurchargeVH(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvName);
            cost = itemView.findViewById(R.id.tvPrice);
            check = itemView.findViewById(R.id.cbOptionValue);
        }
    }
}
