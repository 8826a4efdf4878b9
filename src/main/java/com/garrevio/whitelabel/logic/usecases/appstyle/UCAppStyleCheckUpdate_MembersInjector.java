/*
 * Injects four fields of UCAppStyleCheckUpdate from Dagger Providers: the WhitelabelApp, the
 * AppStyle store, the StyleDatabaseHelper and, unlike the others, a lazily resolved UCAppStyleGet.
 * The first three objects are fetched during each injectMembers call. The UCAppStyleGet is not
 * built until the field's get is first called.
 */
package com.garrevio.whitelabel.logic.usecases.appstyle;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.schema.StyleDatabaseHelper;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

public final class UCAppStyleCheckUpdate_MembersInjector
        implements MembersInjector<UCAppStyleCheckUpdate> {
    private final Provider<WhitelabelApp> whitelabelAppProvider;
    private final Provider<AppStyle> styleStoreProvider;
    private final Provider<StyleDatabaseHelper> styleDatabaseProvider;
    private final Provider<UCAppStyleGet> styleGetUseCaseProvider;

    public UCAppStyleCheckUpdate_MembersInjector(
            Provider<WhitelabelApp> whitelabelAppProvider,
            Provider<AppStyle> styleStoreProvider,
            Provider<StyleDatabaseHelper> styleDatabaseProvider,
            Provider<UCAppStyleGet> styleGetUseCaseProvider) {
        assert whitelabelAppProvider != null;
        this.whitelabelAppProvider = whitelabelAppProvider;
        assert styleStoreProvider != null;
        this.styleStoreProvider = styleStoreProvider;
        assert styleDatabaseProvider != null;
        this.styleDatabaseProvider = styleDatabaseProvider;
        assert styleGetUseCaseProvider != null;
        this.styleGetUseCaseProvider = styleGetUseCaseProvider;
    }

    /**
     * This static factory takes the four providers in the same order as the constructor. All four
     * types differ, so arguments in the wrong order fail to compile rather than landing in the
     * wrong field.
     */
    public static MembersInjector<UCAppStyleCheckUpdate> create(
            Provider<WhitelabelApp> whitelabelAppProvider,
            Provider<AppStyle> styleStoreProvider,
            Provider<StyleDatabaseHelper> styleDatabaseProvider,
            Provider<UCAppStyleGet> styleGetUseCaseProvider) {
        return new UCAppStyleCheckUpdate_MembersInjector(
                whitelabelAppProvider,
                styleStoreProvider,
                styleDatabaseProvider,
                styleGetUseCaseProvider);
    }

    @Override
    public void injectMembers(UCAppStyleCheckUpdate instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.whitelabelApp = whitelabelAppProvider.get();
        instance.styleStore = styleStoreProvider.get();
        instance.styleDatabase = styleDatabaseProvider.get();
        // DoubleCheck.lazy wraps the provider in a Lazy that calls provider.get at most once, on
        // its first get, and returns that same UCAppStyleGet afterwards. As a result, no
        // UCAppStyleGet is constructed during injection itself.
        instance.styleGetUseCase = DoubleCheck.lazy(styleGetUseCaseProvider);
    }
}
