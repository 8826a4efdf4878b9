/*
 * Fills userStore and app on an existing UCUpdateProfile, from a UserSession provider and a
 * WhitelabelApp provider. The provider named userPreferencesProvider feeds the field userStore.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.models.location.UserSession;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCUpdateProfile_MembersInjector implements MembersInjector<UCUpdateProfile> {
	private final Provider<UserSession> userPreferencesProvider;
	private final Provider<WhitelabelApp> appProvider;

	public UCUpdateProfile_MembersInjector(
		final Provider<UserSession> userPreferencesProvider
		, final Provider<WhitelabelApp> appProvider
	) {
		// Each assert checks its own provider just before it is stored. With assertions off, both
		// checks are skipped.
		assert userPreferencesProvider != null;
		this.userPreferencesProvider = userPreferencesProvider;
		assert appProvider != null;
		this.appProvider = appProvider;
	}

	public static MembersInjector<UCUpdateProfile> create(
		final Provider<UserSession> userPreferencesProvider
		, final Provider<WhitelabelApp> appProvider
	) {
		return new UCUpdateProfile_MembersInjector(userPreferencesProvider, appProvider);
	}

	@Override
	public void injectMembers(final UCUpdateProfile instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// userStore is set first. If its get() throws, app is left unchanged.
		instance.userStore = userPreferencesProvider.get();
		instance.app = appProvider.get();
	}
}
