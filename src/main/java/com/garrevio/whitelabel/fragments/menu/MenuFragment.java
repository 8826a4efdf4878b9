/*
 * Shows one level of a menu in a tab: a category with its subcategories and discount groups, or
 * the items of a discount, in a list, a one-column grid or a two-column grid. A stack of MenuNode
 * entries records the path. Opening a category or group pushes a node and back pops one, and each
 * move calls loadMenuContent. That method fetches the node through UCItemGetCategories;
 * applySelection then reads the results from categoryRepository, picks layout and adapter, sets
 * the tab title and search hint, and scrolls. Subscriptions made in onResume redraw, reset or
 * retry the menu when basket, store, search history or network state changes, and a deep link on
 * the first tab can replace the first load.
 */
package com.garrevio.whitelabel.fragments.menu;

import android.graphics.PorterDuff;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.NetworkStateSubject;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.deeplink.DeepLinkManager;
import com.garrevio.whitelabel.fragments.menu.search.GlobalSearchController;
import com.garrevio.whitelabel.fragments.menu.search.MenuCategoryController;
import com.garrevio.whitelabel.fragments.menu.search.MenuCategorySelection;
import com.garrevio.whitelabel.fragments.menu.search.SearchController;
import com.garrevio.whitelabel.fragments.menu.grid.MenuGridAdapter;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketApplyCoupon;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeItemQuantity;
import com.garrevio.whitelabel.logic.usecases.basket.UCBasketChangeLineQuantity;
import com.garrevio.whitelabel.logic.usecases.items.UCGetGlobalSearchDetails;
import com.garrevio.whitelabel.logic.usecases.items.UCGlobalSearch;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetCategories;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.models.SessionStore;
import com.garrevio.whitelabel.models.appstyle.AppStyle;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.menu.Category;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.menu.MenuItem2;
import com.garrevio.whitelabel.models.menu.SearchCache;
import com.garrevio.whitelabel.models.menu.SearchResultItem;
import com.garrevio.whitelabel.models.repository.BasketRepository;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.Store;
import com.garrevio.whitelabel.views.EditTextSimple;
import com.squareup.picasso.Picasso;

import java.util.Stack;

import javax.inject.Inject;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import uk.co.hungrrr.foodappe.R;

/**
 * Arguments are read in onCreate, so navigation state exists before any view. Views, adapters and
 * the search controller exist only after onViewCreated, and methods that touch them need it to
 * have run.
 */
