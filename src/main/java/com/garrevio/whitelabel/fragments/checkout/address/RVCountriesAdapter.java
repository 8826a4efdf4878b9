/*
 * Supplies the rows of a country picker. The constructor builds one entry per ISO country code,
 * using its display name in the default locale, sorts the entries by name and puts a default entry
 * first. Each row view gets its own click listener, which maps the row's current adapter position
 * back to an entry and passes that entry to the OnCountrySelectedListener.
 */
package com.garrevio.whitelabel.fragments.checkout.address;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import uk.co.hungrrr.foodappe.R;

public class RVCountriesAdapter extends RecyclerView.Adapter {

    // case-insensitive by name, ties broken by case-sensitive order
    private static Comparator<CheckoutAddress> COUNTRY_COMPARATOR = (left, right) -> {
        // Example: "ab" and "AB" compare equal when case is ignored, so compareTo decides, and
        // "AB" sorts first because 'A' (65) is below 'a' (97).
        int key = String.CASE_INSENSITIVE_ORDER.compare(left.getName(), right.getName());
        return key == 0 ? left.getName().compareTo(right.getName()) : key;
    };

    class VH extends RecyclerView.ViewHolder {
        @BindView(R.id.tvCountry)
        TextView tvCountry;

        public VH(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void setCountryName(String countryName) {
            tvCountry.setText(countryName);
        }
    }

    private List<CheckoutAddress> countries;
    private OnCountrySelectedListener listener;

    public RVCountriesAdapter(OnCountrySelectedListener listener) {
        this.listener = listener;

        countries = new ArrayList<>();
        for (String iso : Locale.getISOCountries()) {
            // A locale with an empty language and only a country code makes getDisplayCountry()
            // return the country's name in the default locale.
            Locale locale = new Locale("", iso);
            String countryName = locale.getDisplayCountry();
            countries.add(new CheckoutAddress(iso, countryName));
        }
        // Sorting happens before the default entry is inserted, so that entry stays at index 0.
        // With N countries the list holds N + 1 items and every country sits one position later.
        Collections.sort(countries, COUNTRY_COMPARATOR);
        countries.add(0, CheckoutAddress.createDefault());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    public VH inflateViewHolder (ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.countries_list_item_vh, parent, false);

        VH viewHolder = new VH(view);
        // The listener is attached once per inflated view and reads the position at click time, so
        // it stays correct when the holder is recycled for another row.
        view.setOnClickListener(v -> onItemClicked(viewHolder, v));

        return viewHolder;
    }

    private void onItemClicked(VH viewHolder, View v) {
        int position = viewHolder.getAdapterPosition();
        // NO_POSITION is returned when the holder is no longer tied to an adapter item, for
        // example during a removal, and the click is then dropped.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        CheckoutAddress country = countries.get(position);
        listener.onClick(country);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((VH) holder, position);
    }

    public void bindViewHolder(VH holder, int position) {
        CheckoutAddress country = countries.get(position);
        holder.setCountryName(country.getName());
    }

    @Override
    public int getItemCount() {
        return countries != null ? countries.size() : 0;
    }

    /**
     * Receives the entry at the tapped position, which can be the default entry from position 0.
     */
    public interface OnCountrySelectedListener {
        void onClick(CheckoutAddress address);
    }
}
