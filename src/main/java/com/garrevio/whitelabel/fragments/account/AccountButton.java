package com.garrevio.whitelabel.fragments.account;

import rx.functions.Action0;

/**
 * One action of the account screen: its title, what a tap does and how the button looks.
 */
final class AccountButton {

    private final String title;
    private final Action0 action;
    private final Integer color;
    private final boolean logoutStyle;

    /**
     * A button in the default colour and style.
     */
    AccountButton(String title, Action0 action) {
        this(title, action, null, false);
    }

    /**
     * @param color       background colour, or null for the default
     * @param logoutStyle whether the button takes the logout button style (offline mode only)
     */
    AccountButton(String title, Action0 action, Integer color, boolean logoutStyle) {
        this.title = title;
        this.action = action;
        this.color = color;
        this.logoutStyle = logoutStyle;
    }

    String getTitle() {
        return title;
    }

    Action0 getAction() {
        return action;
    }

    Integer getColor() {
        return color;
    }

    boolean isLogoutStyle() {
        return logoutStyle;
    }
}
