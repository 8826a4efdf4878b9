/*
 * Stand-in for com.facebook.share.model.ShareContent of the Facebook Android SDK (share service
 * that can't be reached here): what a share dialog shares.
 */
package com.facebook.share.model;

import android.net.Uri;

public abstract class ShareContent {
    private final Uri contentUrl;

    protected ShareContent(Uri contentUrl) {
        this.contentUrl = contentUrl;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }
}
