/*
 * Full-screen picker that lets the user filter by store type, shown by counting the stores
 * currently open for ordering under each type. showPicker keeps the listener and adds the fragment
 * into the activity's content view as a back-stack entry. onViewCreated binds the views, injects
 * the profile, config and store state, and then builds the list. Taps and Clear only change the
 * item objects in place. Nothing reaches userProfile.pendingStoreIds until Done, which writes the
 * chosen ids, notifies the listener and closes the picker.
 */
package com.garrevio.whitelabel.fragments.cuisinepicker;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.DividerItemDecoration;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.models.location.StoreDeliveryInfo;
import com.garrevio.whitelabel.models.location.StoreDeliveryState;
import com.garrevio.whitelabel.models.store.BusinessProfile;
import com.garrevio.whitelabel.models.store.Store;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import uk.co.hungrrr.foodappe.R;

public class CuisinePickerFragment extends androidx.fragment.app.DialogFragment {

    /**
     * Orders rows by name case-insensitively and breaks ties case-sensitively. For example, "thai"
     * and "Thai" compare equal ignoring case, so compareTo puts "Thai" first, because 'T' (84)
     * sorts before 't' (116).
     */
    private static Comparator<CuisineItem> nameComparator = (o1, o2) -> CuisinePickerFragment.compareCuisines(o1, o2);

    private CuisinePickerAdapter adapter;

    BusinessProfile userProfile;

    AppConfig2 themeProvider;

