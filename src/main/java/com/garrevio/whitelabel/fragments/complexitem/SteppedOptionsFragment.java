/*
 * Shows the sub-options of one step of a complex item so the user can edit them. The step, its
 * chosen value, instance index, item, size and basket line are read from fragment arguments built
 * by createArgs. The item comes from itemCache when present and otherwise from getItemUseCase, and
 * is handed to a ComplexItemOptionsPresenter over rvOptions together with the static
 * selectedOptions. Static setOptions must run before the fragment uses the selections: it stores
 * the map being edited plus a deep snapshot that onBackPressed restores, so backing out discards
 * edits while the update button keeps them. While started, observed changes can navigate away.
 */
package com.garrevio.whitelabel.fragments.complexitem;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.progress.ProgressHandler;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.fragments.basket.BasketFragment;
import com.garrevio.whitelabel.fragments.menu.MenuFragment;
import com.garrevio.whitelabel.logic.usecases.items.UCItemGetItem;
import com.garrevio.whitelabel.models.basket.BasketState;
import com.garrevio.whitelabel.models.menu.ImageUrlBuilder;
import com.garrevio.whitelabel.models.menu.ItemOption;
import com.garrevio.whitelabel.models.menu.ItemOption2;
import com.garrevio.whitelabel.models.menu.MenuItem2;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.location.UserSession;
import com.garrevio.whitelabel.models.store.BusinessProfile;

import logging.core.Logger;

import uk.co.hungrrr.foodappe.R;

public final class SteppedOptionsFragment extends BaseTabFragment {

    @BindView(R.id.llRoot) View layoutRoot;
    @BindView(R.id.rvOptions) RecyclerView rvOptions;
	@BindView(R.id.btnUpdateOptions) Button btnUpdateOptions;

    @Inject UCItemGetItem getItemUseCase;
    @Inject AnalyticsLogger app;
    /**
     * Its observeChanges stream drives redirectIfLineMissing, while the UserSession field below
     * drives onBasketChanged.
     */
    @Inject BasketState menuManager;
    @Inject StoreDeliveryState userSession;
    @Inject BusinessProfile itemStore;
    @Inject ProgressHandler preferences;
    @Inject UserSession basketManager;
	/**
	 * Consulted by loadItemAndRender for an already loaded MenuItem2 before the use case is run.
	 */
	@Inject ImageUrlBuilder itemCache;

    /**
     * Filled only by readArguments from the keys written in createArgs; an absent int key reads as
     * 0.
     */
    private ItemOption stepOption;
    private ItemOption2 optionValue;
    private int instanceIdx, itemId, sizeId, lineId;

    private int quantity = 1;
    private int pendingCount;
	private MenuItem2 currentItem;

	private ComplexItemOptionsPresenter optionsAdapter;
	/**
	 * Static, so shared by every instance and readable by other screens through
	 * getSelectedOptions; selectedOptions is the map being edited and optionsSnapshot the copy
	 * taken when editing began.
	 */
	private static SparseArray<int[]> optionsSnapshot;
	private static SparseArray<int[]> selectedOptions;
	private static int position;

	public static void setPosition(int position) {
		SteppedOptionsFragment.position = position;
	}

	public static int getPosition() {
		return position;
	}

	/**
	 * Deep-copies each non-empty array into the snapshot, so later edits to the caller's arrays
	 * leave it untouched; keys with null or empty arrays are dropped, e.g. {5:[12,13], 7:[]}
	 * snapshots as {5:[12,13]}. A null map clears both fields.
	 */
	public static void setOptions(final SparseArray<int[]> options) {
		if (options != null) {
			optionsSnapshot = new SparseArray<>(options.size());

			for (int i = 0, size = options.size(); i < size; i++) {
				final int key = options.keyAt(i);
				final int[] values = options.valueAt(i);
				if (values != null && values.length > 0) {
					final int[] clone = new int[values.length];
					System.arraycopy(values, 0, clone, 0, values.length);
					optionsSnapshot.put(key, clone);
				}
			}
		} else {
			optionsSnapshot = null;
		}

		// The caller's map itself, not the copy, becomes the edited selection.
		selectedOptions = options;
	}

	public static SparseArray<int[]> getSelectedOptions() {
    	return selectedOptions;
	}

    public static Bundle createArgs(Bundle args, int tabIndex, ItemOption stepOption, ItemOption2 optionValue, int instanceIdx, int itemId, int sizeId, int lineId) {
        final Bundle result = createArguments(tabIndex);
        // Caller arguments are merged after the tab index, so an args key of the same name would
        // replace it; the keys below must match those in readArguments.
        result.putAll(args);
        result.putParcelable("ARG_OPTION_STEPPED", stepOption);
        result.putParcelable("ARG_ITEM_OPTION_VALUE_STEPPED", optionValue);
        result.putInt("ARG_INSTANCE_IDX_STEPPED", instanceIdx);
        result.putInt("ITEM_ID_STEPPED", itemId);
        result.putInt("SIZE_ID_STEPPED", sizeId);
        result.putInt("LINE_ID", lineId);
        return result;
    }

