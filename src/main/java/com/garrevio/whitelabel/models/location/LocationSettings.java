package com.garrevio.whitelabel.models.location;

import javax.inject.Inject;

/**
 * Injected into PastOrderViewHolder and PastOrderLineViewHolder, which read none of its members yet.
 */
public final class LocationSettings {

    @Inject
    public LocationSettings() {
    }
}
