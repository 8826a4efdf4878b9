package com.garrevio.whitelabel.logic.usecases;

import a.b_2;

import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.gallery.GalleryHolder;

import javax.a.a_2;

public final class GalleryGetInjector implements b_2<UCGalleryGet> {
  private final a_2<BusinessProfile> businessProvider;

  private final a_2<GalleryHolder> galleryProvider;

  public GalleryGetInjector(a_2<BusinessProfile> businessProvider, a_2<GalleryHolder> galleryProvider) {
    assert businessProvider != null;
    this.businessProvider = businessProvider;
    assert galleryProvider != null;
    this.galleryProvider = galleryProvider;
  }

  public static b_2<UCGalleryGet> create(a_2<BusinessProfile> businessProvider, a_2<GalleryHolder> galleryProvider) {
    return new GalleryGetInjector(businessProvider, galleryProvider);
  }

  @Override
  public void a(UCGalleryGet instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.business = businessProvider.get();
    instance.galleryHolder = galleryProvider.get();
  }
}