    StoreDeliveryState storeInfo;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rvCuisines)
    RecyclerView rvCuisines;

    @BindView(R.id.tvDone)
    TextView tvDone;

    @BindDimen(R.dimen.status_bar_height)
    int statusBarHeight;

    private OnStoreTypesSelectedListener listener;
    private FragmentManager fragmentManager;
    /**
     * Must be set through enableStatusBarInset before the view is created. onViewCreated then
     * pushes the root down by the status bar height.
     */
    private boolean hasStatusBarInset = false;

    public void enableStatusBarInset() {
        hasStatusBarInset = true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View contentView = inflater.inflate(R.layout.cuisine_picker_fragment, container, false);

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Views are bound and fields injected before setupList, because buildCuisineItems reads
        // userProfile and storeInfo and setupList uses rvCuisines.
        ButterKnife.bind(this, view);
        AppComponentHolder.getComponent().inject(this);

        if (hasStatusBarInset) {
            // The cast relies on the root having FrameLayout parameters, as it does when
            // showPicker adds it into android.R.id.content.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) view.getLayoutParams();
            layoutParams.setMargins(0, statusBarHeight, 0, 0);
            view.setLayoutParams(layoutParams);
        }

        int primaryColor = themeProvider.primaryColor.get();
        toolbar.setBackgroundColor(primaryColor);
        toolbar.setNavigationOnClickListener(v -> onNavigationClicked(v));

        setupList();
    }

    private void onNavigationClicked(View v) {
        dismissPicker();
    }

    public void setupList() {
        // setup recycler view

        adapter = new CuisinePickerAdapter(this::toggleCuisine, buildCuisineItems());
        rvCuisines.setLayoutManager(new LinearLayoutManager(requireContext()));
        // 1 is the vertical orientation, so a divider is drawn between rows.
        rvCuisines.addItemDecoration(new DividerItemDecoration(requireContext(), 1));
        rvCuisines.setAdapter(adapter);
    }

    public List<CuisineItem> buildCuisineItems() {

        Map<Integer, String> storeTypes = userProfile.storeTypes;
        Map<Integer, Integer> storeCountMap = new HashMap<>();

        List<StoreDeliveryInfo> stores = new ArrayList<>(Arrays.asList(storeInfo.stores));
        SparseArray<Store> sparseStores = new SparseArray<>();

        org.joda.time.DateTime now = AppUtils.now();

        for (StoreDeliveryInfo info : stores) {

            if (info.config.storeTypeIds == null) {
                continue;
            }

            // A store is counted only if hasAvailableSlot is true at the current time for any of
            // the values 1, 2 or 0. The first value that passes skips the remaining checks.
            if (info.hasAvailableSlot(1, now)
                    || info.hasAvailableSlot(2, now)
                    || info.hasAvailableSlot(0, now)) {
                // Stores are keyed by config id, so the same store appearing twice in
                // storeInfo.stores is counted only once.
                sparseStores.put(info.config.id, info.config);
            }

        }

        for (int i = 0; i < sparseStores.size(); i++) {

            Store store = sparseStores.get(sparseStores.keyAt(i));

            // Each type gets one count per store that lists it. For example, store A with types
            // {3, 5} and store B with type {3} give 3→2 and 5→1.
            for(Integer typeId : store.storeTypeIds) {
                Integer storeCount = storeCountMap.containsKey(typeId) ? storeCountMap.get(typeId) : 0;
                storeCount++;
                storeCountMap.put(typeId, storeCount);
            }
        }

        List<CuisineItem> cuisines = new ArrayList<>();

        for (Integer storeTypeId : storeCountMap.keySet()) {

            String storeTypeName = storeTypes.get(storeTypeId);
            int storeCount = storeCountMap.get(storeTypeId);
            // A row starts selected when its type id is already in pendingStoreIds, so reopening
            // the picker shows the last applied choice.
            boolean isSelected = userProfile.pendingStoreIds.contains(storeTypeId);
            cuisines.add(new CuisineItem(storeTypeId, storeTypeName, storeCount, isSelected));
        }

        // HashMap key order is not predictable, so the list is sorted to give a fixed,
        // alphabetical display order.
        Collections.sort(cuisines, nameComparator);

        return cuisines;
    }

    private static int compareCuisines(CuisineItem item1, CuisineItem item2) {
        int compare = String.CASE_INSENSITIVE_ORDER.compare(item1.getName(), item2.getName());

        if (compare == 0) {
            compare = item1.getName().compareTo(item2.getName());
        }

        return compare;
    }

    private void dismissPicker() {
        // Pops the top back-stack entry, which is the one showPicker added when nothing else was
        // pushed after it. It then dismisses the dialog.
        getParentFragmentManager().popBackStackImmediate();
        dismiss();
    }

    public void showPicker(OnStoreTypesSelectedListener listener, FragmentManager fragmentManager) {
        this.listener = listener;
        this.fragmentManager = fragmentManager;

        // The fragment is added as an ordinary fragment over the activity content rather than in a
        // dialog window. It is put on the back stack as "storePicker", so Back removes it.
        fragmentManager.beginTransaction().setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                .add(android.R.id.content, this)
                .addToBackStack("storePicker")
                .commit();
    }

    @OnClick(R.id.tvDone)
    void onDoneClicked() {
        // These are the same objects that taps and Clear changed in place, so their flags hold the
        // current choice.
        List<CuisineItem> items = adapter.getItems();
        List<Integer> selectedStoreIds = new ArrayList<>();

        for (CuisineItem item : items) {
            if (item.isSelected()) {
                selectedStoreIds.add(item.getId());
            }
        }

        // The previous pending list is replaced entirely, not merged.
        userProfile.pendingStoreIds = selectedStoreIds;

        // The listener is null unless showPicker set it. In that case the ids are still saved.
        if (listener != null) {
            listener.onStoreTypesSelected();
        }
        dismissPicker();
    }

    @OnClick(R.id.tvClear)
    void onClearClicked() {
        adapter.clearSelection();
    }

    public void toggleCuisine(CuisineItem item) {
        // Flips the item's flag. refreshItem then redraws only that row.
        if (item.isSelected()) {
            item.setSelected(false);
        } else {
            item.setSelected(true);
        }

        adapter.refreshItem(item);
    }

    public interface OnStoreTypesSelectedListener {
        void onStoreTypesSelected();
    }
}