public final class MenuFragment extends BaseTabFragment {
   /**
    * Path from the root to the node shown. The bottom entry is the outermost level and peek gives
    * the current one; back pops entries while more than one remains.
    */
   private Stack<MenuNode> navigationStack;
   /**
    * Set to the stack's top each time the stack is built, pushed or popped; loadMenuContent and
    * applySelection read the node from here.
    */
   private MenuNode currentNode;
   /**
    * Point level of a loyalty-rewards menu, 0 when not in that mode. A positive value keeps
    * navigation flat, sends basket events to BasketFragment and lets back leave the fragment.
    */
   private int loyaltyRewardsMode;
   /**
    * Discount that roots the menu, 0 for none; kept with its label so reloadMenu and
    * buildArguments restore it.
    */
   private int rootDiscountId;
   private String rootDiscountLabel;
   /**
    * Data of the current node filled by loadItemsFor; refreshAction and the MenuCategoryController
    * getters read it again without a fetch.
    */
   private Category currentCategory;
   private Category[] categories;
   private MenuItem2[] discountGroups;
   /**
    * Three adapters are created once in setupRecyclerView, and showItems decides which one is
    * attached.
    */
   private MenuGridAdapter multiColumnAdapter;
   private MenuGridAdapter singleColumnAdapter;
   private MenuAdapter menuListAdapter;
   /**
    * Chosen in applySelection and read by showItems, refreshAction and the layout listener, so all
    * three agree on which adapter and layout are live.
    */
   private Category.DisplayMode viewMode;
   private LinearLayoutManager linearLayoutManager;
   private GridLayoutManager multiColumnLayout;
   private GridLayoutManager singleColumnLayout;
   private SearchController searchController;
   private DeepLinkManager deepLinkHandler;
   /**
    * Set when a menu load errors; the next connected network event clears it and loads once more.
    */
   private boolean pendingRefresh;
   private MenuCallbacks menuCallbacks;
   @BindView(R.id.rootLayout)
   CoordinatorLayout rootLayout;
   @BindView(R.id.recyclerView)
   RecyclerView recyclerView;
   @BindView(R.id.progressBarContainer)
   View progressBarContainer;
   @BindView(R.id.tvMultiBuyDiscountLabel)
   TextView tvMultiBuyDiscountLabel;
   @BindView(R.id.searchLayout)
   ViewGroup searchLayout;
   @BindView(R.id.etSearch)
   EditTextSimple etSearch;
   @BindView(R.id.ivClose)
   ImageView ivClose;
   @BindView(R.id.ivSearchIcon)
   ImageView ivSearchIcon;
   @BindView(R.id.tvGlobalSearchCancel)
   TextView tvGlobalSearchCancel;
   @BindView(R.id.llSearchContent)
   LinearLayout llSearchContent;
   @BindView(R.id.rvSearchResults)
   RecyclerView rvSearchResults;
   @BindView(R.id.tvSearchResultsLabel)
   TextView tvSearchResultsLabel;
   @BindView(R.id.llLastSearchRoot)
   LinearLayout llLastSearchRoot;
   @BindView(R.id.tvLastSearchLabel)
   TextView tvLastSearchLabel;
   @BindView(R.id.llLastSearchLabelRoot)
   LinearLayout llLastSearchLabelRoot;
   @BindColor(R.color.gray_background)
   int grayBackground;
   @Inject
   Picasso imageLoader;
   @Inject
   AppConfig session;
   @Inject
   AppConfig2 theme;
   @Inject
   AppStyle appStyle;
   /**
    * Used here for the menu lookups: parent, category, subcategories and discount groups.
    */
   @Inject
   ImageUrlBuilder categoryRepository;
   @Inject
   BasketState shopUpdates;
   @Inject
   UserSession basketUpdates;
   @Inject
   StoreDeliveryState loyaltyStore;
   @Inject
   BasketRepository basketRepository;
   /**
    * Shows and hides a progress indicator by string key; trackBasketChange and trackItemAdd share
    * the key onItemAdd.
    */
   @Inject
   ProgressHandler analytics;
   @Inject
   BusinessProfile appConfig;
   @Inject
   SessionStore settings;
   /**
    * Records search terms and selected results, and emits a state that can trigger a history
    * refresh.
    */
   @Inject
   SearchCache searchHistory;
   @Inject
   AnalyticsLogger screenTracker;
   @Inject
   NetworkStateSubject networkObserver;
   @Inject
   UCItemGetItem itemGetter;
   @Inject
   UCItemGetCategories itemCategories;
   @Inject
   UCBasketChangeItemQuantity changeItemQuantity;
   @Inject
   UCBasketChangeLineQuantity changeLineQuantity;
   @Inject
   UCBasketApplyCoupon applyCoupon;
   @Inject
   UCGlobalSearch globalSearchUseCase;
   @Inject
   UCGetGlobalSearchDetails globalSearchDetailsUseCase;
   /**
    * Redraws the live adapter from data already held, without a fetch; used on store updates and
    * by the category search filter.
    */
   private final Action0 refreshAction = new Action0() {
      @Override
      public void call() {
         MenuCategorySelection selection = MenuFragment.this.searchController.getSelection();
         Category cat;
         Category[] subCategories;
         MenuItem2[] discounts;
         // The controller's selection replaces the fragment's data only when it is non-null and
         // the controller reports an active selection.
         if (selection != null && MenuFragment.this.searchController.hasSelection()) {
            cat = selection.getCategory();
            subCategories = selection.getCategories();
            discounts = selection.getDiscountGroups();
         } else {
            cat = MenuFragment.this.currentCategory;
            subCategories = MenuFragment.this.categories;
            discounts = MenuFragment.this.discountGroups;
         }

         // Only the list adapter takes subcategories; the grids are given just the discount groups
         // and the category.
         if (MenuFragment.this.viewMode == Category.DisplayMode.COLUMN_SINGLE) {
            MenuFragment.this.singleColumnAdapter.updateItems(discounts, cat);
         } else if (MenuFragment.this.viewMode == Category.DisplayMode.COLUMN_MULTI) {
            MenuFragment.this.multiColumnAdapter.updateItems(discounts, cat);
         } else {
            MenuFragment.this.menuListAdapter.updateItems(subCategories, discounts, cat);
         }

      }
   };

   public MenuFragment() {
      // LIST until applySelection picks the mode of the loaded node.
      this.viewMode = Category.DisplayMode.LIST;
   }

   /**
    * A null argument adds no key, and onCreate reads a missing key as 0 or null.
    */
   public static Bundle createArguments(int tabIndex, Integer categoryId, Integer loyaltyRewardsMode) {
      return createArgumentsWithDiscount(tabIndex, categoryId, loyaltyRewardsMode, (Integer)null, (String)null);
   }

