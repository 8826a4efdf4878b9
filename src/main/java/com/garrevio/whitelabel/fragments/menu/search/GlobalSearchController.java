/*
 * Runs a search over the whole menu as an overlay on the menu list. When the base class reports
 * the search opened, the overlay shows, the controller subscribes to the search cache's state
 * stream and lists the recent terms. A submitted non-empty query is passed to the callbacks, and
 * when the cache later reports STATE_RESULTS while the search is still open, its results replace
 * the recent terms. Tapping a result hides the keyboard and forwards it. Closing drops the
 * subscription, empties the results, hides the overlay and reports onSearchCleared.
 */
package com.garrevio.whitelabel.fragments.menu.search;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garrevio.whitelabel.fragments.menu.searchresults.SearchResultListener;
import com.garrevio.whitelabel.fragments.menu.searchresults.SearchResultsAdapter;
import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.models.menu.SearchCache;
import com.garrevio.whitelabel.models.menu.SearchResultItem;
import com.garrevio.whitelabel.views.EditTextSimple;

import java.util.List;

import rx.Subscription;

import uk.co.hungrrr.foodappe.R;

/**
 * Search across the whole menu. While open, the results list covers the menu; before anything
 * is searched it lists the recent terms, and after a search the results, each opening its
 * category or item.
 */
public final class GlobalSearchController extends SearchController {

    /**
     * The menu screen's side: run a search, open a result, and the search was closed.
     */
    public interface GlobalSearchCallbacks {
        void onSearchSubmitted(String term);

        void onSearchResultSelected(SearchResultItem selection);

        void onSearchCleared();
    }

    private final GlobalSearchCallbacks callbacks;
    private final RecyclerView menuList;
    private final RecyclerView resultsList;
    private final TextView cancelButton;
    private final SearchCache searchCache;
    private final TextView resultsLabel;
    private final LinearLayout historyRoot;
    private final TextView historyLabel;
    private final LinearLayout historyLabelRoot;
    private final int textColor;
    private final SearchResultsAdapter resultsAdapter;

    /** Laid over the menu while the search is open. */
    private final ColorDrawable fadeout;
    /**
     * Set in onOpened and cleared in onClosed; the null check there keeps one open period from
     * subscribing to the cache twice.
     */
    private Subscription resultsSubscription;

    public GlobalSearchController(GlobalSearchCallbacks callbacks, Context context, EditTextSimple searchField,
                                  int primaryColor, int accentColor, ImageView closeButton, ImageView searchIcon,
                                  ViewGroup searchLayout, int textColor, RecyclerView menuList,
                                  RecyclerView resultsList, TextView cancelButton, int fadeoutColor,
                                  SearchCache searchCache, int backgroundColor, TextView resultsLabel,
                                  LinearLayout historyRoot, TextView historyLabel, LinearLayout historyLabelRoot) {
        super(context, searchField, primaryColor, accentColor, closeButton, searchIcon, searchLayout, textColor);
        this.callbacks = callbacks;
        this.menuList = menuList;
        this.resultsList = resultsList;
        this.cancelButton = cancelButton;
        this.searchCache = searchCache;
        this.resultsLabel = resultsLabel;
        this.historyRoot = historyRoot;
        this.historyLabel = historyLabel;
        this.historyLabelRoot = historyLabelRoot;
        this.textColor = textColor;

        // Category and item taps both go through onResultSelected, so the menu screen gets one
        // callback for either kind of result.
        resultsAdapter = new SearchResultsAdapter(new SearchResultListener() {
            @Override
            public void onCategorySelected(SearchResultItem item) {
                onResultSelected(item);
            }

            @Override
            public void onItemSelected(SearchResultItem item) {
                onResultSelected(item);
            }
        });
        resultsList.setLayoutManager(new LinearLayoutManager(context));
        resultsList.setAdapter(resultsAdapter);
        resultsList.setBackgroundColor(backgroundColor);
        this.fadeout = new ColorDrawable(fadeoutColor);

        cancelButton.setTextColor(primaryColor);
        cancelButton.setText(R.string.cancel);
        cancelButton.setOnClickListener(v -> closeSearch());
        resultsLabel.setTextColor(textColor);
        historyLabel.setTextColor(textColor);
        historyLabel.setText(R.string.menu_search_recent);

        // Starts hidden, so the menu is uncovered until the field opens the search.
        showOverlay(false);
    }

    private void onResultSelected(SearchResultItem item) {
        // A null item is ignored and the keyboard stays as it is.
        if (item == null) return;
        AppUtils.hideKeyboard(context, searchField);
        callbacks.onSearchResultSelected(item);
    }

