package com.garrevio.whitelabel.fragments.menu.search;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import androidx.core.widget.ImageViewCompat;

import com.garrevio.whitelabel.helpers.AppUtils;
import com.garrevio.whitelabel.views.EditTextSimple;

/**
 * The search bar of the menu: the text field, its search icon and its close button. Typing,
 * submitting and closing are passed to the kind of search the menu uses.
 */
public abstract class SearchController {
    protected final Context context;
    protected final EditTextSimple searchField;
    protected final ImageView closeButton;
    protected final ImageView searchIcon;
    protected final ViewGroup searchLayout;

    private boolean open;
    /** Set while the text is changed from code, so the change is not taken as typing. */
    private boolean settingText;
    /** Set while closeSearch gives up the field's focus. */
    private boolean closing;

    protected SearchController(Context context, EditTextSimple searchField, int primaryColor, int accentColor,
                               ImageView closeButton, ImageView searchIcon, ViewGroup searchLayout, int textColor) {
        this.context = context;
        this.searchField = searchField;
        this.closeButton = closeButton;
        this.searchIcon = searchIcon;
        this.searchLayout = searchLayout;

        searchField.setTextColor(textColor);
        searchField.setHintTextColor(AppUtils.withAlpha(textColor, 0.5f));
        ImageViewCompat.setImageTintList(searchIcon, ColorStateList.valueOf(primaryColor));
        ImageViewCompat.setImageTintList(closeButton, ColorStateList.valueOf(accentColor));
        closeButton.setVisibility(View.GONE);

        searchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchField.setSingleLine(true);
        searchField.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus && !open && !closing) {
                open = true;
                closeButton.setVisibility(View.VISIBLE);
                onOpened();
            }
        });
        searchField.setOnEditorActionListener((v, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId == EditorInfo.IME_ACTION_SEARCH || enter) {
                AppUtils.hideKeyboard(context, searchField);
                onQuerySubmitted(getQuery());
                return true;
            }
            return false;
        });
        searchField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                closeButton.setVisibility(s.length() > 0 || open ? View.VISIBLE : View.GONE);
                if (!settingText) {
                    if (!open) {
                        open = true;
                        onOpened();
                    }
                    onQueryChanged(s.toString().trim());
                }
            }
        });
        closeButton.setOnClickListener(v -> closeSearch());
    }

    protected final String getQuery() {
        return searchField.getText() != null ? searchField.getText().toString().trim() : "";
    }

    protected final void setQuery(String text) {
        settingText = true;
        searchField.setText(text);
        if (text != null) {
            searchField.setSelection(text.length());
        }
        settingText = false;
    }

    /**
     * The text field's hint, in the style's font.
     */
    public void setSearchHint(EditTextSimple searchField, String hint) {
        searchField.setHintText(hint, true);
    }

    /**
     * True from the moment the field is entered or typed into until the search is closed.
     */
    public boolean isSearchOpen() {
        return open;
    }

    /**
     * Clears the text, hides the keyboard and ends the search. Does nothing when it is not open.
     */
    public void closeSearch() {
        if (!open) return;
        open = false;
        setQuery("");
        closeButton.setVisibility(View.GONE);
        // Clearing the focus can hand it straight back to the field, the first focusable view of
        // the screen; that is not the customer entering the search, so it does not open it again.
        closing = true;
        searchField.clearFocus();
        closing = false;
        AppUtils.hideKeyboard(context, searchField);
        onClosed();
    }

    /**
     * True while the search shows something in place of, or over, the menu.
     */
    public abstract boolean isSearchVisible();

    /**
     * The filtered part of the current category, or null when nothing is filtered.
     */
    public abstract MenuCategorySelection getSelection();

    public abstract boolean hasSelection();

    protected abstract void onOpened();

    protected abstract void onQueryChanged(String query);

    protected abstract void onQuerySubmitted(String query);

    protected abstract void onClosed();
}
