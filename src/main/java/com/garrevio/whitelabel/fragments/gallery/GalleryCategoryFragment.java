/*
 * Tab screen that lists gallery categories. onCreateView injects dependencies, binds views, wires
 * the adapter to the shared categories holder and tints the spinner with the configured primary
 * colour. It then shows the categories already held, or shows the spinner and runs the gallery use
 * case, refreshing the list when the use case reports back. Tapping a category opens
 * GalleryImagesFragment for that category's index in the same tab.
 */
package com.garrevio.whitelabel.fragments.gallery;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garrevio.whitelabel.AnalyticsLogger;
import com.garrevio.whitelabel.AppConfig2;
import com.garrevio.whitelabel.di.AppComponentHolder;
import com.garrevio.whitelabel.fragments.BaseTabFragment;
import com.garrevio.whitelabel.logic.usecases.UCGalleryGet;
import com.garrevio.whitelabel.models.gallery.GalleryCategory;
import com.garrevio.whitelabel.models.gallery.GalleryHolder;

import uk.co.hungrrr.foodappe.R;

public final class GalleryCategoryFragment extends BaseTabFragment implements CategoryClickListener {

    /**
     * Adds the base tab arguments, which getTabIndex reads later.
     */
    public static GalleryCategoryFragment newInstance(int tabIndex) {
        GalleryCategoryFragment fragment = new GalleryCategoryFragment();
        fragment.setArguments(createArguments(tabIndex));
        return fragment;
    }

    @BindView(R.id.recyclerView)
    RecyclerView rv;

    @BindView(R.id.llProgressBarContainer)
    View llProgressBarContainer;

    @BindView(R.id.pbIndeterminate)
    ProgressBar pbIndeterminate;

    AppConfig2 appConfig;

    AnalyticsLogger analytics;

    GalleryHolder categories;

    UCGalleryGet galleryGetUseCase;

    private GalleryCategoryAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.gallery_category_fragment, container, false);

        // This must run before anything below reads appConfig, categories, analytics or
        // galleryGetUseCase, because this class never assigns them itself.
        AppComponentHolder.getComponent().inject(this);
        // This fills rv, llProgressBarContainer and pbIndeterminate, and setupRecyclerView needs
        // rv to be set.
        ButterKnife.bind(this, view);

        setupRecyclerView(rv);

        int color = appConfig.primaryColor.get();
        pbIndeterminate.getIndeterminateDrawable().setColorFilter(
                color, PorterDuff.Mode.SRC_IN);

        setToolbarTitle(getTabIndex(), (String) null);

        // An empty array is treated like a missing one, so a holder with zero categories starts a
        // new load each time the view is created.
        if (categories.categories == null || categories.categories.length == 0) {
            llProgressBarContainer.setVisibility(View.VISIBLE);
            loadCategories();
        } else {
            llProgressBarContainer.setVisibility(View.GONE);
            rv.setVisibility(View.VISIBLE);
            adapter.notifyDataSetChanged();
        }

        analytics.logScreen("Gallery Categories List");

        return view;
    }

    private void setupRecyclerView(RecyclerView rv) {
        // The adapter keeps this same categories holder, so a later notifyDataSetChanged shows
        // whatever array the holder carries at that moment.
        rv.setLayoutManager(new LinearLayoutManager(requireContext()));
        adapter = new GalleryCategoryAdapter(requireContext(), categories, this);
        rv.setAdapter(adapter);
    }

    private void loadCategories() {
        // The result callback shows and refreshes the list. The action passed after the flag only
        // hides the spinner and leaves the list as it was.
        galleryGetUseCase.run(null).subscribe(
                result -> onCategoriesLoaded(result),
                true, () -> hideProgressBar());
    }

    private void onCategoriesLoaded(Boolean result) {
        // The Boolean result is not checked, so the list is shown and refreshed either way.
        llProgressBarContainer.setVisibility(View.GONE);
        rv.setVisibility(View.VISIBLE);
        adapter.notifyDataSetChanged();
    }

    private void hideProgressBar() {
        llProgressBarContainer.setVisibility(View.GONE);
    }

    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public void onCategoryClick(GalleryCategory category, int position) {
        openFragment(GalleryImagesFragment.class, GalleryImagesFragment.newArguments(getTabIndex(), position));
    }
}
