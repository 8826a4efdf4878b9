/*
 * Hosts a Realex hosted payment page for one order and routes its outcome. newArgumentsWithPayment
 * builds a bundle carrying the order id and a RealexMode name. onCreate injects dependencies,
 * reads those two values back and configures an HPPManager with request-producer, payment-page and
 * response-consumer URLs. onViewCreated adds the library's payment fragment to flContent, and the
 * PaymentResultReceiver callbacks then update session and order state on success, or show a dialog
 * and go back on failure. onCreate must run before onViewCreated, because the manager is only
 * built there.
 */
package com.garrevio.whitelabel.fragments.realex;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.ordercomplete.OrderCompleteFragment;
import com.garrevio.whitelabel.models.RealexMode;
import com.garrevio.whitelabel.models.SessionStore;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.HostedPaymentVersion;
import com.garrevio.whitelabel.models.store.OrderTimeModel;
import com.realexpayments.hpp.HPPError;
import com.realexpayments.hpp.HPPManager;
import com.realexpayments.hpp.HPPManagerListener;

import java.util.Map;

import uk.co.hungrrr.foodappe.R;

public class GenericPaymentFragment extends BaseTabFragment implements PaymentResultReceiver {

    /**
     * These package-private fields are filled by GenericPaymentFragment_MembersInjector during the
     * inject call in onCreate and stay null until it runs.
     */
    AppConfig appConfig;
    BusinessProfile businessProfile;
    OrdersState ordersState;
    SessionStore sessionStore;
    UserSession userSession;
    StoreDeliveryState storeDeliveryState;

    /**
     * Built in onCreate and read in onViewCreated to create the payment page fragment.
     */
    private HPPManager hppRequest;

    /**
     * The base arguments for navAction are built first, then orderArguments are copied over them,
     * then the two payment keys are written. Because putAll runs before the puts, any OrderID or
     * RealexMode already present in orderArguments is overwritten.
     */
    public static Bundle newArgumentsWithPayment(
            Bundle orderArguments,
            int navAction,
            String realexMode,
            String orderId
    ) {
        Bundle arguments = BaseTabFragment.createArguments(navAction);
        arguments.putAll(orderArguments);
        arguments.putString("RealexMode", realexMode);
        arguments.putString("OrderID", orderId);
        return arguments;
    }

    /**
     * Delegates unchanged, with the same four arguments.
     */
    public static Bundle newArguments(Bundle orderArguments, int navAction, String realexMode, String orderId) {
        return newArgumentsWithPayment(orderArguments, navAction, realexMode, orderId);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Injection has to come first, because appConfig and storeDeliveryState are read later in
        // this method.
        AppComponentHolder.getComponent().inject(this);

        Bundle args = getArguments();
        // Requires arguments built by newArguments or newArgumentsWithPayment; with no arguments
        // bundle this dereference throws.
        final String orderId = args.getString("OrderID");
        // Enum.valueOf throws NullPointerException if the key is absent, and
        // IllegalArgumentException if the string matches no RealexMode constant name.
        final RealexMode realexMode = RealexMode.valueOf(args.getString("RealexMode"));

        hppRequest = new HPPManager();

        // Both backend paths are appended to the API base URL together with the order id. For
        // order id 42 this gives base + "getRealexHPPProducerData.json?order_id=42".
        hppRequest.setHppRequestProducerURL(appConfig.getApiBaseUrl() + "getRealexHPPProducerData.json?order_id=" + orderId);
        // Only RealexMode.live selects the production page; every other mode uses the sandbox
        // page.
        hppRequest.setHppURL(realexMode == RealexMode.live ? "https://pay.realexpayments.com/pay" : "https://pay.sandbox.realexpayments.com/pay");
        // Here the order id is a path segment rather than a query parameter, e.g. base +
        // "processRealexHPPConsumerData/realexconsumer/42" for order id 42.
        hppRequest.setHppResponseConsumerURL(appConfig.getApiBaseUrl() + "processRealexHPPConsumerData/realexconsumer/" + orderId);

        hppRequest.addSupplementaryData("order_id", orderId);

        // Tell the HPP library whether the store uses hosted payment version 1
        if (storeDeliveryState.getStoreConfig() != null) {
            // setIsEncoded is a static setter, so the flag applies to HPPManager as a whole. When
            // the store config is null, the value set earlier is kept.
            HPPManager.setIsEncoded(storeDeliveryState.getStoreConfig().getHostedPaymentVersion() == HostedPaymentVersion.VERSION_1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.realex_wrapper_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ButterKnife.bind(this, view);
        // hppRequest is assigned only in onCreate(Bundle), so if that has not run, this throws
        // NullPointerException.
        Fragment fragment = hppRequest.newInstance();
        // The payment fragment is only added when the host activity implements HPPManagerListener;
        // otherwise the wrapper layout stays empty. It goes into the activity's fragment manager,
        // not this fragment's child manager.
        if (getActivity() instanceof HPPManagerListener) {
            getActivity().getSupportFragmentManager().beginTransaction()
                    .add(R.id.flContent, fragment)
                    .commit();
        }
    }

    @Override
    public void onPaymentResult(Map<String, String> response) {
        // Wraps the raw result map. Success means a status of exactly "1".
        RealexResponse realexResponse = new RealexResponse(response);
        if (realexResponse.isSuccessful()) {
            userSession.setOrderPlaced(true);
            sessionStore.setSessionToken(realexResponse.getSessionToken());
            // A missing or unparsable pointsEarned value reaches selectIndex as 0.
            ordersState.selectIndex(realexResponse.getPointsEarned());
            ordersState.lastOrderId = null;
            // Subscription orders go back to the basket. All other orders open order completion
            // with the same argument bundle read in onCreate(Bundle), which still carries OrderID and
            // RealexMode.
            if (businessProfile.orderTimeModel == OrderTimeModel.SUBSCRIPTION) {
                returnToFragment(BasketFragment.class);
            } else {
                openFragment(OrderCompleteFragment.class, getArguments());
            }
        } else {
            // A non-success status shows the not-processed dialog and then leaves this screen.
            showDialog(
                    R.string.realex_payment_not_processed_error_dialog_title,
                    R.string.realex_payment_not_processed_error_dialog_body
            );
            onBackPressed();
        }
    }

    @Override
    public void onPaymentError(HPPError hppError) {
        // Library errors use a general error dialog, followed by the same back navigation as a
        // failed payment.
        showDialog(
                R.string.realex_payment_general_error_dialog_title,
                R.string.realex_payment_general_error_dialog_body
        );
        onBackPressed();
    }

    /**
     * Cancellation is deliberately left empty: no dialog appears and no navigation happens, so the
     * payment screen stays in place.
     */
    @Override
    public void onPaymentCancelled() {}
}
