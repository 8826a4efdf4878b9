package com.garrevio.whitelabel.models.menu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

/**
 * The menu search state shared by the menu screens: the results of the last search, the terms
 * searched before (most recent first) and the result last opened. Changes are announced through
 * observeState.
 */
public final class SearchCache extends rx.subjects.SerializedSubject<Integer, Integer> {
    /*
      Notification types:
        0: search history (terms) changed
        1: results changed
        2: selection changed
    */
    public static final int STATE_HISTORY = 0;
    public static final int STATE_RESULTS = 1;
    public static final int STATE_SELECTION = 2;

    /**
     * The most terms kept in the history.
     */
    static final int MAX_TERMS = 10;

    private volatile SearchResultItem[] results;
    private final List<String> terms = new ArrayList<>();
    private volatile SearchResultItem selectedItem;

    public SearchCache() {
        super(rx.subjects.PublishSubject.create());
    }

    /**
     * Emits the notification types above on the main thread.
     */
    public Observable<Integer> observeState() {
        return observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Replaces the results; null when the last search found nothing.
     */
    public void setResults(SearchResultItem[] results) {
        this.results = results;
        onNext(STATE_RESULTS);
    }

    public SearchResultItem[] getResults() {
        return results;
    }

    /**
     * Puts term first in the history, removing an earlier copy and dropping the oldest terms past
     * MAX_TERMS. Blank terms are ignored.
     */
    public void addTerm(String term) {
        if (term == null || term.trim().isEmpty()) {
            return;
        }
        synchronized (terms) {
            terms.remove(term);
            terms.add(0, term);
            while (terms.size() > MAX_TERMS) {
                terms.remove(terms.size() - 1);
            }
        }
        onNext(STATE_HISTORY);
    }

    /**
     * The history, most recent term first.
     */
    public List<String> getTerms() {
        synchronized (terms) {
            return Collections.unmodifiableList(new ArrayList<>(terms));
        }
    }

    /**
     * Records the result being opened; null when the menu is opened without one.
     */
    public void addItem(SearchResultItem item) {
        this.selectedItem = item;
        onNext(STATE_SELECTION);
    }

    /**
     * The id of the item being opened, or -1 when none is (no selection, or a category).
     */
    public int getSelectedItemId() {
        SearchResultItem item = selectedItem;
        return item != null && item.selectionType == SearchResultItem.SelectionType.ITEM ? item.itemId : -1;
    }
}
