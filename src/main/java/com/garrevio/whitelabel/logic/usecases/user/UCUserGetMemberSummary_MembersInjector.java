/*
 * Fills five fields of an existing UCUserGetMemberSummary from four providers: BusinessProfile,
 * StoreDeliveryState, MemberSummarySubject and UserSession. The MemberSummarySubject provider
 * feeds two fields, memberSummaryStore and referFriendStore, through two separate get() calls in
 * one injection.
 */
package com.garrevio.whitelabel.logic.usecases.user;

import com.garrevio.whitelabel.models.location.MemberSummarySubject;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class UCUserGetMemberSummary_MembersInjector implements MembersInjector<UCUserGetMemberSummary> {
	private final Provider<BusinessProfile> businessProfileProvider;
	private final Provider<StoreDeliveryState> storeManagerProvider;
	private final Provider<MemberSummarySubject> memberSummaryStoreProvider;
	private final Provider<UserSession> userStoreProvider;

	public UCUserGetMemberSummary_MembersInjector(
		Provider<BusinessProfile> businessProfileProvider
		, Provider<StoreDeliveryState> storeManagerProvider
		, Provider<MemberSummarySubject> memberSummaryStoreProvider, Provider<UserSession> userStoreProvider
	) {
		assert businessProfileProvider != null;
		this.businessProfileProvider = businessProfileProvider;
		assert storeManagerProvider != null;
		this.storeManagerProvider = storeManagerProvider;
		assert memberSummaryStoreProvider != null;
		this.memberSummaryStoreProvider = memberSummaryStoreProvider;
		assert userStoreProvider != null;
		this.userStoreProvider = userStoreProvider;
	}

	public static MembersInjector<UCUserGetMemberSummary> create(
		Provider<BusinessProfile> businessProfileProvider
		, Provider<StoreDeliveryState> storeManagerProvider
		, Provider<MemberSummarySubject> memberSummaryStoreProvider
		, Provider<UserSession> userStoreProvider
	) {
		// Passes the providers through in the constructor's order. The four types are distinct, so
		// a swapped argument would be a type error.
		return new UCUserGetMemberSummary_MembersInjector(
			businessProfileProvider
			, storeManagerProvider
			, memberSummaryStoreProvider
			, userStoreProvider
		);
	}

	@Override
	public void injectMembers(final UCUserGetMemberSummary instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Fields are set top to bottom. A get() that throws leaves later fields, including
		// referFriendStore, unset.
		instance.businessProfile = businessProfileProvider.get();
		instance.storeManager = storeManagerProvider.get();
		instance.memberSummaryStore = memberSummaryStoreProvider.get();
		instance.userStore = userStoreProvider.get();
		// This is a second get() on the same provider. Whether referFriendStore ends up as the
		// same object as memberSummaryStore depends on how that provider is bound, not on this
		// class.
		instance.referFriendStore = memberSummaryStoreProvider.get();
	}
}
