package com.garrevio.whitelabel.youmesushistyling.fragments.driver.cashowed;

import com.garrevio.whitelabel.youmesushistyling.driverorders.CashOwedItem;

/**
 * Receives the cash owed row the driver tapped.
 */
public interface CashOwedListener {
    void dispatch(CashOwedItem item);
}
