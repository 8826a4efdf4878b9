package com.garrevio.whitelabel.fragments.menu;

import android.os.Bundle;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.complexitem.ComplexItemFragment;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.models.SessionStore;
import com.garrevio.whitelabel.models.basket.BasketLine;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.menu.Category;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.menu.MenuItem2;
import com.garrevio.whitelabel.models.menu.SearchResultItem;
import com.garrevio.whitelabel.progress.ProgressHandler;

import javax.inject.Inject;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * What the menu rows do. Categories and discount groups open through the screen; an item with
 * sizes or options opens the item screen; any other item, and the basket rows under an item,
 * change the basket straight away.
 */
public final class MenuCallbacks implements MenuListener {
    @Inject SessionStore sessionStore;
    @Inject AnalyticsLogger analytics;
    @Inject StoreDeliveryState storeDeliveryState;
    @Inject ProgressHandler progressHandler;
    @Inject BasketState basket;
    @Inject ImageUrlBuilder menuRepository;
    @Inject UCBasketChangeItemQuantity changeItemQuantity;
    @Inject UCBasketChangeLineQuantity changeLineQuantity;
    @Inject UCItemGetItem getItem;
    @Inject UCBasketApplyCoupon applyCoupon;

    private final BaseTabFragment fragment;
    private final int loyaltyRewardsMode;
    private final Func0<Bundle> menuArguments;
    private final Action0 openBasket;
    private final Action0 hideMenu;
    private final Action1<Category> openCategory;
    private final Action1<MenuItem2> openGroup;
    private final Action0 onBasketChangeStarted;
    private final Action0 onBasketChangeFinished;
    private final Action0 onBasketChangeFailed;

    /**
     * menuArguments gives the arguments of the menu screen as it stands, so the item screen opened
     * from it comes back to the same place. openBasket is run after a reward was added.
     * onBasketChangeStarted and onBasketChangeFinished bracket every basket request;
     * onBasketChangeFailed, which may be null, runs after a failed one.
     */
    public MenuCallbacks(BaseTabFragment fragment, int loyaltyRewardsMode, Func0<Bundle> menuArguments,
                         Action0 openBasket, Action0 hideMenu, Action1<Category> openCategory,
                         Action1<MenuItem2> openGroup, Action0 onBasketChangeStarted,
                         Action0 onBasketChangeFinished, Action0 onBasketChangeFailed) {
        AppComponentHolder.getComponent().inject(this);
        this.fragment = fragment;
        this.loyaltyRewardsMode = loyaltyRewardsMode;
        this.menuArguments = menuArguments;
        this.openBasket = openBasket;
        this.hideMenu = hideMenu;
        this.openCategory = openCategory;
        this.openGroup = openGroup;
        this.onBasketChangeStarted = onBasketChangeStarted;
        this.onBasketChangeFinished = onBasketChangeFinished;
        this.onBasketChangeFailed = onBasketChangeFailed;
    }

    /**
     * A clickable banner opens its item, or applies its voucher code; any other category opens.
     */
    @Override
    public void onMenuItemSelected(Category category) {
        if (category == null) return;
        if (category.banner && category.bannerClickable) {
            if (category.bannerVoucherCode != null && !category.bannerVoucherCode.isEmpty()) {
                onBasketChangeStarted.call();
                applyCoupon.run(category.bannerVoucherCode).subscribe(
                        success -> onBasketChangeFinished.call(), true, this::onBasketChangeError);
                analytics.logButtonPress("menu_banner_voucher");
                return;
            }
            if (category.bannerItemId > 0) {
                openItem(category.bannerItemId);
                return;
            }
        }
        openCategory.call(category);
    }

    private void openItem(int itemId) {
        MenuItem2 product = menuRepository.getItem(itemId);
        if (product != null) {
            onProductSelected(product);
        } else {
            onBasketChangeStarted.call();
            getItem.run(itemId).subscribe(item -> {
                onBasketChangeFinished.call();
                if (item != null) onProductSelected(item);
            }, true, onBasketChangeFinished);
        }
    }

