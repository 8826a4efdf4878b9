/*
 * A Dagger members injector for FacebookShareButton. It stores three providers: a BusinessProfile,
 * an SDK CallbackManager and a UCFacebookShare use case. On each injectMembers call it copies one
 * value from each into the button's priceSettings, facebookSdk and shareUseCase fields.
 */
package com.garrevio.whitelabel.views;

import com.garrevio.whitelabel.logic.usecases.UCFacebookShare;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FacebookShareButton_MembersInjector implements MembersInjector<FacebookShareButton> {
  private final Provider<BusinessProfile> priceSettingsProvider;
  private final Provider<com.facebook.CallbackManager> facebookSdkProvider;
  private final Provider<UCFacebookShare> shareUseCaseProvider;

  public FacebookShareButton_MembersInjector(Provider<BusinessProfile> priceSettingsProvider,
      Provider<com.facebook.CallbackManager> facebookSdkProvider, Provider<UCFacebookShare> shareUseCaseProvider) {  
    // These null checks run only with Java assertions enabled.
    assert priceSettingsProvider != null;
    this.priceSettingsProvider = priceSettingsProvider;
    assert facebookSdkProvider != null;
    this.facebookSdkProvider = facebookSdkProvider;
    assert shareUseCaseProvider != null;
    this.shareUseCaseProvider = shareUseCaseProvider;
  }

  public static MembersInjector<FacebookShareButton> create(
      Provider<BusinessProfile> priceSettingsProvider, Provider<com.facebook.CallbackManager> facebookSdkProvider,
      Provider<UCFacebookShare> shareUseCaseProvider) {  
      return new FacebookShareButton_MembersInjector(priceSettingsProvider, facebookSdkProvider, shareUseCaseProvider);
  }

  @Override
  public void injectMembers(FacebookShareButton instance) {
    // The null check comes first, so no provider is asked for a value on behalf of a missing
    // button.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.priceSettings = priceSettingsProvider.get();
    instance.facebookSdk = facebookSdkProvider.get();
    instance.shareUseCase = shareUseCaseProvider.get();
  }
}
