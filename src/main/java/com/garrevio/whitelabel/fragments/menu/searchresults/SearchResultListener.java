/*
 * Callbacks a search-result row sends when its category or menu item is tapped.
 */
package com.garrevio.whitelabel.fragments.menu.searchresults;

import com.garrevio.whitelabel.models.menu.SearchResultItem;

public interface SearchResultListener {

    void onCategorySelected(SearchResultItem item);

    void onItemSelected(SearchResultItem item);
}
