/*
 * Sets every injected field of EditMemberProfileFragment: the view model factory through the
 * BaseTabFragment injector, then sixteen fragment fields, each from its own provider. The
 * constructor and create take the providers in one order, the fields are declared in another and
 * injectMembers assigns them in a third. Because all seventeen provider types differ, a misplaced
 * argument fails to compile instead of crossing two fields. Every injection calls get() again, so
 * whether two fragments share an object depends on each provider's scope.
 */
package com.garrevio.whitelabel.fragments.memberprofile;

import androidx.lifecycle.ViewModelProvider;
import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.fragments.BaseTabFragment_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.logic.usecases.addresses.UCDeleteUserAddress;
import com.garrevio.whitelabel.logic.usecases.addresses.UCGetMemberDeliveryAddresses;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketSetAddress;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateProfile;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.addresses.AddressStore;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.squareup.picasso.Picasso;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class EditMemberProfileFragment_MembersInjector implements MembersInjector<EditMemberProfileFragment> {
  /**
   * Passed on unresolved to the base class injector rather than read through get() here.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Provider names here do not follow their types: appConfigProvider supplies the BusinessProfile,
   * userSettingsProvider the AppConfig2 and userAccountProvider the OrdersState. injectMembers
   * pairs each with the fragment field of the same stem, so appConfig gets the BusinessProfile.
   */
  private final Provider<BusinessProfile> appConfigProvider;

  private final Provider<AppConfig2> userSettingsProvider;

  private final Provider<AppStyle> appStyleProvider;

  private final Provider<UserSession> userSessionProvider;

  private final Provider<OrdersState> userAccountProvider;

  private final Provider<AnalyticsLogger> analyticsProvider;

  private final Provider<UCGetMemberDeliveryAddresses> memberAddressesUseCaseProvider;

  private final Provider<UCDeleteUserAddress> deleteAddressUseCaseProvider;

  private final Provider<UCAddressLookUp> addressLookUpUseCaseProvider;

  private final Provider<UCBasketSetAddress> basketSetAddressUseCaseProvider;

  private final Provider<UCMyOrdersGet> myOrdersUseCaseProvider;

  private final Provider<UCUpdateProfile> updateProfileUseCaseProvider;

  private final Provider<UCUserLogout> logoutUseCaseProvider;

  private final Provider<ProgressHandler> progressProvider;

  private final Provider<Picasso> picassoProvider;

  /**
   * Supplies the AddressStore that becomes the fragment's selectedAddressResult.
   */
  private final Provider<AddressStore> selectedAddressResultProvider;

  /**
   * Parameters come in a different order from the fields; each is stored under its own name, so
   * the order only has to match the call in create.
   */
  public EditMemberProfileFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsLogger> analyticsProvider,
      Provider<ProgressHandler> progressProvider,
      Provider<OrdersState> userAccountProvider,
      Provider<AppConfig2> userSettingsProvider,
      Provider<UserSession> userSessionProvider,
      Provider<AddressStore> selectedAddressResultProvider,
      Provider<BusinessProfile> appConfigProvider,
      Provider<AppStyle> appStyleProvider,
      Provider<Picasso> picassoProvider,
      Provider<UCMyOrdersGet> myOrdersUseCaseProvider,
      Provider<UCUserLogout> logoutUseCaseProvider,
      Provider<UCUpdateProfile> updateProfileUseCaseProvider,
      Provider<UCGetMemberDeliveryAddresses> memberAddressesUseCaseProvider,
      Provider<UCAddressLookUp> addressLookUpUseCaseProvider,
      Provider<UCDeleteUserAddress> deleteAddressUseCaseProvider,
      Provider<UCBasketSetAddress> basketSetAddressUseCaseProvider) {
    // Asserts only run when assertions are enabled; without them a null provider is stored as is
    // and fails with a NullPointerException at its get() during injection.
    assert viewModelFactoryProvider != null;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;
    assert userSettingsProvider != null;
    this.userSettingsProvider = userSettingsProvider;
    assert appStyleProvider != null;
    this.appStyleProvider = appStyleProvider;
    assert userSessionProvider != null;
    this.userSessionProvider = userSessionProvider;
    assert userAccountProvider != null;
    this.userAccountProvider = userAccountProvider;
    assert analyticsProvider != null;
    this.analyticsProvider = analyticsProvider;
    assert memberAddressesUseCaseProvider != null;
    this.memberAddressesUseCaseProvider = memberAddressesUseCaseProvider;
    assert deleteAddressUseCaseProvider != null;
    this.deleteAddressUseCaseProvider = deleteAddressUseCaseProvider;
    assert addressLookUpUseCaseProvider != null;
    this.addressLookUpUseCaseProvider = addressLookUpUseCaseProvider;
    assert basketSetAddressUseCaseProvider != null;
    this.basketSetAddressUseCaseProvider = basketSetAddressUseCaseProvider;
    assert myOrdersUseCaseProvider != null;
    this.myOrdersUseCaseProvider = myOrdersUseCaseProvider;
    assert updateProfileUseCaseProvider != null;
    this.updateProfileUseCaseProvider = updateProfileUseCaseProvider;
    assert logoutUseCaseProvider != null;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
    assert progressProvider != null;
    this.progressProvider = progressProvider;
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
    assert selectedAddressResultProvider != null;
    this.selectedAddressResultProvider = selectedAddressResultProvider;
  }

  /**
   * Forwards the providers to the constructor in the same order and adds no checks of its own, so
   * a null reaches the constructor's asserts.
   */
  public static MembersInjector<EditMemberProfileFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AnalyticsLogger> analyticsProvider,
      Provider<ProgressHandler> progressProvider,
      Provider<OrdersState> userAccountProvider,
      Provider<AppConfig2> userSettingsProvider,
      Provider<UserSession> userSessionProvider,
      Provider<AddressStore> selectedAddressResultProvider,
      Provider<BusinessProfile> appConfigProvider,
      Provider<AppStyle> appStyleProvider,
      Provider<Picasso> picassoProvider,
      Provider<UCMyOrdersGet> myOrdersUseCaseProvider,
      Provider<UCUserLogout> logoutUseCaseProvider,
      Provider<UCUpdateProfile> updateProfileUseCaseProvider,
      Provider<UCGetMemberDeliveryAddresses> memberAddressesUseCaseProvider,
      Provider<UCAddressLookUp> addressLookUpUseCaseProvider,
      Provider<UCDeleteUserAddress> deleteAddressUseCaseProvider,
      Provider<UCBasketSetAddress> basketSetAddressUseCaseProvider) {
    return new EditMemberProfileFragment_MembersInjector(
        viewModelFactoryProvider,
        analyticsProvider,
        progressProvider,
        userAccountProvider,
        userSettingsProvider,
        userSessionProvider,
        selectedAddressResultProvider,
        appConfigProvider,
        appStyleProvider,
        picassoProvider,
        myOrdersUseCaseProvider,
        logoutUseCaseProvider,
        updateProfileUseCaseProvider,
        memberAddressesUseCaseProvider,
        addressLookUpUseCaseProvider,
        deleteAddressUseCaseProvider,
        basketSetAddressUseCaseProvider);
  }

  @Override
  public void injectMembers(EditMemberProfileFragment instance) {
    // A null target throws before any provider is asked, so no get() runs for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The base class field goes first; the provider itself is passed on, not a resolved factory.
    BaseTabFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider);
    // Each get() runs in turn; if one throws, the fields assigned above it stay set and those
    // below keep their old values.
    instance.appConfig = appConfigProvider.get();
    instance.userSettings = userSettingsProvider.get();
    instance.appStyle = appStyleProvider.get();
    // userSession and userAccount come from separate providers and hold different types: a
    // UserSession and an OrdersState.
    instance.userSession = userSessionProvider.get();
    instance.userAccount = userAccountProvider.get();
    instance.analytics = analyticsProvider.get();
    // Use case fields are filled in the same pass as the state fields; nothing here is deferred
    // until first use.
    instance.memberAddressesUseCase = memberAddressesUseCaseProvider.get();
    instance.deleteAddressUseCase = deleteAddressUseCaseProvider.get();
    instance.addressLookUpUseCase = addressLookUpUseCaseProvider.get();
    instance.basketSetAddressUseCase = basketSetAddressUseCaseProvider.get();
    instance.myOrdersUseCase = myOrdersUseCaseProvider.get();
    instance.updateProfileUseCase = updateProfileUseCaseProvider.get();
    instance.logoutUseCase = logoutUseCaseProvider.get();
    instance.progress = progressProvider.get();
    instance.picasso = picassoProvider.get();
    // selectedAddressResult takes the AddressStore; whether it is the same store other screens see
    // depends on that provider's scope.
    instance.selectedAddressResult = selectedAddressResultProvider.get();
  }
}
