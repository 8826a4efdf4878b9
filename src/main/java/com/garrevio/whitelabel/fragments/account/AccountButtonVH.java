/*
 * Holds one account button row and styles it from an AccountButton during bind. Binding first
 * forces the row to the height handed down by the adapter, deferring that step with post until the
 * view has been measured, then sets the background colour, an optional style and the title. The
 * height, resources and feature flags are fixed at construction and shared by every bind of the
 * holder.
 */
package com.garrevio.whitelabel.fragments.account;

import android.content.res.Resources;
import android.graphics.PorterDuff;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.views.StyledButton;

import uk.co.hungrrr.foodappe.R;

final class AccountButtonVH extends RecyclerView.ViewHolder {

    @BindView(R.id.btnAccount)
    StyledButton btnAccount;

    // Waits until the item has been laid out, then forces it to the precomputed height
    final Runnable heightUpdater = new Runnable() {
        @Override
        public void run() {
            // A height of 0 means the row has not been laid out yet, so the same runnable is
            // queued again on the view's message queue and retried.
            if (itemView.getHeight() == 0) {
                itemView.post(this);
            }
            else {
                // The cast assumes the row sits directly in a RecyclerView.
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) itemView.getLayoutParams();
                params.height = AccountButtonVH.this.height;
                itemView.setLayoutParams(params);
                itemView.requestLayout();
            }
        }
    };

    private Resources resources;
    private AppConfig featureFlags;
    private int height;

    AccountButtonVH(View itemView, int height, Resources resources, AppConfig featureFlags) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.height = height;
        this.resources = resources;
        this.featureFlags = featureFlags;
    }

    void bind(AccountButton button) {

        // Runs on every bind, so a reused row gets the height applied again.
        heightUpdater.run();

        // A null colour puts back the style's tint, in place of another button's colour.
        Integer textColor = button.getColor();
        if (textColor != null)
            btnAccount.getBackground().setColorFilter(button.getColor(), PorterDuff.Mode.SRC_IN);
        else
            btnAccount.setSupportBackgroundTintList(btnAccount.getSupportBackgroundTintList());

        // Only in offline mode is the style applied again, picking the logout style or the
        // defaults from an integer resource.
        if (featureFlags.isOfflineMode()) {
            int layout = button.isLogoutStyle() ? R.integer.logout_button : R.integer.button_defaults;
            btnAccount.applyStyle(resources.getInteger(layout));
        }

        btnAccount.setText(button.getTitle());
    }

}