    private void showOverlay(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        // The card holding the recent terms and the results shows only while searching.
        if (resultsList.getParent() instanceof View) {
            ((View) resultsList.getParent()).setVisibility(visibility);
        }
        resultsList.setVisibility(visibility);
        cancelButton.setVisibility(visibility);
        // Hiding also hides the label and the history; showing leaves them to showHistory and
        // showResults, which choose between the two.
        if (!visible) {
            resultsLabel.setVisibility(View.GONE);
            historyLabelRoot.setVisibility(View.GONE);
            historyRoot.setVisibility(View.GONE);
        }
        // View.setForeground on a plain view needs API 23, so on older devices the menu is covered
        // but not dimmed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            menuList.setForeground(visible ? fadeout : null);
        }
    }

    @Override
    public boolean isSearchVisible() {
        // Visible for the whole time the search is open, whether it lists recent terms, results or
        // nothing.
        return isSearchOpen();
    }

    /**
     * The whole-menu search never filters the category on screen.
     */
    @Override
    public MenuCategorySelection getSelection() {
        // Always reports no filter, so the category on screen is drawn in full.
        return null;
    }

    @Override
    public boolean hasSelection() {
        return false;
    }

    @Override
    protected void onOpened() {
        showOverlay(true);
        if (resultsSubscription == null) {
            // Each state the cache emits is checked in onSearchStateChanged.
            resultsSubscription = searchCache.observeState().subscribe(this::onSearchStateChanged);
        }
        showHistory();
    }

    private void onSearchStateChanged(Integer state) {
        // The null check avoids unboxing a null state. Results that arrive after the search is
        // closed are dropped, so they never redraw a hidden overlay.
        if (state != null && state == SearchCache.STATE_RESULTS && isSearchOpen()) {
            showResults(searchCache.getResults());
        }
    }

    @Override
    protected void onQueryChanged(String query) {
        // Until the search is run, the recent terms stay in view.
        if (query.isEmpty()) {
            // Typing text does nothing until the search is submitted. Clearing the field back to
            // empty brings the recent terms back, because refreshHistory only lists them while the
            // query is empty.
            showHistory();
        }
    }

    @Override
    protected void onQuerySubmitted(String query) {
        // The base class trims the query, so a field of only spaces arrives empty and is not sent.
        if (!query.isEmpty()) {
            callbacks.onSearchSubmitted(query);
        }
    }

    @Override
    protected void onClosed() {
        // Unsubscribing comes before hiding, so a late result cannot fill the list after it is
        // closed. Emptying the adapter keeps the next opening from showing old results.
        if (resultsSubscription != null) {
            resultsSubscription.unsubscribe();
            resultsSubscription = null;
        }
        resultsAdapter.setItems(null);
        showOverlay(false);
        callbacks.onSearchCleared();
    }

    private void showResults(SearchResultItem[] results) {
        historyLabelRoot.setVisibility(View.GONE);
        historyRoot.setVisibility(View.GONE);
        resultsLabel.setVisibility(View.VISIBLE);
        // A null or empty array counts as 0 and shows the no-results text; three results show the
        // count text with 3.
        int count = results != null ? results.length : 0;
        resultsLabel.setText(count > 0
                ? context.getString(R.string.menu_search_results_count, count)
                : context.getString(R.string.menu_search_no_results));
        resultsList.setVisibility(View.VISIBLE);
        resultsAdapter.setItems(results);
    }

    private void showHistory() {
        resultsLabel.setVisibility(View.GONE);
        // Clears any earlier results so only the recent terms remain in view.
        resultsAdapter.setItems(null);
        refreshHistory();
    }

    /**
     * Lists the recent terms, newest first; tapping one searches it again. Hidden when there are
     * none.
     */
    public void refreshHistory() {
        // Public so the list can be redrawn when the cache's terms change; rows follow the order
        // getTerms returns.
        List<String> terms = searchCache.getTerms();
        // Rows are rebuilt on every call, so repeated calls never stack duplicates.
        historyRoot.removeAllViews();
        // Shown only while open, with at least one term, and with an empty field; for example, an
        // open search with "pizza" typed hides the terms.
        boolean show = isSearchOpen() && !terms.isEmpty() && getQuery().isEmpty();
        historyLabelRoot.setVisibility(show ? View.VISIBLE : View.GONE);
        historyRoot.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) return;

        int padding = AppUtils.dpToPx(context, 12);
        for (String term : terms) {
            TextView row = new TextView(context);
            row.setText(term);
            row.setTextColor(textColor);
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            row.setPadding(padding, padding, padding, padding);
            // setQuery marks the change as made from code, so onQueryChanged does not run; the
            // tapped term is then submitted as if typed and run.
            row.setOnClickListener(v -> {
                setQuery(term);
                AppUtils.hideKeyboard(context, searchField);
                onQuerySubmitted(term);
            });
            historyRoot.addView(row);
        }
    }
}
