/*
 * Shows the user's saved payment cards for one payment-gateway group at a time, and lets the user
 * add, edit and delete cards or pick the card used for a subscription. When the view is created,
 * the store profiles from the injected BusinessProfile are grouped into PaymentCardGroup entries
 * by gateway account, and one group is selected. refreshCards then runs the Stripe, Realex or
 * Square use case for that group, and the matching callback fills PaymentMethodsListAdapter. Taps
 * from the adapter arrive through onAddressSelected and onAddressCleared, which lead to a
 * subscription update, an edit screen or a delete use case; a successful change reloads the list.
 * selectedStore and selectedSourceId are shared by nearly every action, so grouping must happen
 * before any refresh, add or delete.
 */
package com.garrevio.whitelabel.fragments.paymentcards;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.logic.usecases.addresses.UCAddressLookUp;
import com.garrevio.whitelabel.logic.usecases.addresses.UCDeleteUserAddress;
import com.garrevio.whitelabel.logic.usecases.orders.UCMyOrdersGet;
import com.garrevio.whitelabel.logic.usecases.realex.UCGetRealexCards;
import com.garrevio.whitelabel.logic.usecases.realex.UCRealexDeleteCard;
import com.garrevio.whitelabel.logic.usecases.square.UCGetSquareCards;
import com.garrevio.whitelabel.logic.usecases.square.UCSquareAddCard;
import com.garrevio.whitelabel.logic.usecases.square.UCSquareDeleteCard;
import com.garrevio.whitelabel.logic.usecases.stripe.UCGetStripeCustomer;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripePaymentMethod;
import com.garrevio.whitelabel.logic.usecases.stripe.UCUpdateStripeSource;
import com.garrevio.whitelabel.logic.usecases.user.UCUpdateSubscriptionPaymentCard;
import com.garrevio.whitelabel.logic.usecases.user.UCUserLogout;
import com.garrevio.whitelabel.models.CardSavingMode;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.orders.OrdersState;
import com.garrevio.whitelabel.models.payment.CardPaymentMethod;
import com.garrevio.whitelabel.models.payment.SavedPaymentMethod;
import com.garrevio.whitelabel.models.payment.RealexCard;
import com.garrevio.whitelabel.models.payment.StripePaymentMethod;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.Store;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.views.DialogUtils;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.StyledButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import sqip.CardEntry;
import sqip.CardEntryActivityResult;
import sqip.InAppPaymentsSdk;

import uk.co.hungrrr.foodappe.R;

/**
 * Also acts as the tap listener handed to the list adapter, so card taps come back into this
 * fragment as onAddressSelected and onAddressCleared calls.
 */
public final class StoredPaymentCardsFragment extends BaseTabFragment implements AddressSelectionListener {

    /**
     * Arguments key for the chosen group's name: saveSelectedGateway writes it before leaving this
     * screen, and onViewCreated reads it back so the same group is preselected when the view is
     * rebuilt.
     */
    private static final String TAG_PREVIOUSLY_SELECTED_PAYMENT_GATEWAY_KEY = "TAG_PREVIOUSLY_SELECTED_PAYMENT_GATEWAY_KEY";

    @Inject BasketState basketState;
    @Inject OrdersState appConfig;
    @Inject UserSession apiSettings;
    @Inject AppConfig2 appPreferences;
    @Inject ProgressHandler progressIndicator;
    /**
     * Created in setupRecyclerView rather than injected, so it is null until the view exists.
     */
    PaymentMethodsListAdapter paymentCardsAdapter;
    @Inject StoreDeliveryState paymentGatewayConfig;
    @Inject AnalyticsLogger analytics;
    // Use Cases
    @Inject UCGetStripeCustomer getStripeCustomerUseCase;
    @Inject UCGetRealexCards getRealexCardsUseCase;
    @Inject UCGetSquareCards getSquareCardsUseCase;
    @Inject UCAddressLookUp addressLookUpUseCase;
    @Inject UCDeleteUserAddress deleteUserAddressUseCase;
    @Inject UCUpdateStripeSource updateStripeSourceUseCase;
    @Inject UCUpdateStripePaymentMethod updateStripePaymentMethodUseCase;
    @Inject UCRealexDeleteCard realexDeleteCardUseCase;
    @Inject UCSquareAddCard squareAddCardUseCase;
    @Inject UCSquareDeleteCard squareDeleteCardUseCase;
    @Inject UCUpdateSubscriptionPaymentCard updateSubscriptionPaymentCardUseCase;
    @Inject UCMyOrdersGet myOrdersUseCase;
    @Inject UCUserLogout userLogoutUseCase;
    /**
     * Source of the store profiles that groupCardsByStore walks, and of the store type name
     * resource used in the picker and dialog texts.
     */
    @Inject BusinessProfile storedCardsRepository;

