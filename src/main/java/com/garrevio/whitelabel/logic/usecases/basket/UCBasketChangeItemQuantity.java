/*
 * Changes the quantity of an item in the basket, optionally on a given line and with size,
 * options, instructions, reward and weekday data. fetch copies the caller's Request into a
 * separate ApiRequest, adds the session token, device identifier and previous-order flag, and
 * converts the SparseArray options into a HashMap before posting. handleResponse then updates
 * BasketState and emits true on success. It shows an alert only for INSUFFICIENT_STOCK and emits
 * false for any other failure and for an outdated-app response.
 */
package com.garrevio.whitelabel.logic.usecases.basket;

import android.util.SparseArray;

import androidx.annotation.Keep;

import com.garrevio.whitelabel.alerts.AlertMessages;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.logic.usecases.UseCase;
import com.garrevio.whitelabel.logic.usecases.UseCaseDependencies;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.UserSession;

import java.util.HashMap;

import javax.inject.Inject;

import rx.Single;
import uk.co.hungrrr.foodappe.R;

public final class UCBasketChangeItemQuantity extends UseCase<UCBasketChangeItemQuantity.Request, Boolean> {
    @Inject
    BasketState basketStore;
    @Inject
    UserSession customerState;

    public UCBasketChangeItemQuantity(UseCaseDependencies dependencies) {
        super(dependencies, "changeItemBasketQuantity.json");

        AppComponentHolder.getComponent().inject(this);
    }

    @Override
    public Single<Boolean> fetch(Request request) {
        // The caller's Request is left untouched; every value sent to the server goes into this
        // separate object.
        final ApiRequest apiRequest = new ApiRequest();
        apiRequest.sessionToken = sessionStore.get().getSessionToken();
        apiRequest.deviceIdentifier = endpoints.androidId;
        apiRequest.orderPlacedPreviously = customerState.hasOrderPlacedPreviously();
        apiRequest.itemId = request.itemId;
        apiRequest.quantityChange = request.quantityChange;
        apiRequest.sizeId = request.sizeId;
        apiRequest.basketLineId = request.lineId;
        apiRequest.instructions = request.instructions;
        apiRequest.addAsReward = request.addAsReward;
        apiRequest.weekday = request.weekday;
        apiRequest.weekdaysQuantity = request.weekdaysQuantity;

        // With no options the API field stays null. Otherwise each pair is copied by index, so a
        // SparseArray {4:[9], 7:[1,2]} becomes a HashMap with keys 4 and 7. The int arrays are put
        // by reference, not copied.
        if (request.options != null) {
            final int size = request.options.size();
            apiRequest.options = new HashMap<>(size);

            for (int i = 0; i < size; i++) {
                int key = request.options.keyAt(i);
                int[] value = request.options.valueAt(i);

                apiRequest.options.put(key, value);
            }
        }

        onRequest(apiRequest);

        return api.basketChangeItemQuantity(getUrl(), apiRequest)
            .map(response -> handleResponse(response));
    }

    @Keep
    public static final class Request {
        public final int itemId;
        public final int quantityChange;
        public Integer sizeId = null;
        public SparseArray<int[]> options = null;
        /**
         * The ID of the basket line to change.
         */
        public Integer lineId = null;
        public String instructions = null;
        /**
         * Left at 0 by the two-argument constructor.
         */
        public int addAsReward;
        public Integer weekday;
        public HashMap<String,Integer> weekdaysQuantity;

        /**
         * @param itemId the ID of the item
         * @param quantityChange the change in quantity of the item
         */
        public Request(int itemId, int quantityChange) {
            this.itemId         = itemId;
            this.quantityChange = quantityChange;
            addAsReward = 0;
        }

        /**
         * Same as the two-argument constructor but takes addAsReward explicitly, where the
         * two-argument form sets it to 0.
         */
        public Request(int itemId, int quantityChange, int addAsReward) {
            this.itemId         = itemId;
            this.quantityChange = quantityChange;
            this.addAsReward    = addAsReward;
        }
    }

    @Keep
    public static final class ApiRequest {
        String deviceIdentifier;
        public int itemId;
        int quantityChange;
        public Integer sizeId;
        public HashMap<Integer, int[]> options;
        Integer basketLineId;
        public String instructions;
        public int addAsReward;
        public boolean orderPlacedPreviously;
        public Integer weekday;
        public HashMap<String,Integer> weekdaysQuantity;

        @Keep
        String orderChannel = "android";
        public String sessionToken;
    }

    private Boolean handleResponse(SimpleBasketResponse response) {
        onResponse(response);

        if (handleMinAppVersion(response)) {
            return false;
        }

        storeSessionToken(response);
        if (response.result.status) {
            basketStore.update(response.result.basket);
            return true;
        }
        else if ("INSUFFICIENT_STOCK".equals(response.result.message)) {
            errorHandler.show(AlertMessages.create(R.string.basket_dialog_insufficient_stock_title, R.string.basket_dialog_insufficient_stock_body));
        }

        return false;
    }
}
