/*
 * Fills the six dependencies that ReferVerificationPresenter reads by assigning its
 * package-visible fields from providers. The constructor and create take the providers in one
 * fixed order: session, progress handler, request-code use case, check-code use case, balance
 * store, basket use case. That order differs from the field declaration order, so callers must
 * match the parameter positions. Each injectMembers call asks every provider for one value and
 * writes it into the given instance.
 */
package com.garrevio.whitelabel.fragments.refer;

import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.refer.UCCheckMobileVerificationCode;
import com.garrevio.whitelabel.logic.usecases.refer.UCRequestVerificationCode;
import com.garrevio.whitelabel.models.location.MemberSummarySubject;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.progress.ProgressHandler;

public final class ReferVerificationPresenterMembersInjector implements dagger.MembersInjector<ReferVerificationPresenter> {
    private final javax.inject.Provider<MemberSummarySubject> balanceStoreProvider;
    private final javax.inject.Provider<UCBasketGet> basketGetUseCaseProvider;
    private final javax.inject.Provider<UCCheckMobileVerificationCode> checkCodeUseCaseProvider;
    private final javax.inject.Provider<UserSession> modelProvider;
    private final javax.inject.Provider<ProgressHandler> progressProvider;
    private final javax.inject.Provider<UCRequestVerificationCode> requestCodeUseCaseProvider;

    public ReferVerificationPresenterMembersInjector(javax.inject.Provider<UserSession> modelProvider, javax.inject.Provider<ProgressHandler> progressProvider, javax.inject.Provider<UCRequestVerificationCode> requestCodeUseCaseProvider, javax.inject.Provider<UCCheckMobileVerificationCode> checkCodeUseCaseProvider, javax.inject.Provider<MemberSummarySubject> balanceStoreProvider, javax.inject.Provider<UCBasketGet> basketGetUseCaseProvider) {
        // These checks run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and fails later, when injectMembers calls get on it.
        assert modelProvider != null;
        this.modelProvider = modelProvider;
        assert progressProvider != null;
        this.progressProvider = progressProvider;
        assert requestCodeUseCaseProvider != null;
        this.requestCodeUseCaseProvider = requestCodeUseCaseProvider;
        assert checkCodeUseCaseProvider != null;
        this.checkCodeUseCaseProvider = checkCodeUseCaseProvider;
        assert balanceStoreProvider != null;
        this.balanceStoreProvider = balanceStoreProvider;
        assert basketGetUseCaseProvider != null;
        this.basketGetUseCaseProvider = basketGetUseCaseProvider;
    }

    /**
     * This static factory takes the same argument order as the constructor and returns the object
     * typed as the MembersInjector interface.
     */
    public static dagger.MembersInjector<ReferVerificationPresenter> create(javax.inject.Provider<UserSession> modelProvider, javax.inject.Provider<ProgressHandler> progressProvider, javax.inject.Provider<UCRequestVerificationCode> requestCodeUseCaseProvider, javax.inject.Provider<UCCheckMobileVerificationCode> checkCodeUseCaseProvider, javax.inject.Provider<MemberSummarySubject> balanceStoreProvider, javax.inject.Provider<UCBasketGet> basketGetUseCaseProvider) {
        return new ReferVerificationPresenterMembersInjector(modelProvider, progressProvider, requestCodeUseCaseProvider, checkCodeUseCaseProvider, balanceStoreProvider, basketGetUseCaseProvider);
    }

    @Override
    public void injectMembers(ReferVerificationPresenter instance) {
        // A null instance is rejected up front with an explicit message instead of failing on the
        // first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each field gets whatever its provider returns on this call, so whether two presenters
        // share an object depends on how that provider is set up.
        instance.model = this.modelProvider.get();
        instance.progress = this.progressProvider.get();
        instance.requestCodeUseCase = this.requestCodeUseCaseProvider.get();
        instance.checkCodeUseCase = this.checkCodeUseCaseProvider.get();
        instance.balanceStore = this.balanceStoreProvider.get();
        instance.basketGetUseCase = this.basketGetUseCaseProvider.get();
    }
}
