package com.garrevio.whitelabel.models.store;

import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;

public final class DeliveryRedirect {
	public final String name;
	public final String url;

	public DeliveryRedirect(UCGetBusinessProfile.JDeliveryRedirect redirect) {
		name = redirect.name;
		url = redirect.url;
	}

	/**
	 * Both name and url must be non-null and non-empty. A string of only spaces still counts as
	 * valid.
	 */
	public boolean isValid() {
		return name != null && !name.isEmpty() && url != null && !url.isEmpty();
	}
}
