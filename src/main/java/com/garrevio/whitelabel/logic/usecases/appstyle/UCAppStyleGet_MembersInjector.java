/*
 * Injects UCAppStyleGet with the WhitelabelApp, the AppStyle store and the StyleDatabaseHelper,
 * each taken from its Dagger Provider when injectMembers runs. UCAppStyleCheckUpdate's injector
 * takes the same three types and additionally holds a lazy UCAppStyleGet.
 */
package com.garrevio.whitelabel.logic.usecases.appstyle;

import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.appstyle.schema.StyleDatabaseHelper;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class UCAppStyleGet_MembersInjector
        implements MembersInjector<UCAppStyleGet> {
    private final Provider<WhitelabelApp> whitelabelAppProvider;
    private final Provider<AppStyle> styleStoreProvider;
    private final Provider<StyleDatabaseHelper> styleDatabaseProvider;

    public UCAppStyleGet_MembersInjector(
            Provider<WhitelabelApp> whitelabelAppProvider,
            Provider<AppStyle> styleStoreProvider,
            Provider<StyleDatabaseHelper> styleDatabaseProvider) {
        // These asserts take effect only when Java assertions are enabled for the runtime.
        // Otherwise null providers pass here unnoticed.
        assert whitelabelAppProvider != null;
        this.whitelabelAppProvider = whitelabelAppProvider;
        assert styleStoreProvider != null;
        this.styleStoreProvider = styleStoreProvider;
        assert styleDatabaseProvider != null;
        this.styleDatabaseProvider = styleDatabaseProvider;
    }

    public static MembersInjector<UCAppStyleGet> create(
            Provider<WhitelabelApp> whitelabelAppProvider,
            Provider<AppStyle> styleStoreProvider,
            Provider<StyleDatabaseHelper> styleDatabaseProvider) {
        return new UCAppStyleGet_MembersInjector(
                whitelabelAppProvider, styleStoreProvider, styleDatabaseProvider);
    }

    @Override
    public void injectMembers(UCAppStyleGet instance) {
        // A null target throws a NullPointerException before any provider is asked for its object.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Fields are assigned in declaration order, so a get that throws leaves the later fields
        // unset.
        instance.whitelabelApp = whitelabelAppProvider.get();
        instance.styleStore = styleStoreProvider.get();
        instance.styleDatabase = styleDatabaseProvider.get();
    }
}
