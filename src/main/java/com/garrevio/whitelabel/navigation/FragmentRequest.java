package com.garrevio.whitelabel.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/**
 * A navigation step inside one tab, built with the setters below and carried out by the tab
 * pager: open a target fragment on top of the current one (remembering the current one so back
 * returns to it), replace the current fragment, restart the tab at a root fragment, go back one
 * step or back to the newest entry of a given class.
 */
public final class FragmentRequest {

    /**
     * Key of the search term in the arguments remembered for the current fragment.
     */
    public static final String EXTRA_SEARCH_TERM = "SEARCH_TERM";

    private String sourceClassName;
    private int tabIndex;
    private Bundle currentArguments;
    private Bundle arguments;
    private Class<? extends Fragment> target;
    private String searchTerm;
    private Class<? extends Fragment> replacement;
    private Bundle replacementArguments;
    private boolean back;
    private boolean root;
    private String backToClassName;

    /**
     * The fragment the request comes from; it is remembered in the tab's history.
     */
    public FragmentRequest setSource(Fragment source) {
        this.sourceClassName = source != null ? source.getClass().getName() : null;
        return this;
    }

    public FragmentRequest setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
        return this;
    }

    /**
     * Arguments to recreate the source fragment with when going back to it.
     */
    public FragmentRequest setCurrentArguments(Bundle currentArguments) {
        this.currentArguments = currentArguments;
        return this;
    }

    /**
     * Arguments of the target fragment.
     */
    public FragmentRequest setArguments(Bundle arguments) {
        this.arguments = arguments;
        return this;
    }

    public FragmentRequest setTarget(Class<? extends Fragment> target) {
        this.target = target;
        return this;
    }

    /**
     * Search term the source fragment showed, kept with its arguments under EXTRA_SEARCH_TERM.
     */
    public FragmentRequest setSearchTerm(String searchTerm) {
        this.searchTerm = searchTerm;
        return this;
    }

    /**
     * Replaces the current fragment of the tab without remembering it.
     */
    public FragmentRequest setReplacement(Class<? extends Fragment> replacement) {
        this.replacement = replacement;
        return this;
    }

    public FragmentRequest setReplacementArguments(Bundle replacementArguments) {
        this.replacementArguments = replacementArguments;
        return this;
    }

    /**
     * Goes back to the fragment remembered last in the tab's history.
     */
    public FragmentRequest back() {
        this.back = true;
        return this;
    }

    /**
     * Goes back to the newest remembered fragment of this class, dropping everything after it.
     */
    public FragmentRequest backTo(Class<? extends Fragment> fragmentClass) {
        this.backToClassName = fragmentClass.getName();
        return this;
    }

    /**
     * Clears the tab's history, so the target becomes the tab's root fragment.
     */
    public FragmentRequest asRoot() {
        this.root = true;
        return this;
    }

    public String getSourceClassName() {
        return sourceClassName;
    }

    public int getTabIndex() {
        return tabIndex;
    }

    /**
     * The arguments to remember for the source fragment, with the search term added when one was
     * set; null when there are none.
     */
    public Bundle getBackstackArguments() {
        if (searchTerm == null) {
            return currentArguments;
        }
        Bundle args = currentArguments != null ? new Bundle(currentArguments) : new Bundle();
        args.putString(EXTRA_SEARCH_TERM, searchTerm);
        return args;
    }

    public Bundle getArguments() {
        return arguments;
    }

    public Class<? extends Fragment> getTarget() {
        return target;
    }

    public Class<? extends Fragment> getReplacement() {
        return replacement;
    }

    public Bundle getReplacementArguments() {
        return replacementArguments;
    }

    public boolean isBack() {
        return back;
    }

    public String getBackToClassName() {
        return backToClassName;
    }

    public boolean isRoot() {
        return root;
    }
}
