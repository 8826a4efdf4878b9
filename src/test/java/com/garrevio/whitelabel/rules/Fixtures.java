package com.garrevio.whitelabel.rules;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.WhitelabelApp;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UCGetBusinessProfile;
import com.garrevio.whitelabel.logic.usecases.basket.JBasket;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.robolectric.RuntimeEnvironment;

/**
 * Server answers for the rule tests: JSON read with the app's own Gson set-up (NetworkModule's),
 * and the business profile held by the app component filled from such an answer.
 */
final class Fixtures {

    static final Gson GSON = new GsonBuilder()
            .setLenient()
            .registerTypeAdapter(JBasket.JOptionValues.class, new JBasket.JOptionValues.OptionValuesAdapter())
            .create();

    private Fixtures() {
    }

    /** JSON with single quotes, for readability. */
    static <T> T json(String json, Class<T> type) {
        return GSON.fromJson(json.replace('\'', '"'), type);
    }

    static WhitelabelApp app() {
        return (WhitelabelApp) RuntimeEnvironment.getApplication();
    }

    /** An AppConfig of the running app with the asset base URL set as after login. */
    static AppConfig appConfig(String assetBase) {
        AppConfig config = new AppConfig(app());
        config.setVersionUrls("access", "refresh", assetBase);
        return config;
    }

    /**
     * Applies a business profile to the one the app component holds. businessFields are extra
     * JSON members of the profile (may be empty), stores the storeProfiles array.
     */
    static BusinessProfile profile(String businessFields, String stores, AppConfig config) {
        String json = "{'businessId':1,'business_name_model':'takeaway','order_time_model':'preorder_same_day',"
                + (businessFields.isEmpty() ? "" : businessFields + ",")
                + "'storeProfiles':" + stores + "}";
        BusinessProfile profile = AppComponentHolder.getComponent().businessRepository();
        profile.applyProfile(json(json, UCGetBusinessProfile.JBusinessProfile.class), config);
        return profile;
    }
}
