/*
 * Injects five fields of a LoginPresenter from Dagger providers. analyticsTracker and appConfig
 * are filled by reading their providers at injection time, while the user session and the login
 * and logout use cases get dagger.Lazy wrappers that read their providers only on first get() and
 * keep that result.
 */
package com.garrevio.whitelabel.activities.startactivity;

import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogin;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  private final Provider<ProgressHandler> apiProvider;
  private final Provider<BusinessProfile> sessionProvider;
  private final Provider<UserSession> locationProvider;
  private final Provider<UCUserLogin> loginUseCaseProvider;
  private final Provider<UCUserLogout> logoutUseCaseProvider;

  public LoginPresenter_MembersInjector(
      Provider<ProgressHandler> apiProvider, 
      Provider<BusinessProfile> sessionProvider, 
      Provider<UserSession> locationProvider, 
      Provider<UCUserLogin> loginUseCaseProvider, 
      Provider<UCUserLogout> logoutUseCaseProvider) {  
    // Asserts apply only when Java assertions are enabled; otherwise a null provider is kept until
    // something calls get() on it.
    assert apiProvider != null;
    this.apiProvider = apiProvider;  
    assert sessionProvider != null;
    this.sessionProvider = sessionProvider;  
    assert locationProvider != null;
    this.locationProvider = locationProvider;  
    assert loginUseCaseProvider != null;
    this.loginUseCaseProvider = loginUseCaseProvider;  
    assert logoutUseCaseProvider != null;
    this.logoutUseCaseProvider = logoutUseCaseProvider;
  }

  /**
   * Same as calling the constructor with these providers in order.
   */
  public static MembersInjector<LoginPresenter> create(
      Provider<ProgressHandler> apiProvider, 
      Provider<BusinessProfile> sessionProvider, 
      Provider<UserSession> locationProvider, 
      Provider<UCUserLogin> loginUseCaseProvider, 
      Provider<UCUserLogout> logoutUseCaseProvider) {  
    return new LoginPresenter_MembersInjector(apiProvider, sessionProvider, locationProvider, loginUseCaseProvider, logoutUseCaseProvider);
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    // Rejects a null target before any provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.analyticsTracker = apiProvider.get();
    instance.appConfig = sessionProvider.get();
    // From here on nothing is requested from a provider; a use case whose Lazy is never read is
    // never obtained through this injector.
    instance.userSessionProvider = DoubleCheck.lazy(locationProvider);
    instance.logInUseCase = DoubleCheck.lazy(loginUseCaseProvider);
    instance.logOutUseCase = DoubleCheck.lazy(logoutUseCaseProvider);
  }
}
