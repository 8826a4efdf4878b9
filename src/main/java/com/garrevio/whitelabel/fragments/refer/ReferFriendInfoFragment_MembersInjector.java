/*
 * Fills the fields of a ReferFriendInfoFragment. The view model factory goes in through
 * BaseTabFragment_MembersInjector, and then the fragment's own five fields are set from their
 * providers. create and the constructor take the same six providers in the same order. The
 * providers are stored at construction and queried on every injectMembers call, so each injection
 * reads current values from them.
 */
package com.garrevio.whitelabel.fragments.refer;

import androidx.lifecycle.ViewModelProvider;

import com.garrevio.whitelabel.fragments.BaseTabFragment_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.user.UCUserGetMemberSummary;
import com.garrevio.whitelabel.models.location.MemberSummarySubject;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ReferFriendInfoFragment_MembersInjector
    implements MembersInjector<ReferFriendInfoFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;
  private final Provider<BusinessProfile> referralConfigProvider;
  private final Provider<UserSession> memberProfileProvider;
  private final Provider<OrdersState> badgeRepositoryProvider;
  private final Provider<UCUserGetMemberSummary> memberSummaryUseCaseProvider;
  private final Provider<MemberSummarySubject> creditBalanceRepositoryProvider;

  public ReferFriendInfoFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BusinessProfile> referralConfigProvider,
      Provider<UserSession> memberProfileProvider,
      Provider<OrdersState> badgeRepositoryProvider,
      Provider<UCUserGetMemberSummary> memberSummaryUseCaseProvider,
      Provider<MemberSummarySubject> creditBalanceRepositoryProvider) {
    // Each provider is checked with assert, which Java evaluates only when assertions are enabled.
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    assert referralConfigProvider != null;
    this.referralConfigProvider = referralConfigProvider;
    assert memberProfileProvider != null;
    this.memberProfileProvider = memberProfileProvider;
    assert badgeRepositoryProvider != null;
    this.badgeRepositoryProvider = badgeRepositoryProvider;
    assert memberSummaryUseCaseProvider != null;
    this.memberSummaryUseCaseProvider = memberSummaryUseCaseProvider;
    assert creditBalanceRepositoryProvider != null;
    this.creditBalanceRepositoryProvider = creditBalanceRepositoryProvider;
  }

  /**
   * Static factory that returns the injector typed as the MembersInjector interface, passing the
   * providers straight to the constructor.
   */
  public static MembersInjector<ReferFriendInfoFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<BusinessProfile> referralConfigProvider,
      Provider<UserSession> memberProfileProvider,
      Provider<OrdersState> badgeRepositoryProvider,
      Provider<UCUserGetMemberSummary> memberSummaryUseCaseProvider,
      Provider<MemberSummarySubject> creditBalanceRepositoryProvider) {
    return new ReferFriendInfoFragment_MembersInjector(
        viewModelFactoryProvider,
        referralConfigProvider,
        memberProfileProvider,
        badgeRepositoryProvider,
        memberSummaryUseCaseProvider,
        creditBalanceRepositoryProvider);
  }

  @Override
  public void injectMembers(ReferFriendInfoFragment instance) {
    // A null fragment is rejected before any provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base class members are injected first, so BaseTabFragment's fields are set before this
    // class's own fields.
    BaseTabFragment_MembersInjector.injectMembers(instance, viewModelFactoryProvider);
    // updateViews, onResume and the share and copy actions read these five fields, so they must be
    // set before the fragment's view is created.
    instance.referralConfig = referralConfigProvider.get();
    instance.memberProfile = memberProfileProvider.get();
    instance.badgeRepository = badgeRepositoryProvider.get();
    instance.memberSummaryUseCase = memberSummaryUseCaseProvider.get();
    instance.creditBalanceRepository = creditBalanceRepositoryProvider.get();
  }
}
