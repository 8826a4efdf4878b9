/*
 * Fills the injected fields of a gallery category fragment from five providers that are stored
 * when the injector is built. Each injectMembers call passes the view model factory provider to
 * the base tab fragment's injector, then reads one value from each of the other four providers
 * into the fragment field of the same type.
 */
package com.garrevio.whitelabel.fragments.gallery;

import androidx.lifecycle.ViewModelProvider;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.fragments.BaseTabFragment_MembersInjector;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.models.gallery.GalleryHolder;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GalleryCategoryFragment_MembersInjector implements MembersInjector<GalleryCategoryFragment> {
    /**
     * Passed on as a provider, not as a value, to the base tab fragment's injector.
     */
    private final Provider<ViewModelProvider.Factory> viewModelFactory;
    private final Provider<AppConfig2> appConfig;
    private final Provider<AnalyticsLogger> analytics;
    private final Provider<GalleryHolder> categories;
    private final Provider<UCGalleryGet> galleryGetUseCase;

    public GalleryCategoryFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactory,
                                                  Provider<AppConfig2> appConfig,
                                                  Provider<AnalyticsLogger> analytics,
                                                  Provider<GalleryHolder> categories,
                                                  Provider<UCGalleryGet> galleryGetUseCase) {
        // These asserts run only when assertions are enabled; otherwise a null provider is stored
        // and fails with a NullPointerException at its get call in injectMembers.
        assert viewModelFactory != null;
        this.viewModelFactory = viewModelFactory;

        assert appConfig != null;
        this.appConfig = appConfig;

        assert analytics != null;
        this.analytics = analytics;

        assert categories != null;
        this.categories = categories;

        assert galleryGetUseCase != null;
        this.galleryGetUseCase = galleryGetUseCase;
    }

    /**
     * Same as calling the constructor, but returned as the MembersInjector interface.
     */
    public static MembersInjector<GalleryCategoryFragment> create(
            Provider<ViewModelProvider.Factory> viewModelFactory,
            Provider<AppConfig2> appConfig,
            Provider<AnalyticsLogger> analytics,
            Provider<GalleryHolder> categories,
            Provider<UCGalleryGet> galleryGetUseCase) {
        return new GalleryCategoryFragment_MembersInjector(
                viewModelFactory, appConfig, analytics, categories, galleryGetUseCase);
    }

    @Override
    public void injectMembers(GalleryCategoryFragment instance) {
        // A null fragment is refused before any provider is read.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The base class field is set first, through the base injector, then this class's own four
        // fields in order.
        BaseTabFragment_MembersInjector.injectViewModelFactory(instance, viewModelFactory);
        instance.appConfig = appConfig.get();
        instance.analytics = analytics.get();
        instance.categories = categories.get();
        instance.galleryGetUseCase = galleryGetUseCase.get();
    }
}
