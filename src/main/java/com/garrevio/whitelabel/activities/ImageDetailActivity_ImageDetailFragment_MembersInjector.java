/*
 * Keeps one Picasso provider and, on each injectMembers call, asks it for an instance and writes
 * it into the fragment's picasso field, which therefore cannot be private.
 */
package com.garrevio.whitelabel.activities;

import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the fragment's picasso field. A null provider is caught here only with assertions enabled,
 * and otherwise fails in injectMembers.
 */
public final class ImageDetailActivity_ImageDetailFragment_MembersInjector implements MembersInjector<ImageDetailActivity.ImageDetailFragment> {
  private final Provider<Picasso> picassoProvider;

  public ImageDetailActivity_ImageDetailFragment_MembersInjector(
      Provider<Picasso> picassoProvider) {
    assert picassoProvider != null;
    this.picassoProvider = picassoProvider;
  }

  public static MembersInjector<ImageDetailActivity.ImageDetailFragment> create(
      Provider<Picasso> picassoProvider) {
    return new ImageDetailActivity_ImageDetailFragment_MembersInjector(picassoProvider);
  }

  @Override
  public void injectMembers(ImageDetailActivity.ImageDetailFragment instance) {
    // A null fragment is rejected before the provider's get() runs, so no Picasso instance is
    // requested for nothing.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.picasso = picassoProvider.get();
  }
}