    private void readArguments() {
        final Bundle args = getArguments();
        stepOption      = args.getParcelable("ARG_OPTION_STEPPED");
        optionValue     = args.getParcelable("ARG_ITEM_OPTION_VALUE_STEPPED");
        instanceIdx     = args.getInt("ARG_INSTANCE_IDX_STEPPED");
        itemId          = args.getInt("ITEM_ID_STEPPED");
        sizeId          = args.getInt("SIZE_ID_STEPPED");
        lineId          = args.getInt("LINE_ID");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection and argument reading happen here, before onCreateView uses stepOption,
        // optionValue and itemId.
        AppComponentHolder.getComponent().inject(this);
        readArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.stepped_options_fragment, container, false);
        ButterKnife.bind(this, view);
        btnUpdateOptions.setText(R.string.edit_complex_item_fragment_button_update_options);
	    // Built after ButterKnife.bind because it needs rvOptions; optionValue must be non-null
	    // here since its id is read.
	    optionsAdapter = new ComplexItemOptionsPresenter(requireContext(), rvOptions, this::showDialog, optionValue.id);
        final int tabIndex = getTabIndex();
        final String title = "Customise: " + stepOption.name;
        setTabTitle(tabIndex, title);
        // Runs last so the presenter already exists when bindItem or refresh is called, whether
        // the item arrives at once from the cache or later from the use case.
        loadItemAndRender();
        return view;
    }

    private void loadItemAndRender() {
        final MenuItem2 cachedItem = itemCache.getItem(itemId);
        if (cachedItem != null) {
            bindItem(cachedItem);
            optionsAdapter.refresh();
        } else {
            // Shared by the subscription's error path and by applyItemOrRetry for a null item, so
            // both log and leave the screen the same way.
            final rx.functions.Action0 onLoadFailed = () -> onItemLoadFailed();

            getItemUseCase.run(itemId)
                    .subscribe(item -> applyItemOrRetry(onLoadFailed, item), true, onLoadFailed);
        }
    }

    private void onItemLoadFailed() {
        Logger.error("no item was retrieved for the given itemId[%d]!", itemId);
        // Leaving through onBackPressed also restores the selection snapshot.
        onBackPressed();
    }

    private void applyItemOrRetry(rx.functions.Action0 onLoadFailed, MenuItem2 item) {
        if (item != null) {
            bindItem(item);
            optionsAdapter.refresh();
        } else {
            onLoadFailed.call();
        }
    }

    @Override
    public boolean onBackPressed() {
    	// Undoes edits made here by replacing the selection with a clone of the snapshot;
    	// SparseArray.clone copies the table, but the int arrays inside stay the same objects as
    	// the snapshot's. With no snapshot the selection is cleared.
    	if (optionsSnapshot != null) {
    		selectedOptions = optionsSnapshot.clone();
		} else {
    		selectedOptions = null;
		}
        return super.onBackPressed();
    }

    /**
     * Size and selections are set before rebuild so the rebuilt rows reflect them.
     */
    private void bindItem(final MenuItem2 item) {
        currentItem = item;
        optionsAdapter.setItem(currentItem);
        optionsAdapter.setSizeId(sizeId);
        optionsAdapter.setSelectedOptions(selectedOptions);
        optionsAdapter.rebuild();
    }

    @OnClick(R.id.btnUpdateOptions)
    void onUpdateOptions() {
        // Keeps selectedOptions as edited, unlike back, which restores the snapshot.
        returnToFragment(ComplexItemFragment.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Both subscriptions are made on every start and kept in subscriptions.
        subscriptions.add(menuManager.observeChanges().subscribe((BasketState basket)->{redirectIfLineMissing(basket);}));
        subscriptions.add(basketManager.observeChanges().subscribe((Boolean changed)->{onBasketChanged(changed);}));
    }

    private void redirectIfLineMissing(final BasketState basket) {
        // A lineId of 0 or less skips the check; otherwise the screen leaves for the menu once the
        // basket no longer holds that line.
        if (lineId > 0 && !basket.containsLine(lineId)) {
            navigateTo(MenuFragment.class);
        }
    }

    private void onBasketChanged(Boolean changed) {
        if (pendingCount > 0 && getTabIndex() == 1) {
            navigateTo(BasketFragment.class);
        }
    }
}
