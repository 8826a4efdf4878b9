/*
 * Fills the picker dialog's session and brand fields from the two providers given to the
 * constructor or to create.
 */
package com.garrevio.whitelabel.fragments.subscription;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubscriptionHolidayPickerDialog_MembersInjector implements MembersInjector<SubscriptionHolidayPickerDialog>
{
	private final Provider<BusinessProfile> sessionProvider;
	private final Provider<AppConfig2> brandProvider;

	public SubscriptionHolidayPickerDialog_MembersInjector(
			Provider<BusinessProfile> sessionProvider,
			Provider<AppConfig2> brandProvider)
	{
		// These asserts run only when assertions are enabled. Otherwise a null provider fails
		// later, in injectMembers.
		assert sessionProvider != null;
		this.sessionProvider = sessionProvider;

		assert brandProvider != null;
		this.brandProvider = brandProvider;
	}

	@Override
	public void injectMembers(SubscriptionHolidayPickerDialog instance)
	{
		if (instance == null) throw new NullPointerException("Cannot inject members into a null reference");

		// Each call asks the providers again, so the values it assigns depend on each provider's
		// scope.
		instance.session = sessionProvider.get();
		instance.brand = brandProvider.get();
	}

	public static MembersInjector<SubscriptionHolidayPickerDialog> create(
			Provider<BusinessProfile> sessionProvider,
			Provider<AppConfig2> brandProvider)
	{
		return new SubscriptionHolidayPickerDialog_MembersInjector(sessionProvider, brandProvider);
	}
}