    // Privates
    private String previouslySelectedGatewayKey;
    /**
     * Id of the card currently tied to the subscription. It is set only by the Stripe and Realex
     * load callbacks, and only when a subscription exists; otherwise it is null. It is passed to
     * the adapter with each item list and compared through matchesId before selecting or deleting
     * a card.
     */
    private String selectedSourceId;

    /**
     * Group whose cards are listed; read by refresh, add, edit and delete. It stays null only when
     * no store profile yields a usable gateway key.
     */
    private PaymentCardGroup selectedStore;
    /**
     * Groups keyed by their gateway grouping key, used to merge stores and to look up the
     * remembered group.
     */
    private Map<String, PaymentCardGroup> storeGroupsByKey;
    /**
     * Same groups as the map, in HashMap iteration order, which has no defined sequence; the
     * picker dialog's item indexes refer to this list.
     */
    private List<PaymentCardGroup> storeGroupList;

    // Layouts
    @BindView(R.id.srlRefresh)
    SwipeRefreshLayout srlRefresh;
    @BindView(R.id.rvPaymentCards)
    RecyclerView rvPaymentCards;
    @BindView(R.id.tvListEmptyHint)
    TextView tvListEmptyHint;
    @BindView(R.id.btnAddPaymentCard)
    StyledButton btnAddPaymentCard;

    @BindView(R.id.etStorePicker)
    EditText etStorePicker;
    @BindView(R.id.flStorePickerHolder)
    FrameLayout flStorePickerHolder;
    @BindView(R.id.ivArrowDown)
    ImageViewStyled ivArrowDown;
    @BindView(R.id.llStoredPaymentCardsManageArea)
    LinearLayout llStoredPaymentCardsManageArea;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.stored_payment_cards_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound first and injection follows, because groupCardsByStore below needs both
        // the bound picker views and the injected BusinessProfile.
        ButterKnife.bind(this, view);
        AppComponentHolder.getComponent().inject(this);
        setupToolbar(getTabIndex(), "Stored Payment Cards");
        analytics.logScreen("Stored Payment Cards Fragment");

        btnAddPaymentCard.setText(R.string.stored_payment_cards_fragment_add_payment_card);

        ivArrowDown.setStyledDrawable(R.drawable.vector_down_arrow, true);

        srlRefresh.setOnRefreshListener(this::refreshCards);

        setupRecyclerView(rvPaymentCards);

        // Hidden until a load callback answers; every success or failure callback makes it visible
        // again.
        llStoredPaymentCardsManageArea.setVisibility(View.INVISIBLE);

        // The arguments bundle must exist; the stored key is null the first time the screen is
        // opened, which falls back to the first group.
        Bundle bundle = getArguments();
        previouslySelectedGatewayKey = bundle.getString(TAG_PREVIOUSLY_SELECTED_PAYMENT_GATEWAY_KEY);

