package com.garrevio.whitelabel.navigation;

/**
 * Sets the toolbar title of one tab: either a title of its own (nested pages) or the default,
 * which shows the logo instead (top-level pages).
 */
public final class FragmentReplaceRequest {

    private int id;
    private String message;
    private boolean useDefaultMessage;

    /**
     * Index of the tab the title belongs to.
     */
    public FragmentReplaceRequest setId(int id) {
        this.id = id;
        return this;
    }

    public FragmentReplaceRequest setMessage(String message) {
        this.message = message;
        return this;
    }

    public FragmentReplaceRequest setUseDefaultMessage(boolean useDefaultMessage) {
        this.useDefaultMessage = useDefaultMessage;
        return this;
    }

    public int getId() {
        return id;
    }

    /**
     * The tab's own title; null when the default is used.
     */
    public String getTitle() {
        return useDefaultMessage ? null : message;
    }

    /**
     * True when the default is used, or no title was given: the page shows the logo.
     */
    public boolean isTopLevel() {
        return useDefaultMessage || message == null;
    }
}
