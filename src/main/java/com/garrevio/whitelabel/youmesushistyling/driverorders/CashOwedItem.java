package com.garrevio.whitelabel.youmesushistyling.driverorders;

import com.garrevio.whitelabel.logic.usecases.driver.UCGetDriverOrders;

/**
 * Cash the driver holds for one store and still has to hand back to it.
 */
public class CashOwedItem {
    public final int storeId;
    public final String name;
    public final float cashOwed;

    public CashOwedItem(UCGetDriverOrders.JCashOwedItem jItem) {
        this.storeId = jItem.storeId;
        this.name = jItem.name;
        this.cashOwed = jItem.cash;
    }
}
