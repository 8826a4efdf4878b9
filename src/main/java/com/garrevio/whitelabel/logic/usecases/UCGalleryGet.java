/*
 * Downloads the business's image gallery and stores it as GalleryCategory objects in the shared
 * GalleryHolder. fetch sends the business id and runs the call on the io scheduler. handleResponse
 * turns the image map, keyed by numeric id as text, into GalleryImage objects with absolute image
 * and thumbnail bases, then builds each category from its JSON entry and the full image array. The
 * Single emits true only when the holder was updated.
 */
package com.garrevio.whitelabel.logic.usecases;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.BaseResponse;
import com.garrevio.whitelabel.logic.BaseResult;
import com.garrevio.whitelabel.models.gallery.GalleryCategory;
import com.garrevio.whitelabel.models.gallery.GalleryHolder;
import com.garrevio.whitelabel.models.gallery.GalleryImage;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import java.util.HashMap;
import java.util.Map;

import rx.Single;

public final class UCGalleryGet extends UseCase<Void, Boolean> {

    @Keep
    public static final class JGalleryImage {

        public String filename;
        public String comment;
    }

    @Keep
    public static final class JGalleryCategory {

        public String name;
        public int[] imageIds;
    }

    @Keep
    public static final class Response extends BaseResponse {

        @Keep
        public static final class Result extends BaseResult {

            public String thumbNailsPath;
            public String imagesPath;
            public JGalleryCategory[] categories;
            public HashMap<String, JGalleryImage> images;
        }

        public Result result;
    }

    @Keep
    public static final class Request {

        public int businessId;
    }

    public UCGalleryGet(UseCaseDependencies dependencies) {
        super(dependencies, "getGallery.json");
        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Void ignore) {
        Request r = new Request();
        r.businessId = business.businessId;
        onRequest(r);
        return api.galleryGet(getUrl(), r)
                 .subscribeOn(rx.schedulers.Schedulers.io()).map(this::handleResponse);
    }

    private Boolean handleResponse(Response response) {
        onResponse(response);
        // A version block returns false before the session token is stored.
        if(handleMinAppVersion(response)) return false;
        storeSessionToken(response);
        if(response.result.status) {
            // Paths are appended to the API domain with no separator added, so each path must
            // carry any slash it needs.
            String base = endpoints.getApiDomain();
            String thumbNailBase = base + response.result.thumbNailsPath;
            String imageBase = base + response.result.imagesPath;
            GalleryImage[] images =
                    new GalleryImage[response.result.images.size()];
            int index = 0;
            for(Map.Entry<String,JGalleryImage> entry :
                    response.result.images.entrySet()) {
                // A key that is not a decimal integer throws NumberFormatException and fails the
                // Single. Array order follows the HashMap's iteration order, not the ids.
                images[index] = new GalleryImage(Integer.parseInt(
                        entry.getKey()), entry.getValue(), imageBase, thumbNailBase);
                ++index;
            }
            GalleryCategory[] categories =
                    new GalleryCategory[response.result.categories.length];
            index = 0;
            for(JGalleryCategory category : response.result.categories) {
                // Each category is given the complete image array rather than a filtered one.
                categories[index] = new GalleryCategory(category, images);
                ++index;
            }
            // The holder is replaced only when status is true; a false status leaves the previous
            // gallery in place.
            galleryHolder.categories = categories;
            return true;
        }
        return false;
    }

    BusinessProfile business;
    GalleryHolder galleryHolder;
}
