/*
 * Builds a new F1HostFragmentViewModel each time one is requested. It reads values from ten
 * providers, defers seven of them behind caching Lazy wrappers, calls the constructor, and then
 * runs the members injector on the new instance before returning it. The static create method only
 * assembles the factory. get delegates to the instance create, so every call yields a separate
 * view model with its own lazy wrappers.
 */
package com.garrevio.whitelabel.activities.f1startactivity.fragments.hostfragment;

import android.content.SharedPreferences;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.UCGetVersionUrl;
import com.garrevio.whitelabel.logic.usecases.UCRestoreSession;
import com.garrevio.whitelabel.logic.usecases.appstyle.UCAppStyleCheckUpdate;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.user.UCUserRegisterFCM;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class F1HostFragmentViewModel_Factory implements Factory<F1HostFragmentViewModel> {
  /**
   * Runs after the constructor, so fields or methods it injects are not yet set while the view
   * model's constructor executes.
   */
  private final MembersInjector<F1HostFragmentViewModel> presenterInjector;

  /**
   * Only this provider's value and three of the use-case providers' values are held as Lazy; the
   * rest of the dependencies are resolved on every create call.
   */
  private final Provider<BusinessProfile> settings;

  private final Provider<UCGetBusinessProfile> businessProfileUseCase;

  private final Provider<UCAppStyleCheckUpdate> appStyleUpdateUseCase;

  private final Provider<UCRestoreSession> restoreSessionUseCase;

  private final Provider<UCItemGetCategories> getCategoriesUseCase;

  private final Provider<UCGalleryGet> galleryUseCase;

  private final Provider<UCUserRegisterFCM> registerFcmUseCase;

  private final Provider<UCGetVersionUrl> versionUrlUseCase;

  private final Provider<AnalyticsLogger> app;

  private final Provider<SharedPreferences> sharedPreferences;

  public F1HostFragmentViewModel_Factory(
      MembersInjector<F1HostFragmentViewModel> presenterInjector,
      Provider<BusinessProfile> settings,
      Provider<UCGetBusinessProfile> businessProfileUseCase,
      Provider<UCAppStyleCheckUpdate> appStyleUpdateUseCase,
      Provider<UCRestoreSession> restoreSessionUseCase,
      Provider<UCItemGetCategories> getCategoriesUseCase,
      Provider<UCGalleryGet> galleryUseCase,
      Provider<UCUserRegisterFCM> registerFcmUseCase,
      Provider<UCGetVersionUrl> versionUrlUseCase,
      Provider<AnalyticsLogger> app,
      Provider<SharedPreferences> sharedPreferences) {
    // These checks run only when Java assertions are enabled; without them a null provider is
    // stored and fails only when create first uses it.
    assert presenterInjector != null;
    this.presenterInjector = presenterInjector;
    assert settings != null;
    this.settings = settings;
    assert businessProfileUseCase != null;
    this.businessProfileUseCase = businessProfileUseCase;
    assert appStyleUpdateUseCase != null;
    this.appStyleUpdateUseCase = appStyleUpdateUseCase;
    assert restoreSessionUseCase != null;
    this.restoreSessionUseCase = restoreSessionUseCase;
    assert getCategoriesUseCase != null;
    this.getCategoriesUseCase = getCategoriesUseCase;
    assert galleryUseCase != null;
    this.galleryUseCase = galleryUseCase;
    assert registerFcmUseCase != null;
    this.registerFcmUseCase = registerFcmUseCase;
    assert versionUrlUseCase != null;
    this.versionUrlUseCase = versionUrlUseCase;
    assert app != null;
    this.app = app;
    assert sharedPreferences != null;
    this.sharedPreferences = sharedPreferences;
  }

  @Override
  public F1HostFragmentViewModel get() {
    return create();
  }

  /**
   * businessProfileUseCase, app and sharedPreferences are resolved eagerly through get(). The
   * other seven are wrapped by DoubleCheck.lazy, which calls the provider on the first Lazy.get
   * and returns that cached value afterwards. Because a fresh wrapper is made per call, the
   * caching lasts for one view model only. For example, two create calls resolve the settings
   * provider at most twice, once per instance.
   */
  public F1HostFragmentViewModel create() {
    return injectMembers(
        presenterInjector,
        new F1HostFragmentViewModel(
          DoubleCheck.lazy(settings),
          businessProfileUseCase.get(),
          DoubleCheck.lazy(appStyleUpdateUseCase),
          DoubleCheck.lazy(restoreSessionUseCase),
          DoubleCheck.lazy(getCategoriesUseCase),
          DoubleCheck.lazy(galleryUseCase),
          DoubleCheck.lazy(registerFcmUseCase),
          DoubleCheck.lazy(versionUrlUseCase),
          app.get(),
          sharedPreferences.get()));
  }

  /**
   * Does no work beyond the constructor; the returned factory keeps the providers and resolves
   * them only when get or create is called.
   */
  public static Factory<F1HostFragmentViewModel> create(
      MembersInjector<F1HostFragmentViewModel> presenterInjector,
      Provider<BusinessProfile> settings,
      Provider<UCGetBusinessProfile> businessProfileUseCase,
      Provider<UCAppStyleCheckUpdate> appStyleUpdateUseCase,
      Provider<UCRestoreSession> restoreSessionUseCase,
      Provider<UCItemGetCategories> getCategoriesUseCase,
      Provider<UCGalleryGet> galleryUseCase,
      Provider<UCUserRegisterFCM> registerFcmUseCase,
      Provider<UCGetVersionUrl> versionUrlUseCase,
      Provider<AnalyticsLogger> app,
      Provider<SharedPreferences> sharedPreferences) {
    return new F1HostFragmentViewModel_Factory(
        presenterInjector,
        settings,
        businessProfileUseCase,
        appStyleUpdateUseCase,
        restoreSessionUseCase,
        getCategoriesUseCase,
        galleryUseCase,
        registerFcmUseCase,
        versionUrlUseCase,
        app,
        sharedPreferences);
  }

  /**
   * Runs the members injector on a newly built instance and returns that instance.
   */
  private static <T> T injectMembers(MembersInjector<T> membersInjector, T instance) {
    membersInjector.injectMembers(instance);
    return instance;
  }
}