   /**
    * Starts from the tab bundle and adds only non-null values, so an absent value and its default
    * read back the same in onCreate.
    */
   public static Bundle createArgumentsWithDiscount(int tabIndex, Integer categoryId, Integer loyaltyRewardsMode, Integer discountId, String discountLabel) {
      Bundle bundle = createArguments(tabIndex);
      if (categoryId != null) {
         bundle.putInt("CAT_ID", categoryId.intValue());
      }

      if (loyaltyRewardsMode != null) {
         bundle.putInt("LOYALTY_REWARDS_MODE", loyaltyRewardsMode.intValue());
      }

      if (discountId != null) {
         bundle.putInt("ROOT_DISCOUNT_ID", discountId.intValue());
      }

      if (discountLabel != null) {
         bundle.putString("ROOT_DISCOUNT_LABEL", discountLabel);
      }

      return bundle;
   }

   public static MenuFragment newInstance(int tabIndex) {
      MenuFragment fragment = new MenuFragment();
      fragment.setArguments(createArguments(tabIndex));
      return fragment;
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // Injection comes first because initNavigation calls categoryRepository.
      AppComponentHolder.getComponent().inject(this);
      int catId = 0;
      Bundle args = this.getArguments();
      // Without arguments the fragment opens at category 0 with no loyalty mode and no discount.
      if (args != null) {
         catId = args.getInt("CAT_ID", 0);
         this.loyaltyRewardsMode = args.getInt("LOYALTY_REWARDS_MODE", 0);
         this.rootDiscountId = args.getInt("ROOT_DISCOUNT_ID", 0);
         this.rootDiscountLabel = args.getString("ROOT_DISCOUNT_LABEL");
      } else {
         this.loyaltyRewardsMode = 0;
         this.rootDiscountId = 0;
         this.rootDiscountLabel = null;
      }

      this.initNavigation(catId, this.rootDiscountId, this.rootDiscountLabel);
   }

   private void resetToCategory(int categoryId) {
      this.initNavigation(categoryId, 0, (String)null);
   }

   /**
    * A positive discount id wins and gives a one-entry stack. Loyalty mode gives a one-entry
    * category stack with no parents, so back cannot climb out of the rewards category. Otherwise
    * the chain is rebuilt: for category 12 whose parent is 5 whose parent is 0, the stack becomes
    * [0, 5, 12] with 12 current.
    */
   private void initNavigation(int categoryId, int discountId, String discountLabel) {
      this.navigationStack = new Stack<>();
      if (discountId > 0) {
         this.navigationStack.add(MenuNode.forDiscount(discountId, discountLabel));
      } else if (this.loyaltyRewardsMode > 0) {
         this.navigationStack.add(MenuNode.forCategory(categoryId));
      } else {
         MenuNode currentNode = MenuNode.forCategory(categoryId);
         this.navigationStack.add(currentNode);

         // Push the parent categories below so back navigation walks up the tree.
         while(true) {
            // Stops when there is no parent, or right after inserting category 0, so the root is
            // never climbed past.
            Category parent = this.categoryRepository.getParentCategory(currentNode.getCategoryId());
            if (parent == null) {
               break;
            }

            currentNode = MenuNode.forCategory(parent.id);
            // Index 0 is the bottom of the Stack, so each ancestor goes below the entries already
            // there.
            this.navigationStack.add(0, currentNode);
            if (currentNode.getCategoryId() == 0) {
               break;
            }
         }
      }

      this.currentNode = this.navigationStack.peek();
   }

   public void reloadMenu() {
      // Keeps the root discount but drops the category path, then fetches from the root.
      this.initNavigation(0, this.rootDiscountId, this.rootDiscountLabel);
      this.loadMenuContent();
   }

