/*
 * Callback for a tapped past order, given its list position.
 */
package com.garrevio.whitelabel.fragments.pastorders;

import com.garrevio.whitelabel.models.orders.PastOrder;

interface PastOrderClickListener {
    void onPastOrderClicked(PastOrder order, int position);
}
