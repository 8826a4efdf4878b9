package com.garrevio.whitelabel.models.subscription;

import javax.inject.Inject;

/**
 * Injected into BasketFragment, which reads none of its members yet.
 */
public final class SubscriptionSettings {

    @Inject
    public SubscriptionSettings() {
    }
}