   /**
    * Items were taken out of the basket because they can no longer be ordered: the current listing
    * is loaded again so it shows what is available now. Without a view nothing is loaded here, as
    * onResume loads the menu.
    */
   public void onBasketItemsRemoved() {
      if (this.getView() != null && this.currentNode != null) {
         this.loadMenuContent();
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      return inflater.inflate(R.layout.menu_fragment, container, false);
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      // Binding comes first: the callbacks, adapters and search controller are given the bound
      // views.
      ButterKnife.bind(this, view);
      // MenuCallbacks reaches back into the fragment through these lambdas for argument building,
      // navigation and progress display; its last argument is null.
      this.menuCallbacks = new MenuCallbacks(this, this.loyaltyRewardsMode, () -> {
         return buildArguments();
      }, () -> {
         openBasket();
      }, () -> {
         hideRecyclerView();
      }, (cat) -> {
         openCategory(cat);
      }, (group) -> {
         openGroup(group);
      }, () -> {
         trackBasketChange();
      }, () -> {
         trackItemAdd();
      }, null);
      this.setupRecyclerView(this.recyclerView, this.menuCallbacks);
      int primaryColor = this.theme.primaryColor.get();
      int accentColor = this.theme.accentColor.get();
      int textColor = this.theme.textColor.get();
      int discountLabelColor = this.theme.discountLabelColor.get();
      int searchFadeout = ContextCompat.getColor(this.requireContext(), R.color.global_search_fadeout);
      int searchBackground = ContextCompat.getColor(this.requireContext(), R.color.white);
      Double radius = this.theme.getCornerRadius();
      // Only an explicit radius of exactly 0 gives square corners; a missing radius keeps the
      // rounded background.
      boolean isSquareCorners = radius != null && radius == 0.0D;
      this.llSearchContent.setBackgroundResource(isSquareCorners ? R.drawable.rect_square : R.drawable.rect_rounded);
      // The controller kind is chosen once here; later code tells the kinds apart with instanceof.
      if (this.appConfig.useGlobalSearch) {
         this.searchController = new GlobalSearchController(new GlobalSearchController.GlobalSearchCallbacks() {
            @Override
            public void onSearchSubmitted(String term) {
               MenuFragment.this.performSearch(term);
            }

            @Override
            public void onSearchResultSelected(SearchResultItem selection) {
               MenuFragment.this.loadSearchDetails(selection);
            }

            @Override
            public void onSearchCleared() {
               MenuFragment.this.updateDiscountLabel();
            }
         }, this.requireContext(), this.etSearch, primaryColor, accentColor, this.ivClose, this.ivSearchIcon, this.searchLayout, textColor, this.recyclerView, this.rvSearchResults, this.tvGlobalSearchCancel, searchFadeout, this.searchHistory, searchBackground, this.tvSearchResultsLabel, this.llLastSearchRoot, this.tvLastSearchLabel, this.llLastSearchLabelRoot);
      } else {
         // This controller filters the fragment's current data, reading it through these getters
         // and redrawing through refreshAction.
         this.searchController = new MenuCategoryController(new MenuCategoryController.MenuCategoryCallbacks() {
            @Override
            public void onRefresh() {
               MenuFragment.this.refreshAction.call();
            }

            @Override
            public Category getCurrentCategory() {
               return MenuFragment.this.currentCategory;
            }

            @Override
            public Category[] getCategories() {
               return MenuFragment.this.categories;
            }

            @Override
            public MenuItem2[] getDiscountGroups() {
               return MenuFragment.this.discountGroups;
            }
         }, this.requireContext(), this.etSearch, primaryColor, accentColor, this.ivClose, this.ivSearchIcon, this.searchLayout, textColor);
      }

      this.tvMultiBuyDiscountLabel.setBackgroundColor(discountLabelColor);
      // Must follow controller creation, since updateDiscountLabel asks the controller whether
      // search is visible.
      this.updateDiscountLabel();
      ProgressBar pb = (ProgressBar)view.findViewById(R.id.pbIndeterminate);
      pb.getIndeterminateDrawable().setColorFilter(primaryColor, PorterDuff.Mode.SRC_IN);
      // Only the first tab handles deep links; elsewhere deepLinkHandler stays null, which
      // onResume checks.
      if (this.getTabIndex() == 0) {
         this.deepLinkHandler = new DeepLinkManager(true, null, null, (catId, itemId) -> {
            openSearchResult(catId, itemId);
         }, (catId) -> {
            openDeepLinkCategory(catId);
         });
      }

   }

   private Bundle buildArguments() {
      // Captures the current node with the root loyalty and discount settings, so a fragment
      // created from this bundle opens at the same place.
      return createArgumentsWithDiscount(this.getTabIndex(), this.currentNode.getCategoryId(), this.loyaltyRewardsMode, this.rootDiscountId, this.rootDiscountLabel);
   }

   private void openBasket() {
      // Does nothing outside loyalty-rewards mode.
      if (this.loyaltyRewardsMode > 0) {
         this.openFragment(BasketFragment.class);
      }

   }

   private void hideRecyclerView() {
      // GONE, so the list gives up its space, unlike the INVISIBLE used while loading.
      this.recyclerView.setVisibility(View.GONE);
   }

   private void openCategory(Category category) {
      this.navigationStack.add(MenuNode.forCategory(category.id));
      this.currentNode = this.navigationStack.peek();
      this.loadMenuContent();
   }

   private void openGroup(MenuItem2 group) {
      this.navigationStack.add(MenuNode.forDiscount(group.discountId, group.label));
      this.currentNode = this.navigationStack.peek();
      this.loadMenuContent();
   }

   private void trackBasketChange() {
      // Shows progress for a basket change under the key onItemAdd; trackItemAdd hides the
      // indicator shown under that same key.
      this.analytics.show(R.string.progress_basket_change, "onItemAdd");
   }

   private void trackItemAdd() {
      this.analytics.hide("onItemAdd");
   }

   private void openSearchResult(Integer categoryId, Integer itemId) {
      // Rebuilds the path to the category and applies the item selection straight away, reading
      // category data from categoryRepository without running a fetch first.
      this.resetToCategory(categoryId);
      this.applySelection(new SearchResultItem(itemId, categoryId));
   }

   private void openDeepLinkCategory(Integer categoryId) {
      // Same as openSearchResult but with no item, so applySelection scrolls to the top.
      this.resetToCategory(categoryId);
      this.applySelection((SearchResultItem)null);
   }

   private void setupRecyclerView(RecyclerView recyclerView, MenuCallbacks callbacks) {
      this.linearLayoutManager = new LinearLayoutManager(this.requireContext());
      this.multiColumnLayout = new GridLayoutManager(this.requireContext(), 2);
      this.multiColumnLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
         @Override
         public int getSpanSize(int position) {
            // Items of view type 6 span both columns; all others take one of the two.
            return MenuFragment.this.multiColumnAdapter.getItemViewType(position) == 6 ? 2 : 1;
         }
      });
      this.singleColumnLayout = new GridLayoutManager(this.requireContext(), 1);
      this.singleColumnLayout.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
         @Override
         public int getSpanSize(int position) {
            // Every position takes the single column, since both branches give 1.
            return MenuFragment.this.multiColumnAdapter.getItemViewType(position) == 6 ? 1 : 1;
         }
      });
      // Starts in list mode to match the default viewMode; showItems swaps layout and adapter
      // later.
      recyclerView.setLayoutManager(this.linearLayoutManager);
      boolean isRewards = this.loyaltyRewardsMode > 0;
      this.multiColumnAdapter = new MenuGridAdapter(callbacks, isRewards, false);
      this.singleColumnAdapter = new MenuGridAdapter(callbacks, isRewards, true);
      this.menuListAdapter = new MenuAdapter(callbacks, isRewards);
      recyclerView.setAdapter(this.menuListAdapter);
   }

   @Override
   public void onResume() {
      super.onResume();
      // All subscriptions are added before any load starts, so events arriving during the first
      // load are handled.
      this.subscriptions.add(this.shopUpdates.observeOnMainThread().subscribe((shopState) -> {
         onShopChanged(shopState);
      }));
      this.subscriptions.add(this.basketUpdates.observeBasketChanges().subscribe((hasItems) -> {
         onBasketChanged(hasItems);
      }));
      this.subscriptions.add(this.loyaltyStore.observe().subscribe((resetCount) -> {
         onResetRequested(resetCount);
      }));
      this.subscriptions.add(this.searchHistory.observeState().subscribe((state) -> {
         onSearchStateChanged(state);
      }));
      this.subscriptions.add(this.networkObserver.observeOn(AndroidSchedulers.mainThread()).subscribe((networkInfo) -> {
         onNetworkChanged(networkInfo);
      }));
      if (this.deepLinkHandler != null) {
         // Deep link events join the same subscriptions collection as the other listeners.
         this.deepLinkHandler.subscribe(this.subscriptions, false);
      }

      this.resumeDeepLinkOrLoad();
   }

   private void onShopChanged(BasketState shopState) {
      // Redraws from held data; no fetch is made on store updates.
      this.refreshAction.call();
   }

   private void onBasketChanged(Boolean hasItems) {
      // In loyalty mode every emission opens the basket; hasItems is not inspected.
      if (this.loyaltyRewardsMode > 0) {
         this.openFragment(BasketFragment.class);
      }

   }

   private void onResetRequested(Integer resetCount) {
      // Only a count of 0 resets to the root category and reloads.
      if (resetCount == 0) {
         this.resetToCategory(0);
         this.loadMenuContent();
      }

   }

   private void onSearchStateChanged(Integer state) {
      // A state of 0 refreshes the history list, and only when global search is in use.
      if (this.searchController instanceof GlobalSearchController && state == 0) {
         ((GlobalSearchController)this.searchController).refreshHistory();
      }

   }

   private void onNetworkChanged(NetworkInfo networkInfo) {
      // Clearing pendingRefresh before loading gives one retry per failed load; another error sets
      // it again.
      if (networkInfo != null && networkInfo.isConnectedOrConnecting() && this.pendingRefresh) {
         this.pendingRefresh = false;
         this.loadMenuContent();
      }

   }

   private void resumeDeepLinkOrLoad() {
      // A pending deep link takes precedence over the normal load; its callbacks reset the path
      // and apply a selection themselves.
      if (this.deepLinkHandler != null && this.deepLinkHandler.isActionable()) {
         this.deepLinkHandler.process();
      } else {
         this.loadMenuContent();
      }

   }

   private void performSearch(String searchTerm) {
      // The term is recorded before the search runs, so it stays in history even if the search
      // fails. Both outcomes hide the progress, and the success flag is not used.
      this.searchHistory.addTerm(searchTerm);
      this.progressBarContainer.setVisibility(View.VISIBLE);
      this.globalSearchUseCase.run(searchTerm).subscribe((result) -> {
         hideProgress(result);
      }, true, () -> {
         hideProgressAfterSearchError();
      });
   }

   private void hideProgress(Boolean success) {
      this.progressBarContainer.setVisibility(View.INVISIBLE);
   }

   private void hideProgressAfterSearchError() {
      this.progressBarContainer.setVisibility(View.INVISIBLE);
   }

   private void loadSearchDetails(SearchResultItem selection) {
      // Both lists are hidden while details load, so neither can be tapped until the result is
      // known.
      this.progressBarContainer.setVisibility(View.VISIBLE);
      this.recyclerView.setVisibility(View.INVISIBLE);
      this.rvSearchResults.setVisibility(View.INVISIBLE);
      // Details are fetched by the result's category id, not the item id.
      this.globalSearchDetailsUseCase.run(selection.getCategoryId()).subscribe((result) -> {
         onSearchDetailsLoaded(selection, result);
      }, true, () -> {
         hideProgressAfterDetailsError();
      });
   }

   private void onSearchDetailsLoaded(SearchResultItem selection, Boolean success) {
      // On success the path is rebuilt for the result's category. On a false result both lists are
      // shown again and the search stays open.
      if (success) {
         this.resetToCategory(selection.getCategoryId());
         this.applySelection(selection);
         this.searchController.closeSearch();
      } else {
         this.recyclerView.setVisibility(View.VISIBLE);
         this.rvSearchResults.setVisibility(View.VISIBLE);
      }

      this.progressBarContainer.setVisibility(View.INVISIBLE);
   }

   private void hideProgressAfterDetailsError() {
      this.recyclerView.setVisibility(View.VISIBLE);
      this.rvSearchResults.setVisibility(View.VISIBLE);
      this.progressBarContainer.setVisibility(View.INVISIBLE);
   }

   public void loadMenuContent() {
      // Discount nodes are fetched by discount id and category nodes by category id.
      MenuNode.NodeType NodeType = this.currentNode.getType();
      UCItemGetCategories.Request request = null;
      if (NodeType == MenuNode.NodeType.DISCOUNT) {
         request = UCItemGetCategories.createDiscountRequest(this.currentNode.getDiscountId());
      } else if (NodeType == MenuNode.NodeType.CATEGORY) {
         request = UCItemGetCategories.createCategoryRequest(this.currentNode.getCategoryId());
      }

      // A node of any other type issues no request and leaves the screen as it is.
      if (request != null) {
         // INVISIBLE keeps the list's space while progress shows; the visible progress also makes
         // onBackPressed swallow back until the load ends.
         this.recyclerView.setVisibility(View.INVISIBLE);
         this.progressBarContainer.setVisibility(View.VISIBLE);
         this.itemCategories.run(request).subscribe((result) -> {
            onCategoriesLoaded(result);
         }, true, () -> {
            onCategoriesError();
         });
      }

   }

   private void onCategoriesLoaded(Boolean success) {
      this.progressBarContainer.setVisibility(View.INVISIBLE);
      // On success applySelection(null) rebuilds the listing and scrolls to the top; on a false
      // result the previous listing is shown again unchanged.
      if (success) {
         this.applySelection((SearchResultItem)null);
      } else {
         this.recyclerView.setVisibility(View.VISIBLE);
      }

   }

   private void onCategoriesError() {
      // Marks the load for a retry on the next connected network event.
      this.pendingRefresh = true;
      this.recyclerView.setVisibility(View.VISIBLE);
      this.progressBarContainer.setVisibility(View.INVISIBLE);
   }

   /**
    * Turns the current node into a screen: picks view mode, title and hint, fills the adapters,
    * decides whether the search bar shows, logs the screen and scrolls. A non-null selection
    * scrolls to and highlights its item.
    */
   private void applySelection(final SearchResultItem selection) {
      this.searchHistory.addItem(selection);
      this.searchController.closeSearch();
      this.updateDiscountLabel();
      String searchHint;
      String title;
      // viewMode must be set before loadItemsFor, because showItems picks the layout and adapter
      // from it.
      if (this.currentNode.getType() == MenuNode.NodeType.DISCOUNT) {
         this.viewMode = Category.DisplayMode.COLUMN_MULTI;
         title = "Special Offer";
         searchHint = "Search";
      } else if (this.currentNode.getType() == MenuNode.NodeType.CATEGORY) {
         Store storeConfig = this.loyaltyStore.getStoreConfig();
         Category category = this.categoryRepository.getCategory(this.currentNode.getCategoryId());
         if (category != null && category.id != 0) {
            this.viewMode = category.displayMode;
            // With loyaltyRewardsMode 50 and a matching reward, the title is "50 point rewards"
            // and the hint "Search 50 point rewards".
            if (storeConfig != null && storeConfig.hasLoyaltyReward(this.loyaltyRewardsMode, this.currentNode.getCategoryId())) {
               title = this.loyaltyRewardsMode + " point rewards";
               searchHint = "Search " + this.loyaltyRewardsMode + " point rewards";
            } else {
               title = category.name;
               searchHint = "Search " + category.name;
            }
         } else {
            // Category 0 or an unknown category is treated as the top level, with no tab title.
            this.viewMode = Category.DisplayMode.LIST;
            title = null;
            searchHint = "Search Top Categories";
         }
      } else {
         this.viewMode = Category.DisplayMode.LIST;
         title = null;
         searchHint = "Search";
      }

      this.setTabTitle(this.getTabIndex(), title);
      this.searchController.setSearchHint(this.etSearch, searchHint);
      // Fills categories and discountGroups, which the count below depends on, so it must run
      // before itemCount is taken.
      this.loadItemsFor(this.currentNode);
      final int itemCount = (this.categories != null ? this.categories.length : 0) + (this.discountGroups != null ? this.discountGroups.length : 0);
      // Waits for the next layout, when the first and last visible positions are known.
      this.recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
         @Override
         public void onGlobalLayout() {
            // Removed at once so the check runs a single time per selection.
            MenuFragment.this.recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            LinearLayoutManager layoutManager;
            if (MenuFragment.this.viewMode == Category.DisplayMode.COLUMN_SINGLE) {
               layoutManager = MenuFragment.this.singleColumnLayout;
            } else if (MenuFragment.this.viewMode == Category.DisplayMode.COLUMN_MULTI) {
               layoutManager = MenuFragment.this.multiColumnLayout;
            } else {
               layoutManager = MenuFragment.this.linearLayoutManager;
            }

            // Without global search, the search bar is hidden when the list nearly fits on screen.
            int visibleItemCount = layoutManager.findLastVisibleItemPosition() - layoutManager.findFirstVisibleItemPosition();
            boolean isGlobal = MenuFragment.this.searchController instanceof GlobalSearchController;
            // With positions 0 to 7 visible, visibleItemCount is 7 and (7 + 1) * 1.2 = 9.6, so 10
            // items show the bar and 9 hide it. itemCount counts only subcategories and discount
            // groups.
            boolean showSearch = (float)(visibleItemCount + 1) * 1.2F < (float)itemCount || isGlobal;
            if (showSearch) {
               MenuFragment.this.searchLayout.setVisibility(View.VISIBLE);
            } else {
               MenuFragment.this.searchLayout.setVisibility(View.GONE);
            }

         }
      });
      // Screen views are logged only while the fragment is visible to the user.
      if (this.getUserVisibleHint()) {
         this.screenTracker.logScreen(this.buildScreenName());
      }

      this.recyclerView.setVisibility(View.VISIBLE);
      // An item selection scrolls to the item when the live adapter has it, and highlights it even
      // when it is not found; any other case returns to the top.
      if (selection != null && selection.selectionType == SearchResultItem.SelectionType.ITEM) {
         int position;
         if (this.viewMode == Category.DisplayMode.COLUMN_SINGLE) {
            position = this.singleColumnAdapter.indexOfItem(selection.itemId);
         } else if (this.viewMode == Category.DisplayMode.COLUMN_MULTI) {
            position = this.multiColumnAdapter.indexOfItem(selection.itemId);
         } else {
            position = this.menuListAdapter.indexOfItem(selection.itemId);
         }

         if (position != -1) {
            this.recyclerView.scrollToPosition(position);
         }

         this.menuCallbacks.highlightSearchResult(selection);
      } else {
         this.recyclerView.scrollToPosition(0);
      }

   }

   private void loadItemsFor(MenuNode node) {
      // All three fields are cleared first, so a discount node leaves the category fields null and
      // refreshAction never redraws data from the previous node.
      this.currentCategory = null;
      this.categories = null;
      this.discountGroups = null;
      if (node.getType() == MenuNode.NodeType.DISCOUNT) {
         this.discountGroups = this.categoryRepository.getDiscountGroups(node.getDiscountId());
      } else if (node.getType() == MenuNode.NodeType.CATEGORY) {
         int categoryId = node.getCategoryId();
         this.currentCategory = this.categoryRepository.getCategory(categoryId);
         this.categories = this.categoryRepository.getSubCategories(categoryId);
         this.discountGroups = this.categoryRepository.getCategoryDiscounts(categoryId);
      }

      this.showItems(this.currentCategory, this.categories, this.discountGroups);
   }

   /**
    * Sets layout manager and adapter together for viewMode. Grids get the gray background and the
    * list an opaque white one, since -1 is 0xFFFFFFFF.
    */
   private void showItems(Category category, Category[] subCategories, MenuItem2[] discountGroups) {
      if (this.viewMode == Category.DisplayMode.COLUMN_SINGLE) {
         this.rootLayout.setBackgroundColor(this.grayBackground);
         this.recyclerView.setLayoutManager(this.singleColumnLayout);
         this.recyclerView.setAdapter(this.singleColumnAdapter);
         this.singleColumnAdapter.updateItems(discountGroups, category);
      } else if (this.viewMode == Category.DisplayMode.COLUMN_MULTI) {
         this.rootLayout.setBackgroundColor(this.grayBackground);
         this.recyclerView.setLayoutManager(this.multiColumnLayout);
         this.recyclerView.setAdapter(this.multiColumnAdapter);
         this.multiColumnAdapter.updateItems(discountGroups, category);
      } else {
         this.rootLayout.setBackgroundColor(-1);
         this.recyclerView.setLayoutManager(this.linearLayoutManager);
         this.recyclerView.setAdapter(this.menuListAdapter);
         this.menuListAdapter.updateItems(subCategories, discountGroups, category);
      }

   }

   private void updateDiscountLabel() {
      // Shown only for a discount node with a non-empty label while search is not visible;
      // otherwise hidden and emptied. The global search clear callback calls this to bring the
      // label back.
      if (this.currentNode != null && this.currentNode.getType() == MenuNode.NodeType.DISCOUNT && this.currentNode.getLabel() != null && !this.currentNode.getLabel().isEmpty() && !this.searchController.isSearchVisible()) {
         this.tvMultiBuyDiscountLabel.setVisibility(View.VISIBLE);
         this.tvMultiBuyDiscountLabel.setText(this.currentNode.getLabel());
      } else {
         this.tvMultiBuyDiscountLabel.setVisibility(View.GONE);
         this.tvMultiBuyDiscountLabel.setText("");
      }

   }

   private String buildScreenName() {
      // Discount nodes and unknown categories are logged as the start view.
      return this.currentNode.getType() == MenuNode.NodeType.CATEGORY && this.categoryRepository.getCategory(this.currentNode.getCategoryId()) != null ? "Menu Category: " + this.categoryRepository.getCategory(this.currentNode.getCategoryId()).name : "Menu Start View";
   }

   @Override
   public boolean onBackPressed() {
      // While a load is in progress, back is consumed and ignored.
      if (this.progressBarContainer.getVisibility() == View.VISIBLE) {
         return true;
      } else if (this.searchController.isSearchOpen()) {
         this.searchController.closeSearch();
         return true;
      } else if (this.navigationStack.size() > 1) {
         // With the stack [0, 5, 12], back pops 12 and loads category 5.
         this.navigationStack.pop();
         this.currentNode = this.navigationStack.peek();
         this.loadMenuContent();
         return true;
      } else {
         // At the bottom of the stack, only a loyalty-rewards or discount-rooted menu lets the
         // base class handle back; a plain menu returns false.
         return this.loyaltyRewardsMode > 0 || this.rootDiscountId > 0 ? super.onBackPressed() : false;
      }
   }
}
