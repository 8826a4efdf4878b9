/*
 * Feeds the account screen's list of AccountButton items into a RecyclerView, one row per button,
 * each inflated from the account_button layout and wrapped in an AccountButtonVH. The constructor
 * fixes a single row height that every holder applies when it is bound. Each holder's click
 * listener is attached once at creation and looks up the holder's current adapter position on each
 * tap, so a recycled row runs the action of the item it shows now. The list is used as given and
 * read by position in both binding and clicks.
 */
package com.garrevio.whitelabel.fragments.account;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.AppConfig;

import java.util.List;

import uk.co.hungrrr.foodappe.R;

public class AccountButtonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<AccountButton> buttons;
    private int buttonHeight;
    private AppConfig featureFlags;

    public AccountButtonAdapter(List<AccountButton> buttons, int maxVisibleHeight, int maxColumns, AppConfig featureFlags) {

        this.buttons = buttons;
        // Share the available height evenly between the expected number of buttons
        this.buttonHeight = (int) (maxVisibleHeight * 1.0f) / maxColumns;
        this.featureFlags = featureFlags;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.account_button, parent, false);

        Button button = itemView.findViewById(R.id.btnAccount);
        AccountButtonVH result = new AccountButtonVH(itemView, this.buttonHeight, parent.getResources(), this.featureFlags);

        button.setOnClickListener(v -> onButtonClicked(result, v));
        return result;
    }

    private void onButtonClicked(AccountButtonVH vh, View sender) {

        // A tap while the holder is not tied to an adapter position is ignored.
        int position = vh.getAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        AccountButton button = this.buttons.get(position);

        // The action runs on the UI thread, inside the click callback.
        button.getAction().call();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        AccountButton button = this.buttons.get(position);
        ((AccountButtonVH) holder).bind(button);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no row is ever bound against it.
        return this.buttons != null ? this.buttons.size() : 0;
    }

}
