package com.garrevio.whitelabel.fragments.refer;

import com.garrevio.whitelabel.logic.usecases.basket.UCBasketGet;
import com.garrevio.whitelabel.logic.usecases.refer.UCCheckMobileVerificationCode;
import com.garrevio.whitelabel.logic.usecases.refer.UCRequestVerificationCode;
import com.garrevio.whitelabel.models.location.MemberSummarySubject;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.ui.ProgressHandler;

/**
 * Fills the presenter's package-private fields from six providers, one get() per field per
 * injection.
 */
public final class ReferVerificationPresenterMembersInjector implements a.b_2<ReferVerificationPresenter> {
    private final javax.a.a_2<MemberSummarySubject> balanceStoreProvider;
    private final javax.a.a_2<UCBasketGet> basketGetUseCaseProvider;
    private final javax.a.a_2<UCCheckMobileVerificationCode> checkCodeUseCaseProvider;
    private final javax.a.a_2<UserSession> modelProvider;
    private final javax.a.a_2<ProgressHandler> progressProvider;
    private final javax.a.a_2<UCRequestVerificationCode> requestCodeUseCaseProvider;

    public ReferVerificationPresenterMembersInjector(javax.a.a_2<UserSession> modelProvider, javax.a.a_2<ProgressHandler> progressProvider, javax.a.a_2<UCRequestVerificationCode> requestCodeUseCaseProvider, javax.a.a_2<UCCheckMobileVerificationCode> checkCodeUseCaseProvider, javax.a.a_2<MemberSummarySubject> balanceStoreProvider, javax.a.a_2<UCBasketGet> basketGetUseCaseProvider) {
        // These asserts run only when assertions are enabled. Otherwise a null provider is stored
        // and fails with a NullPointerException at its first get().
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
     * The parameter order matches the constructor, not the field declaration order.
     */
    public static a.b_2<ReferVerificationPresenter> create(javax.a.a_2<UserSession> modelProvider, javax.a.a_2<ProgressHandler> progressProvider, javax.a.a_2<UCRequestVerificationCode> requestCodeUseCaseProvider, javax.a.a_2<UCCheckMobileVerificationCode> checkCodeUseCaseProvider, javax.a.a_2<MemberSummarySubject> balanceStoreProvider, javax.a.a_2<UCBasketGet> basketGetUseCaseProvider) {
        return new ReferVerificationPresenterMembersInjector(modelProvider, progressProvider, requestCodeUseCaseProvider, checkCodeUseCaseProvider, balanceStoreProvider, basketGetUseCaseProvider);
    }

    @Override
    public void a(ReferVerificationPresenter instance) {
        // A null target is rejected with a clear message before any provider is queried.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.model = this.modelProvider.get();
        instance.progress = this.progressProvider.get();
        instance.requestCodeUseCase = this.requestCodeUseCaseProvider.get();
        instance.checkCodeUseCase = this.checkCodeUseCaseProvider.get();
        instance.balanceStore = this.balanceStoreProvider.get();
        instance.basketGetUseCase = this.basketGetUseCaseProvider.get();
    }
}
