/*
 * Fetches introduction slides for the business and turns them into carousel items. Callers build
 * the request with createRequest, which sets the type to introduction, and fetch adds the session
 * token and business id. validate passes the response on only when no version block applies and
 * its status is true. toCarouselItems then joins each slide with the asset domain and the result's
 * path.
 */
package com.garrevio.whitelabel.logic.usecases;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.introductioncarousel.CarouselItem;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import rx.Single;

public final class UCGetHelpSlides
        extends UseCase<UCGetHelpSlides.Request, UCGetHelpSlides.Response> {

    @Keep
    public static final class JSlide {

        public String title;
        public String image;
    }

    @Keep
    public static final class Response extends BaseResponse {

        @Keep
        public static final class Result extends BaseResult {

            public String path;
            public JSlide[] slides;
        }

        public Result result;
    }

    @Keep
    public static final class Request {

        public int businessId;
        public String sessionToken;
        public String type;
    }

    public UCGetHelpSlides(UseCaseDependencies dependencies) {
        super(dependencies, "getHelpSlides.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Response> fetch(Request request) {
        request.sessionToken = sessionStore.get().getSessionToken();
        request.businessId = business.businessId;
        onRequest(request);
        return api.getHelpSlides(getUrl(), request).map(this::validate);
    }

    private Response validate(Response response) {
        onResponse(response);
        // validate emits null for a version block or a false status, and toCarouselItems accepts
        // that null.
        if(handleMinAppVersion(response)) return null;
        storeSessionToken(response);
        return response.result.status ? response : null;
    }

    public CarouselItem[] toCarouselItems(Response response) {
        // Any missing piece gives null rather than an empty array: a null response, result or
        // path, an empty path, or a null or empty slide list.
        if(response == null || response.result == null ||
                response.result.path == null || response.result.path.isEmpty() ||
                response.result.slides == null || response.result.slides.length <= 0)
            return null;
        // Uses the asset domain, not the API domain that the gallery uses.
        String base = endpoints.getAssetDomain();
        CarouselItem[] items = new CarouselItem[response.result.slides.length];
        for(int i = 0; i < items.length; ++i)
            items[i] = new CarouselItem(
                    response.result.slides[i], base, response.result.path);
        return items;
    }

    public static Request createRequest() {
        Request r = new Request();
        r.type = "introduction";
        return r;
    }

    BusinessProfile business;
}
