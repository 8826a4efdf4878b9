package com.garrevio.whitelabel.logic.usecases;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.models.delivery.DeliveryPolicy;

/**
 * Driver app settings that login and restoreSession return for a driver account, one entry per
 * element of "driverAppSettings".
 */
@Keep
public final class JDriverAppSettings extends DeliveryPolicy {

    /**
     * A kind of identity document a driver may check to prove a customer's age. The same id/name
     * shape is sent back in updateDriverOrder's customerDobIds.
     */
    @Keep
    public static final class JDobIDType {

        public int id;
        public String name;
    }
}
