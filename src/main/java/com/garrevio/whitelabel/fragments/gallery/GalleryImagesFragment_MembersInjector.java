/*
 * Fills the injected fields of a gallery images fragment. The view model factory goes through the
 * base tab fragment's injector, then the gallery data and the Picasso instance are each read from
 * their provider when injectMembers runs.
 */
package com.garrevio.whitelabel.fragments.gallery;

import androidx.lifecycle.ViewModelProvider;

import com.garrevio.whitelabel.fragments.BaseTabFragment_MembersInjector;
import com.garrevio.whitelabel.models.gallery.GalleryHolder;
import com.squareup.picasso.Picasso;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryImagesFragment_MembersInjector implements MembersInjector<GalleryImagesFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    private final Provider<GalleryHolder> galleryData;
    private final Provider<Picasso> picasso;

    public GalleryImagesFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory,
                                                Provider<GalleryHolder> galleryData,
                                                Provider<Picasso> picasso) {

        // The asserts take effect only with assertions enabled; otherwise a null provider is kept
        // and fails at its get call during injection.
        assert viewModelFactory != null;
        this.viewModelFactory = viewModelFactory;

        assert galleryData != null;
        this.galleryData = galleryData;

        assert picasso != null;
        this.picasso = picasso;
    }

    /**
     * Same as the constructor, returned as the MembersInjector interface.
     */
    public static MembersInjector<GalleryImagesFragment> create(
            Provider<ViewModelProvider.Factory> viewModelFactory,
            Provider<GalleryHolder> galleryData,
            Provider<Picasso> picasso) {
        return new GalleryImagesFragment_MembersInjector(viewModelFactory, galleryData, picasso);
    }

    @Override
    public void injectMembers(GalleryImagesFragment instance) {
        // Rejects a null fragment before reading any provider.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        BaseTabFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory);
        // get runs on every injection, so each fragment gets whatever its provider returns at that
        // moment.
        instance.galleryData = galleryData.get();
        instance.picasso = picasso.get();
    }
}
