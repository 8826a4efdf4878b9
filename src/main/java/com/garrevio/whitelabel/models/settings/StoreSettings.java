package com.garrevio.whitelabel.models.settings;

import javax.inject.Inject;

/**
 * Injected into BasketFragment, which reads none of its members yet.
 */
public final class StoreSettings {

    @Inject
    public StoreSettings() {
    }
}