        // Grouping must come first because refreshCards reads selectedStore; with no groups it
        // falls into the no-store dialog.
        groupCardsByStore();
        refreshCards();
    }

    /**
     * Builds the list with a vertical divider and creates the adapter with the basket state and
     * this fragment as the tap listener.
     */
    private void setupRecyclerView(RecyclerView recyclerView) {

        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));

        paymentCardsAdapter = new PaymentMethodsListAdapter(basketState, this);
        recyclerView.addItemDecoration(new DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(paymentCardsAdapter);

    }

    // Stores sharing the same payment gateway account are grouped under one key
    private void groupCardsByStore() {

        // Rebuilt from scratch on every call, so groups from an earlier call never linger.
        storeGroupsByKey = new HashMap<>();

        // Walks the profile collection by position, then uses keyAt to fetch each store through
        // its key.
        for (int i = 0; i < storedCardsRepository.storeProfiles.size(); i++) {

            int key = storedCardsRepository.storeProfiles.keyAt(i);
            Store store = storedCardsRepository.storeProfiles.get(key);

            CardSavingMode savedCardGateway = null;
            String groupingKey = null;

            // Only one gateway is picked per store, with priority Stripe, then Realex, then
            // Square; a store that accepts both Stripe and Realex is grouped only by its Stripe
            // public key.
            if (store.acceptsStripeCards()) {
                savedCardGateway = CardSavingMode.stripe;
                groupingKey = store.getStripePublicKey();
            } else {
                if (store.acceptsRealexCards()) {
                    savedCardGateway = CardSavingMode.realex;
                    groupingKey = store.getRealexMerchantAccount();
                } else {
                    if (store.acceptsSquareCards()) {
                        savedCardGateway = CardSavingMode.square;
                        // The Square key joins application id and location id, so two stores share
                        // a group only when both ids match; for example ids X and Y give the key
                        // XY.
                        groupingKey = store.getSquareApplicationId() + store.getSquareLocationId();
                    }
                }
            }

            // Stores that accept none of the three gateways, or whose key is null or empty, are
            // left out of every group.
            if (savedCardGateway == null || groupingKey == null || groupingKey.isEmpty()) {
                continue;
            }

            // The first store seen with a key creates the group and fixes its gateway mode; later
            // stores with that key are added to the existing group.
            if (!storeGroupsByKey.containsKey(groupingKey)) {
                storeGroupsByKey.put(groupingKey, new PaymentCardGroup(savedCardGateway, groupingKey));
            }

            PaymentCardGroup currentGroup = storeGroupsByKey.get(groupingKey);
            currentGroup.addItem(0, store);
        }

        storeGroupList = new ArrayList<>();
        storeGroupList.addAll(storeGroupsByKey.values());

        // The remembered key wins when it still names a group; otherwise the first list entry is
        // used. For example, three stores where two share one Stripe key and one uses Realex make
        // two groups, so the picker is shown.
        if (!storeGroupList.isEmpty()) {
            if (previouslySelectedGatewayKey != null && storeGroupsByKey.containsKey(previouslySelectedGatewayKey)) {
                setSelectedStore(storeGroupsByKey.get(previouslySelectedGatewayKey));
            } else {
                setSelectedStore(storeGroupList.get(0));
            }

            if (storeGroupList.size() > 1) {
                flStorePickerHolder.setVisibility(View.VISIBLE);
            } else {
                flStorePickerHolder.setVisibility(View.GONE);
            }
        } else {
            // selectedStore is not touched here, so on the first view creation it stays null and
            // refreshCards shows the no-store dialog.
            flStorePickerHolder.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.etStorePicker)
    void onStorePickerClicked() {
        // Finds the current group's position by name so the dialog opens with it checked; -1
        // leaves no choice preselected.
        int index = -1;
        for (int i = 0; i < storeGroupList.size(); i++) {

            if (storeGroupList.get(i).getName().equals(selectedStore.getName())) {
                index = i;
                break;
            }
        }

        // The choice is only applied when OK is pressed, where the dialog's selected index is read
        // back; Cancel leaves the current group as it is.
        DialogUtils.newBaseDialog(requireContext())
                .title(getString(R.string.stored_payment_cards_fragment_store_picker_dialog_header, getString(storedCardsRepository.getStoreTypeNameRes(false))))
                .items(storeGroupList)
                .positiveText(R.string.ok)
                .onPositive((dialog, action) -> onStorePickerConfirmed(dialog, action))
                .negativeText(R.string.cancel)
                .onNegative(StoredPaymentCardsFragment::onStorePickerCancelled)
                .itemsCallbackSingleChoice(index, StoredPaymentCardsFragment::onStorePickerItemSelected)
                .show();
    }

    /**
     * -1 means no item was checked. Otherwise the group is switched and its cards are reloaded
     * right away.
     */
    private void onStorePickerConfirmed(MaterialDialog dialog, DialogAction action) {
        int index = dialog.getSelectedIndex();
        if (index != -1) {
            PaymentCardGroup items = storeGroupList.get(index);
            setSelectedStore(items);
            refreshCards();
        }
    }

    /**
     * Returning true lets the tapped choice stay checked, so the OK handler can read it through
     * getSelectedIndex.
     */
    private static boolean onStorePickerItemSelected(MaterialDialog dialog, View view, int index, CharSequence item) {
        return true;
    }

    private static void onStorePickerCancelled(MaterialDialog dialog, DialogAction action) {
        dialog.cancel();
    }

    /**
     * Updates the picker text from the group's describe(). For a Square group it also configures
     * the Square SDK with the first store's application id, which card entry needs before
     * onAddPaymentCard launches it; with no store or no id the SDK setting is left unchanged.
     */
    private void setSelectedStore(PaymentCardGroup selectedStore) {
        this.selectedStore = selectedStore;

        if (this.selectedStore != null) {
            etStorePicker.setText(this.selectedStore.describe());
            if (selectedStore.getStore() == CardSavingMode.square) {
                Store item = selectedStore.getFirstItem();
                if (item == null || item.getSquareApplicationId() == null) {
                    return;
                }
                String appId = item.getSquareApplicationId();
                InAppPaymentsSdk.setSquareApplicationId(appId);
            }
        } else {
            // With no group, the picker shows a prompt built from the store type name instead.
            etStorePicker.setText(getString(R.string.stored_payment_cards_fragment_store_picker_select_value, getString(storedCardsRepository.getStoreTypeNameRes(false))));
        }
    }

    /**
     * Reloads cards for the selected group using its first store id. hasSubscription is read once
     * and passed both into the request and into the callback, so the callback decides whether
     * selectedSource applies using the same value the request was built with. Stripe also sends
     * hasDefaultItem.
     */
    public void refreshCards() {
        if (selectedStore != null) {

            llStoredPaymentCardsManageArea.setVisibility(View.INVISIBLE);
            srlRefresh.setRefreshing(true);

            boolean hasSubscription = basketState.hasSubscription;
            if (selectedStore.getStore() == CardSavingMode.stripe) {
                getStripeCustomerUseCase.run(UCGetStripeCustomer.createRequest(selectedStore.getFirstId(), selectedStore.hasDefaultItem(), hasSubscription))
                        .subscribe(response -> onStripeCardsLoaded(hasSubscription, response), true, this::onStripeCardsLoadFailed);
            } else if (selectedStore.getStore() == CardSavingMode.realex) {
                getRealexCardsUseCase.run(UCGetRealexCards.createRequest(selectedStore.getFirstId(), hasSubscription))
                        .subscribe(response -> onRealexCardsLoaded(hasSubscription, response), true, this::onRealexCardsLoadFailed);
            } else if (selectedStore.getStore() == CardSavingMode.square) {
                getSquareCardsUseCase.run(selectedStore.getFirstId())
                        .subscribe(this::onSquareCardsLoaded, true, this::onSquareCardsLoadFailed);
            }

        } else {
            // Stops any running pull-to-refresh spinner before telling the user that no group is
            // selected.
            llStoredPaymentCardsManageArea.setVisibility(View.INVISIBLE);
            srlRefresh.setRefreshing(false);
            showMessageDialog(getString(R.string.stored_payment_cards_fragment_no_selected_store_dialog_header, getString(storedCardsRepository.getStoreTypeNameRes(false))), getString(R.string.stored_payment_cards_fragment_no_selected_store_dialog_content, getString(storedCardsRepository.getStoreTypeNameRes(false))), null);
        }
    }

    /**
     * With a subscription, the customer's selected source becomes selectedSourceId; without one it
     * is cleared, so no card counts as the subscription card. A null response keeps the old list
     * and only shows a toast.
     */
    private void onStripeCardsLoaded(boolean checkSelectedSource, UCGetStripeCustomer.Response response) {

        llStoredPaymentCardsManageArea.setVisibility(View.VISIBLE);
        srlRefresh.setRefreshing(false);
        if (response != null) {
            selectedSourceId = checkSelectedSource
                    ? response.result.selectedSource
                    : null;
            paymentCardsAdapter.setItems(UCGetStripeCustomer.getPaymentMethods(response.result), selectedSourceId);
            updateListVisibility();
        } else {
            Toast.makeText(requireContext(), "Couldn't refresh payment cards list", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The manage area is shown again so the user can still add a card or pull to retry.
     */
    private void onStripeCardsLoadFailed() {
        llStoredPaymentCardsManageArea.setVisibility(View.VISIBLE);
        srlRefresh.setRefreshing(false);
        Toast.makeText(requireContext(), "Couldn't refresh payment cards list", Toast.LENGTH_SHORT).show();
    }

    /**
     * Needs both a response and its result; the Realex card list is converted into adapter items
     * before display.
     */
    private void onRealexCardsLoaded(boolean checkSelectedSource, UCGetRealexCards.Response response) {
        llStoredPaymentCardsManageArea.setVisibility(View.VISIBLE);
        srlRefresh.setRefreshing(false);
        if (response != null && response.result != null) {
            selectedSourceId = checkSelectedSource
                    ? response.result.selectedSource
                    : null;
            paymentCardsAdapter.setItems(UCGetRealexCards.toCards(response.result.cards), selectedSourceId);
            updateListVisibility();
        } else {
            Toast.makeText(requireContext(), "Couldn't refresh payment cards list", Toast.LENGTH_SHORT).show();
        }
    }

    private void onRealexCardsLoadFailed() {
        llStoredPaymentCardsManageArea.setVisibility(View.VISIBLE);
        srlRefresh.setRefreshing(false);
        Toast.makeText(requireContext(), "Couldn't refresh payment cards list", Toast.LENGTH_SHORT).show();
    }

    /**
     * Square loads never change selectedSourceId, so the adapter gets whatever value an earlier
     * Stripe or Realex load left, or null if there was none.
     */
    private void onSquareCardsLoaded(UCGetSquareCards.Response response) {
        llStoredPaymentCardsManageArea.setVisibility(View.VISIBLE);
        srlRefresh.setRefreshing(false);
        if (response != null && response.result != null) {

            paymentCardsAdapter.setItems(UCGetSquareCards.toSquareCards(response.result.cards), selectedSourceId);
            updateListVisibility();
        } else {
            Toast.makeText(requireContext(), "Couldn't refresh payment cards list", Toast.LENGTH_SHORT).show();
        }
    }

    private void onSquareCardsLoadFailed() {
        llStoredPaymentCardsManageArea.setVisibility(View.VISIBLE);
        srlRefresh.setRefreshing(false);
        Toast.makeText(requireContext(), "Couldn't refresh payment cards list", Toast.LENGTH_SHORT).show();
    }

    /**
     * Switches between the list and the empty hint based only on the adapter's current item count.
     */
    public void updateListVisibility() {
        if (paymentCardsAdapter.getItemCount() > 0) {
            rvPaymentCards.setVisibility(View.VISIBLE);
            tvListEmptyHint.setVisibility(View.GONE);
        } else {
            rvPaymentCards.setVisibility(View.GONE);
            tvListEmptyHint.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Remembers the group first so that returning from the add screen reopens it. Stripe and
     * Realex open their own add screens with the first store's id and code. Square launches the
     * card entry activity, whose result comes back through onActivityResult. This needs a non-null
     * selectedStore.
     */
    @OnClick(R.id.btnAddPaymentCard)
    public void onAddPaymentCard() {

        saveSelectedGateway();
        if (selectedStore.getStore() == CardSavingMode.stripe) {
            openFragment(UpdateStripeCardFragment.class, UpdateStripeCardFragment.createAddArgs(getTabIndex(), selectedStore.getFirstId(), selectedStore.getFirstCode(), selectedStore.getName(), selectedStore.hasDefaultItem()));
        } else if (selectedStore.getStore() == CardSavingMode.realex) {
            openFragment(UpdateRealexCardFragment.class, UpdateRealexCardFragment.createArgs(getTabIndex(), selectedStore.getFirstId(), selectedStore.getName(), selectedStore.getFirstCode()));
        } else if (selectedStore.getStore() == CardSavingMode.square) {
            CardEntry.startCardEntryActivity(requireActivity());
        } else {
            Toast.makeText(requireContext(), "Error occurred", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * With a subscription, tapping a card other than the current subscription card makes it the
     * subscription card, and tapping the current one does nothing. Without a subscription the tap
     * opens editing. Stripe and Realex cards build the same request from getId; other card types
     * send an empty request.
     */
    @Override
    public void onAddressSelected(SavedPaymentMethod address) {

        if (basketState.hasSubscription) {
            if (!address.matchesId(selectedSourceId)) {
                UCUpdateSubscriptionPaymentCard.Request request;

                if (address instanceof StripePaymentMethod) {
                    request = UCUpdateSubscriptionPaymentCard.createRequest(address.getId());
                } else if (address instanceof RealexCard) {
                    request = UCUpdateSubscriptionPaymentCard.createRequest(address.getId());
                } else {
                    request = new UCUpdateSubscriptionPaymentCard.Request();
                }

                // The progress tag must match the one hidden in both callbacks, or the indicator
                // would stay up.
                progressIndicator.show(R.string.progress_selecting_card, "ucUpdateSubscriptionPaymentCard");
                updateSubscriptionPaymentCardUseCase.run(request)
                        .subscribe(this::onSubscriptionCardUpdated, true, this::onSubscriptionCardUpdateFailed);
            }
        } else {
            editCard(address);
        }
    }

    /**
     * Reloads so the new subscription card comes back as selectedSourceId.
     */
    private void onSubscriptionCardUpdated(Boolean response) {
        progressIndicator.hide("ucUpdateSubscriptionPaymentCard");
        refreshCards();
    }

    private void onSubscriptionCardUpdateFailed() {
        progressIndicator.hide("ucUpdateSubscriptionPaymentCard");
    }

    /**
     * Acts only when the card class matches the group's gateway: Stripe cards open the edit
     * screen, and Realex and Square cards do nothing. A mismatch, such as a Stripe card in a
     * Realex group, shows an error toast.
     */
    public void editCard(SavedPaymentMethod address) {

        saveSelectedGateway();

        CardSavingMode store = selectedStore.getStore();

        boolean isStripeCard = store == CardSavingMode.stripe && address instanceof StripePaymentMethod;
        boolean isRealexCard = store == CardSavingMode.realex && address instanceof RealexCard;
        boolean isSquareCard = store == CardSavingMode.square && address instanceof CardPaymentMethod;

        if (isStripeCard) {
            StripePaymentMethod card = (StripePaymentMethod) address;
            openFragment(UpdateStripeCardFragment.class,
                    UpdateStripeCardFragment.createEditArgs(getTabIndex(),
                            selectedStore.getFirstId(), selectedStore.getFirstCode(),
                            selectedStore.getName(), selectedStore.hasDefaultItem(), card));
        } else if (isRealexCard || isSquareCard) {
            // Realex and Square cards are left as they are
        } else {
            Toast.makeText(requireContext(), "Error occurred", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Writes into this fragment's own arguments bundle, which onViewCreated reads when the view is
     * created again.
     */
    public void saveSelectedGateway() {
        getArguments().putString(TAG_PREVIOUSLY_SELECTED_PAYMENT_GATEWAY_KEY, selectedStore.getName());
    }

    /**
     * Offers an action menu for a long-press style clear. When a subscription exists, the card now
     * paying it is silently ignored so it cannot be deleted. Stripe cards get Edit and Delete, or
     * only Delete under a subscription; Realex and Square cards get only Delete.
     */
    @Override
    public void onAddressCleared(SavedPaymentMethod address) {

        if (basketState.hasSubscription) {
            if (address.matchesId(selectedSourceId)) {
                return;
            }
        }

        CardSavingMode store = selectedStore.getStore();

        boolean isStripeCard = store == CardSavingMode.stripe && address instanceof StripePaymentMethod;
        boolean isRealexCard = store == CardSavingMode.realex && address instanceof RealexCard;
        boolean isSquareCard = store == CardSavingMode.square && address instanceof CardPaymentMethod;

        if (isStripeCard) {
            AlertDialog.Builder builder;
            DialogInterface.OnClickListener listener;

            if (basketState.hasSubscription) {
                builder = new AlertDialog.Builder(requireContext());
                CharSequence[] actions = new CharSequence[]{
                        "Delete"
                };
                listener = (dialog, which) -> onDeleteOptionSelected(address, dialog, which);
                builder.setTitle("Choose action");
                builder.setItems(actions, listener);
            } else {
                builder = new AlertDialog.Builder(requireContext());
                CharSequence[] actions = new CharSequence[]{
                        "Edit",
                        "Delete"
                };
                // Item order matters: index 0 is Edit and 1 is Delete in
                // onEditOrDeleteOptionSelected.
                listener = (dialog, which) -> onEditOrDeleteOptionSelected(address, dialog, which);
                builder.setTitle("Choose action");
                builder.setItems(actions, listener);
            }

            builder.create().show();

        } else if (isRealexCard || isSquareCard) {
            AlertDialog.Builder builder = new AlertDialog.Builder(requireContext());
            builder.setTitle("Choose action");

            CharSequence[] actions = new CharSequence[]{
                    "Delete"
            };

            DialogInterface.OnClickListener listener = (dialog, which) -> onDeleteOnlyOptionSelected(address, dialog, which);
            builder.setItems(actions, listener);

            builder.create().show();
        } else {
            Toast.makeText(requireContext(), "Error occurred", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The list has a single item, so any tap means delete and the index is ignored.
     */
    private void onDeleteOptionSelected(SavedPaymentMethod address, DialogInterface dialog, int which) {
        deleteCard(address);
    }

    /**
     * Index 0 maps to Edit and anything else to Delete, following the two-item array built in
     * onAddressCleared.
     */
    private void onEditOrDeleteOptionSelected(SavedPaymentMethod card, DialogInterface dialog, int which) {
        if (which == 0) {
            dialog.dismiss();
            editCard(card);
        } else {
            deleteCard(card);
        }
    }

    /**
     * Single-item menu for Realex and Square cards, so every tap deletes.
     */
    private void onDeleteOnlyOptionSelected(SavedPaymentMethod card, DialogInterface dialog, int which) {
        deleteCard(card);
    }

    /**
     * Chooses the delete use case by the card's runtime class. Stripe cards go to the
     * payment-method endpoint or the source endpoint depending on isFromPaymentMethod. Every
     * branch uses the selected group's first store id and the shared removecard progress tag
     * hidden by each callback.
     */
    public void deleteCard(SavedPaymentMethod card) {

        if (card instanceof StripePaymentMethod) {
            StripePaymentMethod stripeCard = (StripePaymentMethod) card;

            if (stripeCard.isFromPaymentMethod()) {
                UCUpdateStripePaymentMethod.Request request = UCUpdateStripePaymentMethod.createDeleteRequest(selectedStore.getFirstId(), stripeCard.id);

                progressIndicator.show(R.string.progress_updating_card, "removecard");
                updateStripePaymentMethodUseCase.run(request)
                        .subscribe(this::onStripePaymentMethodUpdated, true, this::onStripePaymentMethodUpdateFailed);
            } else {
                UCUpdateStripeSource.Request request = UCUpdateStripeSource.createDeleteRequest(selectedStore.getFirstId(), stripeCard.id);

                progressIndicator.show(R.string.progress_updating_card, "removecard");
                updateStripeSourceUseCase.run(request)
                        .subscribe(this::onStripeSourceUpdated, true, this::onStripeSourceUpdateFailed);
            }
        } else if (card instanceof RealexCard) {
            RealexCard realexCard = (RealexCard) card;

            UCRealexDeleteCard.Request request = UCRealexDeleteCard.createRequest(selectedStore.getFirstId(), realexCard.cardId);

            progressIndicator.show(R.string.progress_updating_card, "removecard");
            realexDeleteCardUseCase.run(request)
                    .subscribe(this::onRealexCardDeleted, true, this::onRealexCardDeleteFailed);

        } else if (card instanceof CardPaymentMethod) {
            CardPaymentMethod squareCard = (CardPaymentMethod) card;

            UCSquareDeleteCard.Request request = UCSquareDeleteCard.createRequest(selectedStore.getFirstId(), squareCard.cardId);

            progressIndicator.show(R.string.progress_updating_card, "removecard");
            squareDeleteCardUseCase.run(request)
                    .subscribe(this::onSquareCardDeleted, true, this::onSquareCardDeleteFailed);
        } else {
            Toast.makeText(requireContext(), "Card type not found", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On a true status the list reloads. Otherwise the server message is shown when it is
     * non-empty, or a generic update-issue text when it is not.
     */
    private void onStripePaymentMethodUpdated(UCUpdateStripePaymentMethod.Response response) {
        progressIndicator.hide("removecard");
        if (response.result.status) {
            refreshCards();
        } else {
            if (response.result.message != null && !response.result.message.isEmpty()) {
                showMessageDialog(getString(R.string.update_payment_card_fragment_update_card_issue_title), response.result.message, null);
            } else {
                showMessageDialog(getString(R.string.update_payment_card_fragment_update_card_issue_title), getString(R.string.update_payment_card_fragment_update_card_issue_message), null);
            }
        }
    }

    /**
     * Transport failures only hide the progress indicator; the list and selection stay as they
     * were.
     */
    private void onStripePaymentMethodUpdateFailed() {
        progressIndicator.hide("removecard");
    }

    /**
     * A failed source update is explained by mapping its error code through getErrorMessage;
     * without an error object the generic text is used.
     */
    private void onStripeSourceUpdated(UCUpdateStripeSource.Response response) {
        progressIndicator.hide("removecard");
        if (response.result.status) {
            refreshCards();
        } else {
            if (response.result.error != null) {
                showMessageDialog(getString(R.string.update_payment_card_fragment_update_card_issue_title), UCUpdateStripeSource.getErrorMessage(response.result.error.code), null);
            } else {
                showMessageDialog(getString(R.string.update_payment_card_fragment_update_card_issue_title), getString(R.string.update_payment_card_fragment_update_card_issue_message), null);
            }
        }
    }

    private void onStripeSourceUpdateFailed() {
        progressIndicator.hide("removecard");
    }

    /**
     * Same outcome handling as the Stripe callbacks, except that the message is checked only for
     * null before it is shown.
     */
    private void onRealexCardDeleted(UCRealexDeleteCard.Response response) {

        progressIndicator.hide("removecard");
        if (response.result.status) {
            refreshCards();
        } else {
            if (response.result.message != null) {
                showMessageDialog(getString(R.string.update_payment_card_fragment_update_card_issue_title), response.result.message, null);
            } else {
                showMessageDialog(getString(R.string.update_payment_card_fragment_update_card_issue_title), getString(R.string.update_payment_card_fragment_update_card_issue_message), null);
            }
        }
    }


    private void onRealexCardDeleteFailed() {
        progressIndicator.hide("removecard");
    }

    /**
     * Reloads on success; otherwise shows the server message if present, or the generic
     * update-issue text.
     */
    private void onSquareCardDeleted(UCSquareDeleteCard.Response response) {
        progressIndicator.hide("removecard");
        if (response.result.status) {
            refreshCards();
        } else {
            if (response.result.message != null) {
                showMessageDialog(getString(R.string.update_payment_card_fragment_update_card_issue_title), response.result.message, null);
            } else {
                showMessageDialog(getString(R.string.update_payment_card_fragment_update_card_issue_title), getString(R.string.update_payment_card_fragment_update_card_issue_message), null);
            }
        }
    }

    private void onSquareCardDeleteFailed() {
        progressIndicator.hide("removecard");
    }

    /**
     * Every result is handed to CardEntry.handleActivityResult without checking requestCode here,
     * and the Square SDK then calls onCardEntryResult for its own card-entry result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CardEntry.handleActivityResult(data, this::onCardEntryResult);
    }

    /**
     * Cancelled or failed entry is ignored silently; only a success yields a nonce to save.
     */
    private void onCardEntryResult(CardEntryActivityResult result) {
        if (result.isSuccess()) {
            String nonce = result.getSuccessValue().getNonce();
            addSquareCard(nonce);
        }
    }

    /**
     * Sends the nonce from card entry together with the selected group's first store id; the
     * addSquareCard progress tag is hidden by both callbacks.
     */
    public void addSquareCard(String nonce) {
        progressIndicator.show(R.string.progress_updating_card, "addSquareCard");
        UCSquareAddCard.Request request = UCSquareAddCard.createRequest(selectedStore.getFirstId(), nonce);
        squareAddCardUseCase.run(request)
                .subscribe(this::onSquareCardAdded, true, this::onSquareCardAddFailed);
    }

    /**
     * Reloads on success. Otherwise shows the server message when it is non-empty, or the generic
     * Square saving text.
     */
    private void onSquareCardAdded(UCSquareAddCard.Response response) {
        progressIndicator.hide("addSquareCard");
        if (response.result.status) {
            refreshCards();
        } else {
            String message = response.result.message;
            if (message != null && !message.isEmpty()) {
                showMessageDialog(getString(R.string.square_card_saving_issue_title), message, null);
            } else {
                showMessageDialog(getString(R.string.square_card_saving_issue_title), getString(R.string.square_card_saving_issue_body), null);
            }
        }
    }

    /**
     * Unlike the delete failure callbacks, a failed add also tells the user with the generic
     * Square saving message.
     */
    private void onSquareCardAddFailed() {
        progressIndicator.hide("addSquareCard");
        showMessageDialog(getString(R.string.square_card_saving_issue_title), getString(R.string.square_card_saving_issue_body), null);
    }
}
