/*
 * Dagger members injector for UCGalleryGet. It fills the business and galleryHolder fields,
 * calling each provider once per injectMembers call.
 */
package com.garrevio.whitelabel.logic.usecases;

import dagger.MembersInjector;

import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.gallery.GalleryHolder;

import javax.inject.Provider;

public final class UCGalleryGet_MembersInjector implements MembersInjector<UCGalleryGet> {
  private final Provider<BusinessProfile> businessProvider;

  private final Provider<GalleryHolder> galleryProvider;

  public UCGalleryGet_MembersInjector(Provider<BusinessProfile> businessProvider, Provider<GalleryHolder> galleryProvider) {
    // This is enforced only when assertions are enabled at runtime. Without them a null provider
    // is stored and fails at the first injection.
    assert businessProvider != null;
    this.businessProvider = businessProvider;
    assert galleryProvider != null;
    this.galleryProvider = galleryProvider;
  }

  public static MembersInjector<UCGalleryGet> create(Provider<BusinessProfile> businessProvider, Provider<GalleryHolder> galleryProvider) {
    return new UCGalleryGet_MembersInjector(businessProvider, galleryProvider);
  }

  @Override
  public void injectMembers(UCGalleryGet instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection, so whether two UCGalleryGet instances share a BusinessProfile
    // or GalleryHolder depends on each provider's scope.
    instance.business = businessProvider.get();
    instance.galleryHolder = galleryProvider.get();
  }
}
