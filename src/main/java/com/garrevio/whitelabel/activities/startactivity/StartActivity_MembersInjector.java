/*
 * Fills the injectable fields of a StartActivity from eleven Dagger providers. The constructor, or
 * the create factory, stores the providers once, and each injectMembers call reads from them. Some
 * fields get a value from an immediate get() call, four get memoizing Lazy handles, and two are
 * set by shared ActivityMembersInjector helpers. One provider, sessionProvider, feeds two fields:
 * once lazily and once eagerly.
 */
package com.garrevio.whitelabel.activities.startactivity;

import com.facebook.CallbackManager;
import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.NetworkStateSubject;
import com.garrevio.whitelabel.activities.ActivityMembersInjector;
import com.garrevio.whitelabel.activities.WhitelabelActivity;
import com.garrevio.whitelabel.core.ActivityListenerRegistry;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.squareup.picasso.Picasso;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
  private final Provider<ProgressHandler> apiProvider;
  private final Provider<ActivityListenerRegistry<WhitelabelActivity>> navigatorProvider;
  private final Provider<NetworkStateSubject> presenterProvider;
  private final Provider<CallbackManager> facebookProvider;
  private final Provider<Picasso> picassoProvider;
  /**
   * Read twice on each injection, once wrapped as a Lazy for appConfigProvider and once directly
   * for storeConfig, so the two fields may hold different instances unless the binding is scoped.
   */
  private final Provider<BusinessProfile> sessionProvider;
  private final Provider<AppStyle> appStyleProvider;
  private final Provider<AppConfig2> configProvider;
  private final Provider<AnalyticsLogger> appProvider;
  private final Provider<AppConfig> appConfigProvider;
  private final Provider<UserSession> locationProvider;

  public StartActivity_MembersInjector(
      Provider<ProgressHandler> apiProvider, 
      Provider<ActivityListenerRegistry<WhitelabelActivity>> navigatorProvider, 
      Provider<NetworkStateSubject> presenterProvider, 
      Provider<CallbackManager> facebookProvider, 
      Provider<Picasso> picassoProvider, 
      Provider<BusinessProfile> sessionProvider, 
      Provider<AppStyle> appStyleProvider, 
      Provider<AppConfig2> configProvider, 
      Provider<AnalyticsLogger> appProvider, 
      Provider<AppConfig> appConfigProvider, 
      Provider<UserSession> locationProvider) {  
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails only when injectMembers calls it.
    assert apiProvider != null;
    this.apiProvider = apiProvider;  
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;  
    assert facebookProvider != null;
    this.facebookProvider = facebookProvider;  
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;  
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;  
    assert appStyleProvider != null;
    this.appStyleProvider = appStyleProvider;  
    assert configProvider != null;
    this.configProvider = configProvider;  
    assert appProvider != null;
    this.appProvider = appProvider;  
    assert appConfigProvider != null;
    this.appConfigProvider = appConfigProvider;  
    assert locationProvider != null;
    this.locationProvider = locationProvider;
  }

  /**
   * Static factory that passes the eleven providers to the constructor in the same order.
   */
  public static MembersInjector<StartActivity> create(
      Provider<ProgressHandler> apiProvider, 
      Provider<ActivityListenerRegistry<WhitelabelActivity>> navigatorProvider, 
      Provider<NetworkStateSubject> presenterProvider, 
      Provider<CallbackManager> facebookProvider, 
      Provider<Picasso> picassoProvider, 
      Provider<BusinessProfile> sessionProvider, 
      Provider<AppStyle> appStyleProvider, 
      Provider<AppConfig2> configProvider, 
      Provider<AnalyticsLogger> appProvider, 
      Provider<AppConfig> appConfigProvider, 
      Provider<UserSession> locationProvider) {  
    return new StartActivity_MembersInjector(apiProvider, navigatorProvider, presenterProvider, facebookProvider, picassoProvider, sessionProvider, appStyleProvider, configProvider, appProvider, appConfigProvider, locationProvider);
  }

  @Override
  public void injectMembers(StartActivity instance) {
    // Throws before any provider is touched, so a null instance triggers no provider work.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct get() calls resolve their values at injection time, and an unscoped binding may build
    // a new object on every call.
    instance.progressHandler = apiProvider.get();
    instance.lifecycleListeners = navigatorProvider.get();
    // These two fields are set by ActivityMembersInjector, which receives the provider itself, so
    // that helper decides when and whether get() runs.
    ActivityMembersInjector.injectNetworkStateSubject(instance, presenterProvider);
    ActivityMembersInjector.injectCallbackManager(instance, facebookProvider);
    // DoubleCheck.lazy returns a Lazy that calls the provider on its first get() and caches the
    // result, so these four dependencies are not built until the activity asks for them.
    instance.picassoProvider = DoubleCheck.lazy(picassoProvider);
    instance.appConfigProvider = DoubleCheck.lazy(sessionProvider);
    instance.appStyleProvider = DoubleCheck.lazy(appStyleProvider);
    instance.appSettingsProvider = DoubleCheck.lazy(configProvider);
    instance.appBranding = appProvider.get();
    instance.appResources = appConfigProvider.get();
    // Second use of sessionProvider; this eager value is obtained separately from the Lazy stored
    // in appConfigProvider above.
    instance.storeConfig = sessionProvider.get();
    instance.imageLoader = locationProvider.get();
  }
}
