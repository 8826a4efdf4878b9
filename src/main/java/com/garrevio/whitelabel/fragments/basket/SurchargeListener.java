/*
 * Callback that receives a tapped surcharge and its checked state.
 */
package com.garrevio.whitelabel.fragments.basket;

import com.garrevio.whitelabel.models.basket.Surcharge;

public interface SurchargeListener
{
    void onSurchargeTapped(Surcharge surcharge, boolean isChecked);
}
