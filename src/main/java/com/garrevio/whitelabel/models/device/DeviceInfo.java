package com.garrevio.whitelabel.models.device;

import android.content.Context;
import android.util.SparseArray;

import com.garrevio.whitelabel.logic.usecases.JDriverAppSettings;
import com.garrevio.whitelabel.models.delivery.DeliveryPolicy;

/**
 * Holds the driver app settings of the logged-in driver, one delivery policy per store. Login and
 * restoreSession replace them as a whole.
 */
public final class DeviceInfo {

    private final SparseArray<DeliveryPolicy> policiesByStore = new SparseArray<>();

    /**
     * The context is not kept; the settings live only as long as the app process, and are sent
     * again by restoreSession on every start.
     */
    public DeviceInfo(Context context) {
    }

    /**
     * A null array clears the settings, as for a customer account. With two entries for one store
     * the later one wins.
     */
    public void setSettings(JDriverAppSettings[] settings) {
        synchronized (policiesByStore) {
            policiesByStore.clear();
            if (settings != null) {
                for (JDriverAppSettings setting : settings) {
                    if (setting != null) {
                        policiesByStore.put(setting.storeId, setting);
                    }
                }
            }
        }
    }

    /**
     * Same as setSettings.
     */
    public void setDriverAppSettings(JDriverAppSettings[] settings) {
        setSettings(settings);
    }

    /**
     * The delivery policy for the store. A store the settings do not mention gets a policy that
     * asks for no checks.
     */
    public DeliveryPolicy findStore(int storeId) {
        DeliveryPolicy policy;
        synchronized (policiesByStore) {
            policy = policiesByStore.get(storeId);
        }
        if (policy == null) {
            policy = new DeliveryPolicy();
            policy.storeId = storeId;
        }
        return policy;
    }
}
