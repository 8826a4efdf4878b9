package com.garrevio.whitelabel.models.appstyle;

import android.text.Html;

/**
 * One text of the app style (for example the about text), keyed by its text id. text is
 * htmlString rendered for display; it is empty when htmlString is null.
 */
public final class AppStyleEntry {
    public final int id;
    public final String title;
    public final String htmlString;
    public final CharSequence text;

    public AppStyleEntry(int id, String title, String htmlString) {
        this.id = id;
        this.title = title;
        this.htmlString = htmlString;
        this.text = htmlString != null ? Html.fromHtml(htmlString) : "";
    }
}
