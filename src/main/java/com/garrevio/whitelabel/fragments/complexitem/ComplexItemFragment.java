/*
 * Shows one menu item so the user can pick its size, options, quantity, subscription days and
 * instructions, then adds it to the basket or updates an existing basket line. onCreate reads the
 * arguments, which choose between add and edit mode. onCreateView builds the helpers and loads the
 * item, either from the in-memory lookup or through a use case. setMenuItem seeds the selections
 * from the basket line, from static state left by SteppedOptionsFragment, or from the item
 * defaults, and updateViews fills the widgets. The helpers call back into updatePrice whenever a
 * choice changes. Observers registered in onResume close the screen when the edited line leaves
 * the basket or the rewards state changes.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.DebugLogger;
import com.garrevio.whitelabel.EditTextHelper;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.MarkerDialogs;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.menu.MenuFragment;
import com.garrevio.whitelabel.helpers.PriceFormatter;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketRemoveLine;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.models.basket.BasketLine;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.menu.ItemOption;
import com.garrevio.whitelabel.models.menu.ItemOption2;
import com.garrevio.whitelabel.models.menu.ItemSize;
import com.garrevio.whitelabel.models.menu.MenuItem2;
import com.garrevio.whitelabel.models.menu.MenuItemMarker;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.DeliveryMode;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.garrevio.whitelabel.views.ImageViewStyled;
import com.garrevio.whitelabel.views.StyledButton;
import com.squareup.picasso.Picasso;

import rx.functions.Action0;

import uk.co.hungrrr.foodappe.R;

public final class ComplexItemFragment extends BaseTabFragment {

    /**
     * Bundle keys shared by the two argument builders and readArguments. MODE_ON and MODE_OFF are
     * the values stored under EDIT_MODE.
     */
    private static final String EDIT_MODE = "EDIT_MODE";
    private static final String LINE_ID = "LINE_ID";
    private static final String ITEM_ID = "ITEM_ID";
    private static final String LOYALTY_REWARDS_MODE = "LOYALTY_REWARDS_MODE";
    private static final int MODE_ON = 1;
    private static final int MODE_OFF = 0;

    @Inject Picasso imageLoader;

    @Inject UserSession loyaltyState;
    @BindView(R.id.cbAddToOrder) StyledButton addToOrderButton;
    /**
     * Stays 0 unless readArguments sees MODE_ON. onBasketUpdated and addOrUpdateBasketItem both
     * treat 0 as having no line to edit.
     */
    private int lineId;
    private int editMode;
    private int loyaltyRewardsMode;
    private int itemId;
    private MenuItem2 menuItem;
    /**
     * Never below 1: decrementQuantity clamps it. In edit mode it is overwritten with the basket
     * line's quantity.
     */
    private int quantity = 1;
    /**
     * Text used to prefill the instructions box; set from the basket line in edit mode and null in
     * add mode.
     */
    private String customInstructions;
    private ItemOptionsController optionsController;
    @BindView(R.id.btnRemoveItem) StyledButton btnRemoveItem;
    @Inject ImageUrlBuilder menuRepository;
    @Inject AnalyticsLogger analytics;
    @Inject AppConfig2 uiConfig;
    @Inject AppConfig appConfig;
    @Inject BasketState basket;
    @Inject StoreDeliveryState orderState;
    @Inject BusinessProfile preferences;
    @BindView(R.id.llRoot) View layoutRoot;
    @BindView(R.id.rlItemImageLayout) View itemImageLayout;
    @BindView(R.id.ivItemImage) ImageView itemImageView;
    @BindView(R.id.tvItemName) TextView itemNameView;
    @BindView(R.id.tvItemDescription) TextView itemDescription;
    @BindView(R.id.llSubscriptionDaysRoot) ViewGroup llSubscriptionDaysRoot;
    @BindView(R.id.llQuantityRoot) LinearLayout llQuantityRoot;
    @BindView(R.id.tvQuantityLabel) TextView tvQuantityLabel;
    @BindView(R.id.llSizePicker) View sizePickerLayout;
    @BindView(R.id.tvSizeLabel) TextView tvSizeLabel;
    @BindView(R.id.tvSizeName) TextView tvSizeName;
    @BindView(R.id.tvSizePrice) TextView tvSizePrice;
    @BindView(R.id.ivSizeArrowDown) ImageViewStyled ivSizeArrowDown;
    @BindView(R.id.divSizePicker) View sizePickerDivider;
    @BindView(R.id.svItemMarkersContainer) NestedScrollView svItemMarkersContainer;
    @BindView(R.id.llItemMarkersGroup) LinearLayout llItemMarkersGroup;
    @BindView(R.id.llItemSuitabilityMarkers) LinearLayout llItemSuitabilityMarkers;
    @BindView(R.id.llItemAllergenMarkers) LinearLayout llItemAllergenMarkers;
    @BindView(R.id.llItemCustomInstructions) LinearLayout llItemCustomInstructions;
    @BindView(R.id.etItemCustomInstructions) EditTextSimple etItemCustomInstructions;
    @BindView(R.id.dividerItemCustomInstructions) View dividerItemCustomInstructions;
    @BindView(R.id.tvPrice) TextView priceView;
    @BindView(R.id.rvOptions) RecyclerView rvOptions;
    private QuantityButtonsStrategy quantityButtonsStrategy;
    /**
     * Null when the delivery store offers no weekday subscription. Every use checks for null, and
     * null means no day picker and no day multiplier in the price.
     */
    private SubscriptionDayStrategy subscriptionDayStrategy;
    @Inject UCItemGetItem getItemUseCase;
    @Inject UCBasketRemoveLine removeLineUseCase;
    @Inject UCBasketChangeItemQuantity changeQuantityUseCase;
    @Inject ProgressHandler progressIndicator;

    /**
     * EDIT_MODE is taken from gridMode, so LINE_ID is only read back by readArguments when
     * gridMode is true.
     */
    public static Bundle newEditArguments(int tabIndex, boolean gridMode, int lineId, int itemId, int loyaltyRewardsMode) {
        Bundle args = createArguments(tabIndex);
        args.putInt(EDIT_MODE, gridMode ? MODE_ON : MODE_OFF);
        args.putInt(LINE_ID, lineId);
        args.putInt(ITEM_ID, itemId);
        args.putInt(LOYALTY_REWARDS_MODE, loyaltyRewardsMode);
        return args;
    }

    /**
     * Stores MODE_OFF and no LINE_ID, so the fragment opens with lineId 0 and adds a new basket
     * line.
     */
    public static Bundle newAddArguments(int tabIndex, boolean gridMode, int itemId, int loyaltyRewardsMode) {
        Bundle args = createArguments(tabIndex);
        args.putInt(EDIT_MODE, MODE_OFF);
        args.putInt(ITEM_ID, itemId);
        args.putInt(LOYALTY_REWARDS_MODE, loyaltyRewardsMode);
        return args;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens here, before onCreateView uses the injected collaborators.
        AppComponentHolder.getComponent().inject(this);

        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.complex_item_fragment, container, false);
        // Fills the @BindView fields and wires the two @OnClick handlers; every view access below
        // depends on this step.
        ButterKnife.bind(this, view);

        new EditTextHelper(requireContext()).setUp(etItemCustomInstructions);
        // The controller calls back into this fragment to refresh the price, refresh the size row,
        // show the suitability dialog and open stepped options for an option.
        optionsController = new ItemOptionsController(requireContext(), rvOptions, sizePickerLayout, this::updatePrice, this::updateSizePicker, this::onSuitabilityMarkersClick, this::onOptionSelected);
        quantityButtonsStrategy = new QuantityButtonsStrategy(view, this::incrementQuantity, this::decrementQuantity);

        btnRemoveItem.applyStyle(uiConfig.secondaryButton.getStyle());
        tvQuantityLabel.setText(R.string.complex_item_fragment_quantity);
        tvSizeLabel.setText(R.string.complex_item_fragment_size);
        ivSizeArrowDown.setStyledDrawable(R.drawable.vector_down_arrow, true);
        // This is the default hint; updateViews replaces it when the store config has its own
        // non-empty hint.
        etItemCustomInstructions.setHintText(getString(R.string.complex_item_fragment_custom_instructions_default_hint), true);

        // The root stays hidden until updatePrice first runs, so the screen does not appear
        // half-filled while the item loads.
        layoutRoot.setVisibility(View.GONE);

        // On a hit in the in-memory lookup, the views are filled before this method returns.
        loadItem();

        return view;
    }

    /**
     * Called by the options controller. When a value is chosen, the current selections and size
     * are stored in SteppedOptionsFragment's static state before that screen opens. setMenuItem
     * reads that state back and clears it when this fragment is rebuilt. With no value, a toast
     * asks the user to choose one first.
     */
    public void onOptionSelected(ItemOption option, ItemOption2 optionValue, int position) {
        if(optionValue != null) {
            SteppedOptionsFragment.setOptions(optionsController.getOptionSelections());
            SteppedOptionsFragment.setPosition(optionsController.getSizeSelection());
            openFragment(SteppedOptionsFragment.class, SteppedOptionsFragment.createArgs(getArguments(), getTabIndex(), option, optionValue, position, itemId, optionsController.getSizeSelection(), lineId));
        } else {
            Toast.makeText(requireContext(), "Please select option to customize", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onResume() {
        super.onResume();

        // Both subscriptions go into the inherited subscriptions collection; basket updates are
        // delivered on the main thread.
        subscriptions.add(basket.observeOnMainThread().subscribe(this::onBasketUpdated));
        subscriptions.add(loyaltyState.observeRewardsChanges().subscribe(this::onRewardsStateChanged));
    }

    private void onBasketUpdated(BasketState content) {
        // In edit mode the screen returns to the menu as soon as the basket no longer holds the
        // line. In add mode lineId is 0, so basket changes are ignored.
        if(lineId > 0 && !content.containsLine(lineId)) {
            returnToFragment(MenuFragment.class);
        }
    }

    private void onRewardsStateChanged(Boolean content) {
        // Any rewards change while a reward item is shown on tab 1 returns to the basket; the
        // emitted value itself is not inspected.
        if(loyaltyRewardsMode > 0 && getTabIndex() == 1) {
            returnToFragment(BasketFragment.class);
        }
    }

    private void readArguments() {
        Bundle args = getArguments();

        // getInt returns 0 for a missing key, so a missing EDIT_MODE means MODE_OFF and a missing
        // ITEM_ID means 0.
        editMode = args.getInt(EDIT_MODE);
        itemId = args.getInt(ITEM_ID);
        loyaltyRewardsMode = args.getInt(LOYALTY_REWARDS_MODE, MODE_OFF);
        if(editMode == MODE_ON) {
            lineId = args.getInt(LINE_ID);
        }
    }

    private void loadItem() {
        // Tries the in-memory lookup first and fetches through the use case only when that returns
        // null.
        MenuItem2 item = menuRepository.getItem(itemId);

        if(item != null) {
            setMenuItem(item);

            updateViews();
        } else {
            Action0 onItemNotFound = this::onItemNotFound;
            // A null item and an error both end in onItemNotFound, which logs the id and leaves
            // the screen.
            getItemUseCase.run(itemId).subscribe(item1 -> onItemLoaded(onItemNotFound, item1), true, onItemNotFound);
        }
    }

    private void onItemNotFound() {
        timber.log.Timber.w("no item was retrieved for the given itemId[%d]!", itemId);
        goBack();
    }

    private void onItemLoaded(Action0 onItemNotFound, MenuItem2 item) {
        if(item != null) {
            setMenuItem(item);

            updateViews();
        } else {
            onItemNotFound.call();
        }
    }

    private void setMenuItem(MenuItem2 item) {
        menuItem = item;
        // The controller must have the item before any of the size or option selection calls
        // below.
        optionsController.setMenuItem(menuItem);

        StoreDeliveryInfo deliveryStore = orderState.deliveryStore;

        if(deliveryStore != null) {
            // A day strategy is built only when there is a delivery store whose config has a
            // WEEKDAYS subscription; in every other case the field is reset to null.
            DeliveryMode subscriptionDayMode = deliveryStore.config.getSubscriptionOfType(DeliveryMode.SubscriptionType.WEEKDAYS);
            if(subscriptionDayMode != null) {
                SubscriptionDayStrategy strat = new SubscriptionDayStrategy(requireContext(), subscriptionDayMode, basket.getSubscriptionDays(), editMode == MODE_ON, llSubscriptionDaysRoot, this::updatePrice);
                subscriptionDayStrategy = strat;
            } else {
                subscriptionDayStrategy = null;
            }
        } else {
            subscriptionDayStrategy = null;
        }

        DebugLogger.logItemLookedAt(item, editMode == MODE_ON);

        if(editMode == MODE_ON) {
            // Edit mode expects the line to exist in the basket. Its quantity, instructions, size,
            // options and days seed the form.
            BasketLine input = basket.getLine(lineId);

            this.quantity = input.quantity;
            this.customInstructions = input.customerInstructions;

            // A positive stored position means the user is returning from SteppedOptionsFragment,
            // so that size wins over the line's own. It is reset to 0 so the next opening uses the
            // basket line again.
            if(SteppedOptionsFragment.getPosition() > 0) {
                optionsController.setSizeSelection(SteppedOptionsFragment.getPosition());
                SteppedOptionsFragment.setPosition(0);
            } else {
                optionsController.setSizeSelection(input.sizeId);
            }

            // Options left by SteppedOptionsFragment take priority and are cleared to null after
            // use. Otherwise the selections are restored from the basket line.
            if(SteppedOptionsFragment.getSelectedOptions() != null) {
                optionsController.setOptionSelections(SteppedOptionsFragment.getSelectedOptions());
                SteppedOptionsFragment.setOptions(null);
            } else {
                optionsController.restoreSelections(input);
            }

            if(subscriptionDayStrategy != null) {
                subscriptionDayStrategy.applyItem(input);
            }
        } else {
            // Add mode does the same as edit mode, except that the fallback is the item's default
            // size and options. quantity keeps its current value, which starts at 1.
            this.customInstructions = null;

            if(SteppedOptionsFragment.getPosition() > 0) {
                optionsController.setSizeSelection(SteppedOptionsFragment.getPosition());
                SteppedOptionsFragment.setPosition(0);
            } else {
                optionsController.selectDefaultSize();
            }

            if(SteppedOptionsFragment.getSelectedOptions() != null) {
                optionsController.setOptionSelections(SteppedOptionsFragment.getSelectedOptions());
                SteppedOptionsFragment.setOptions(null);
            } else {
                optionsController.selectDefaultOptions();
            }
        }

        // Runs last so the options are prepared against the final size and option choices.
        optionsController.prepareOptions();
    }

    private void updateViews() {
        if(menuItem == null) {
            return;
        }

        // The screen view is logged only while the fragment is visible to the user.
        if(getUserVisibleHint()) {
            analytics.logScreen("Menu item: " + menuItem.name);
        }

        setTabTitle(getTabIndex(), menuItem.name);  // set the item name as the title for this screen.
        this.btnRemoveItem.setVisibility(editMode == MODE_ON ? View.VISIBLE : View.GONE);
        this.addToOrderButton.setText(editMode == MODE_ON ? R.string.complex_item_fragment_update_order : R.string.edit_complex_item_fragment_button_add);
        final boolean displayAsReward = loyaltyRewardsMode > 0;
        // The quantity row is hidden for reward items. In add mode it is also hidden when the day
        // picker offers more than one day, since calculatePrice then multiplies by the day
        // strategy's total quantity.
        final boolean displaySubscriptionDayPicker = editMode == MODE_OFF && subscriptionDayStrategy != null && subscriptionDayStrategy.getDayCount() > 1;
        this.llQuantityRoot.setVisibility(displayAsReward || displaySubscriptionDayPicker ? View.GONE : View.VISIBLE);
        quantityButtonsStrategy.setQuantity(quantity);
        // Decrement is disabled at 1, matching the clamp in decrementQuantity.
        quantityButtonsStrategy.setDecrementEnabled(quantity > 1);

        // Item image
        if(menuItem.imageUrl != null) {
            itemImageLayout.setVisibility(View.VISIBLE);
            imageLoader.load(menuItem.imageUrl).into(itemImageView);
            itemNameView.setText(menuItem.name);
        } else {
            itemImageLayout.setVisibility(View.GONE);
        }

        if(menuItem.description != null && menuItem.description.length() > 0) {
            itemDescription.setText(menuItem.description);
            itemDescription.setVisibility(View.VISIBLE);
        } else {
            itemDescription.setVisibility(View.GONE);
        }

        // Item markers
        if(menuItem.markers != null) {
            svItemMarkersContainer.setVisibility(View.VISIBLE);

            // Both rows are emptied first so that repeated updateViews calls do not duplicate
            // icons.
            llItemAllergenMarkers.removeAllViews();
            llItemSuitabilityMarkers.removeAllViews();
            llItemAllergenMarkers.setOnClickListener(v -> onAllergenMarkersClick(v));
            llItemSuitabilityMarkers.setOnClickListener(v -> onSuitabilityMarkersClick(v));

            // Allergen markers fill the allergen row up to ten views. Suitability markers are
            // added only while that row holds fewer than ten, and once it holds ten every later
            // marker is skipped. For example, 12 allergens followed by 1 suitability marker give
            // 10 allergen icons and no suitability icon.
            for(int i = 0; i < menuItem.markers.length; i++) {
                MenuItemMarker marker = menuItem.markers[i];

                ImageView markerImageView = (ImageView) getLayoutInflater().inflate(R.layout.menu_item_marker_image_view, null);
                if(marker.allergen && llItemAllergenMarkers.getChildCount() < 10) {
                    llItemAllergenMarkers.addView(markerImageView);
                } else {
                    if(marker.allergen || llItemAllergenMarkers.getChildCount() >= 10) {
                        continue;
                    }
                    llItemSuitabilityMarkers.addView(markerImageView);
                }
                imageLoader.load(marker.imageUrl).into(markerImageView);
            }
        } else {
            svItemMarkersContainer.setVisibility(View.GONE);
        }

        // populate the Options widgets
        if(subscriptionDayStrategy != null) {
            subscriptionDayStrategy.refresh();
        }
        updateSizePicker();
        optionsController.showOptions();

        if(menuItem.allowsInstructions) {
            this.llItemCustomInstructions.setVisibility(View.VISIBLE);
            this.dividerItemCustomInstructions.setVisibility(View.VISIBLE);

            // A store-specific hint replaces the default only when it is non-empty.
            if(orderState != null && orderState.deliveryStore != null && orderState.deliveryStore.config != null) {
                String placeholderText = orderState.deliveryStore.config.customInstructionsHint;
                if(placeholderText != null && !placeholderText.isEmpty()) {
                    etItemCustomInstructions.setHintText(placeholderText, true);
                }
            }

            // Prefilled only when there are existing non-empty instructions, which happens in edit
            // mode.
            if(customInstructions != null && !customInstructions.isEmpty()) {
                etItemCustomInstructions.setText(customInstructions);
            }
        } else {
            this.llItemCustomInstructions.setVisibility(View.GONE);
            this.dividerItemCustomInstructions.setVisibility(View.GONE);
        }

        // The final price update also makes the root visible for the first time.
        updatePrice();
    }


    private void onAllergenMarkersClick(View v) {
        MarkerDialogs.showMarkersDialog(requireContext(), MarkerDialogs.ALLERGENS, imageLoader, menuItem);
    }

    private void onSuitabilityMarkersClick(View v) {
        MarkerDialogs.showMarkersDialog(requireContext(), MarkerDialogs.SUITABILITY, imageLoader, menuItem);
    }

    /**
     * The size row is shown only while the controller has a selected size, and the price is shown
     * through the "plus price" string.
     */
    private void updateSizePicker() {
        ItemSize size = optionsController.getSelectedSize();

        if(size != null) {
            sizePickerLayout.setVisibility(View.VISIBLE);
            sizePickerDivider.setVisibility(View.VISIBLE);

            tvSizeName.setText(size.name);
            tvSizePrice.setText(getString(R.string.price_item_plus_price, PriceFormatter.format(size.price)));
        } else {
            sizePickerLayout.setVisibility(View.GONE);
            sizePickerDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Also used as the callback from the options controller and the day strategy; every call makes
     * the root visible.
     */
    private void updatePrice() {
        layoutRoot.setVisibility(View.VISIBLE);

        String price;


        // Example: a base price of 5.00 and a selected price of 6.50 show "1.50"; a selected price
        // of 5.00 or less shows "REWARD". The selected price includes the quantity and day
        // multipliers from calculatePrice.
        if(loyaltyRewardsMode > 0) {
            // check whether the selected options make the item more expensive and if so, show the difference.
            double itemPrice = menuItem.getBasePrice();
            double selectedItemPrice = calculatePrice();

            if(selectedItemPrice > itemPrice) {
                price = PriceFormatter.format(selectedItemPrice - itemPrice);
            } else {
                price = "REWARD";
            }

        } else {
            price = PriceFormatter.format(calculatePrice());
        }

        this.priceView.setText(price);
    }

    private double calculatePrice() {
        // Example: a size price of 4.00 plus 1.50 of options gives 5.50. Times a quantity of 2
        // that is 11.00, and times a day strategy total of 3 it is 33.00.
        double price = (menuItem.getPrice(optionsController.getSizeSelection()) + optionsController.getOptionsPrice()) * quantity;
        if(subscriptionDayStrategy != null) {
            price *= subscriptionDayStrategy.getTotalQuantity();
        }
        return price;
    }

    void decrementQuantity() {
        quantity--;
        // The clamp keeps the quantity at least 1; reaching 1 also disables the decrement button.
        if(quantity < 1) {
            quantity = 1;
        }

        if(quantity == 1) {
            quantityButtonsStrategy.setDecrementEnabled(false);
        }
        quantityButtonsStrategy.setQuantity(quantity);
        updatePrice();
        analytics.logButtonPressWithValue("item_quantity", -1);
    }

    void incrementQuantity() {
        quantity++;
        quantityButtonsStrategy.setDecrementEnabled(true);
        quantityButtonsStrategy.setQuantity(quantity);
        updatePrice();
        analytics.logButtonPressWithValue("item_quantity", 1);
    }

    @OnClick(R.id.btnRemoveItem)
    void onRemoveItem() {
        // The progress tag "updatingBasket" must match the tag used by both callbacks, or the
        // indicator stays up.
        progressIndicator.show(R.string.progress_basket_change, "updatingBasket");
        removeLineUseCase.run(lineId).subscribe(this::onRemoveResult, true, this::onRemoveFailed);
        analytics.logButtonPress("remove_from_basket");
    }

    private void onRemoveResult(Boolean success) {
        progressIndicator.hide("updatingBasket");
        // Leaves the screen only on success. On false or on an error the user stays here with the
        // indicator hidden.
        if(success) {
            goBack();
        }
    }

    private void onRemoveFailed() {
        progressIndicator.hide("updatingBasket");
    }

    @OnClick(R.id.cbAddToOrder)
    void onAddToOrder() {
        // Option validation runs first and may show the minimum-options dialog. A missing
        // subscription day then aborts with its own dialog. The basket changes only when both
        // checks pass.
        boolean optionsValid = optionsController.validateSelections(menuItem, this::showMinimumOptionsError);
        if((subscriptionDayStrategy != null) && !subscriptionDayStrategy.hasSelection()) {
            showDialog(R.string.subscription_missing_day_selection_title, R.string.subscription_missing_day_selection_message, null);
            return;
        }
        if(optionsValid) {
            addOrUpdateBasketItem();
            analytics.logButtonPress(editMode == MODE_OFF ? "add_item_to_basket" : "update_item_in_basket");
        }
    }

    private void showMinimumOptionsError(String groupName, int groupMinimum) {
        showTextDialog(getString(R.string.complex_item_options_min), getString(R.string.complex_item_options_min_body, groupName, groupMinimum), null);
    }

    private void addOrUpdateBasketItem() {
        // The request carries the quantity and the reward mode. lineId is set only in edit mode,
        // so the use case updates that line instead of adding a new one.
        UCBasketChangeItemQuantity.Request request = new UCBasketChangeItemQuantity.Request(itemId, quantity, loyaltyRewardsMode);
        request.sizeId = (optionsController.getSizeId());

        request.options = optionsController.buildRequestOptions(menuItem);

        if(lineId != 0) {
            request.lineId = lineId;
        }

        String customInstructionNewValue = etItemCustomInstructions.getText().toString();
        // Empty text sends no instructions, leaving request.instructions unset.
        if(customInstructionNewValue != null && !customInstructionNewValue.isEmpty()) {
            request.instructions = customInstructionNewValue;
        }

        if(subscriptionDayStrategy != null) {
            // The day strategy writes its chosen days into the request.
            subscriptionDayStrategy.applyToRequest(request);
        }

        // The tag "basket" is matched by both result callbacks.
        progressIndicator.show(R.string.progress_basket_change, "basket");
        changeQuantityUseCase.run(request).subscribe(this::onBasketChangeResult, true, this::onBasketChangeFailed);

    }

    private void onBasketChangeResult(Boolean success) {
        progressIndicator.hide("basket");
        if(success) {
            // Analytics records the price computed from the current quantity and selections after
            // the basket accepts the change.
            analytics.logProductAddedToCart(menuItem, quantity, orderState.getStoreConfig(), loyaltyRewardsMode, calculatePrice());
            // Reward items added from tab 1 return to the basket; every other success goes back
            // one screen.
            if(loyaltyRewardsMode > 0 && getTabIndex() == 1) {
                returnToFragment(BasketFragment.class);
            } else {
                goBack();
            }
        }
    }

    private void onBasketChangeFailed() {
        progressIndicator.hide("basket");
    }
}