    /**
     * A discount group (an item with a discount id) opens its items; any other item opens the
     * item screen to be added.
     */
    @Override
    public void onProductSelected(MenuItem2 product) {
        if (product == null) return;
        if (product.discountId > 0) {
            openGroup.call(product);
            return;
        }
        Bundle args = ComplexItemFragment.newAddArguments(fragment.getTabIndex(), false, product.id, loyaltyRewardsMode);
        hideMenu.call();
        // The menu's arguments as it stands are remembered, so back returns to this listing.
        fragment.navigateTo(ComplexItemFragment.class, args, menuArguments.call());
    }

    @Override
    public void onProductToggled(MenuItem2 product, boolean selected) {
        if (selected) {
            addProduct(product, null, null);
        } else {
            onProductRemoved(product);
        }
    }

    /**
     * Takes one of the item out of the basket.
     */
    @Override
    public void onProductRemoved(MenuItem2 product) {
        if (product == null) return;
        UCBasketChangeItemQuantity.Request request = new UCBasketChangeItemQuantity.Request(product.id, -1, loyaltyRewardsMode);
        changeBasket(changeItemQuantity.run(request), null, null);
        analytics.logButtonPressWithValue("item_quantity", -1);
    }

    /**
     * The basket rows under an item pass their line: it loses one. Without a line one more of
     * the item is added.
     */
    @Override
    public void onProductAdded(MenuItem2 product, BasketLine anchor) {
        if (anchor != null) {
            UCBasketChangeLineQuantity.Request request = new UCBasketChangeLineQuantity.Request();
            request.basketLineId = anchor.id;
            request.quantityChange = -1;
            changeBasket(changeLineQuantity.run(request), null, null);
            analytics.logButtonPressWithValue("line_quantity", -1);
        } else {
            addProduct(product, null, null);
        }
    }

    /**
     * The add button of an item row. selected means the item is already chosen and is taken out
     * again. confirm runs after the basket accepted the change and cancel after it refused it;
     * either may be null.
     */
    @Override
    public void onProductChangeConfirmed(MenuItem2 product, boolean selected, Action0 cancel, Action0 confirm) {
        if (product == null) return;
        if (selected) {
            UCBasketChangeItemQuantity.Request request = new UCBasketChangeItemQuantity.Request(product.id, -1, loyaltyRewardsMode);
            changeBasket(changeItemQuantity.run(request), confirm, cancel);
        } else {
            addProduct(product, confirm, cancel);
        }
    }

    private void addProduct(MenuItem2 product, Action0 confirm, Action0 cancel) {
        if (product == null) return;
        // Sizes and options are chosen on the item screen.
        if ((product.sizes != null && product.sizes.length > 0) || (product.options != null && product.options.length > 0)) {
            onProductSelected(product);
            return;
        }
        UCBasketChangeItemQuantity.Request request = new UCBasketChangeItemQuantity.Request(product.id, 1, loyaltyRewardsMode);
        changeBasket(changeItemQuantity.run(request), () -> {
            analytics.logProductAddedToCart(product, 1, storeDeliveryState.getStoreConfig(), loyaltyRewardsMode, product.price);
            if (loyaltyRewardsMode > 0) {
                openBasket.call();
            }
            if (confirm != null) confirm.call();
        }, cancel);
        analytics.logButtonPress("add_item_to_basket");
    }

    private void changeBasket(com.garrevio.whitelabel.logic.UseCaseCall<Boolean> call, Action0 onSuccess, Action0 onRefused) {
        onBasketChangeStarted.call();
        call.subscribe(success -> {
            onBasketChangeFinished.call();
            if (success != null && success) {
                if (onSuccess != null) onSuccess.call();
            } else if (onRefused != null) {
                onRefused.call();
            }
        }, true, () -> {
            onBasketChangeError();
            if (onRefused != null) onRefused.call();
        });
    }

    private void onBasketChangeError() {
        onBasketChangeFinished.call();
        if (onBasketChangeFailed != null) onBasketChangeFailed.call();
    }

    /**
     * The menu has scrolled to a search hit. An item hit is shown with its full description.
     */
    public void highlightSearchResult(SearchResultItem selection) {
        if (selection == null || selection.selectionType != SearchResultItem.SelectionType.ITEM) return;
        MenuItem2 product = menuRepository.getItem(selection.itemId);
        if (product != null) {
            product.setExpanded(true);
        }
    }
}
