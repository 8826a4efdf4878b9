/*
 * Stand-in for com.facebook.share.Sharer of the Facebook Android SDK (share service that can't be
 * reached here). Only the result type the app uses.
 */
package com.facebook.share;

public interface Sharer {

    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        public String getPostId() {
            return postId;
        }
    }
}
