/*
 * Binds the subscription banner shared by the day and subscription delegates, with its two
 * background colours fixed from the theme when the helper is built.
 */
package com.garrevio.whitelabel.fragments.basket;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.helpers.AppUtils;

import uk.co.hungrrr.foodappe.R;

public class SubscriptionHeaderHelper
{
    private Context context;
    private int normalColor;
    private int highlightColor;

    public SubscriptionHeaderHelper( Context context, AppConfig2 themeConfig )
    {
        this.context = context;
        // Both colours are the theme colour at 0.85 alpha, computed once, so a later theme change
        // needs a new helper.
        this.normalColor = AppUtils.withAlpha( themeConfig.primaryColor.get(), 0.85f );
        this.highlightColor = AppUtils.withAlpha( themeConfig.accentColor.get(), 0.85f );
    }

    public void bindHeader( boolean subsActive, boolean subsEnabled, boolean subsUnsaved, View header, TextView headerLabel, Button saveButton )
    {
        // Shown only when subscriptions are both enabled and active. Enabled, active and unsaved
        // gives the unsaved label, a visible save button and the accent-based colour; saved gives
        // the active label, no button and the primary-based colour.
        if ( subsEnabled && subsActive )
        {
            header.setVisibility( View.VISIBLE );
            headerLabel.setText( subsUnsaved
                                     ? context.getString( R.string.subscription_basket_header_unsaved_changes_label )
                                     : context.getString( R.string.subscription_basket_header_active_label )
            );
            saveButton.setVisibility( subsUnsaved ? View.VISIBLE : View.GONE );
            header.setBackgroundColor( subsUnsaved ? highlightColor : normalColor );
        }
        else
        {
            header.setVisibility( View.GONE );
        }
    }
}
