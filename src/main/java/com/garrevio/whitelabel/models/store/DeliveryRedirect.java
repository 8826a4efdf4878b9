package com.garrevio.whitelabel.models.store;

import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;

public final class DeliveryRedirect {
	public final String name;
	public final String url;
	/**
	 * The name is the delivery agent's name; callers also read it under these names.
	 */
	public final String agentName;
	public final String agent;

	public DeliveryRedirect(UCGetBusinessProfile.JDeliveryRedirect redirect) {
		name = redirect.name;
		url = redirect.url;
		agentName = name;
		agent = name;
	}

	/**
	 * Whether a delivery agent is named (non-null and non-empty).
	 */
	public boolean hasAgent() {
		return name != null && !name.isEmpty();
	}

	/**
	 * Both name and url must be non-null and non-empty. A string of only spaces still counts as
	 * valid.
	 */
	public boolean isValid() {
		return name != null && !name.isEmpty() && url != null && !url.isEmpty();
	}
}
