// Stand-in for the Facebook SDK's com.facebook.share.Sharer and its Result (the id of a shared post).
package com.facebook.share;

public interface Sharer {
    /**
     * No getPostId here, unlike the SDK's Result.
     */
    final class Result {
        private final String postId;

        public Result(String postId) {
            this.postId = postId;
        }

        @Override
        public String toString() {
            return "Result{postId=" + postId + "}";
        }
    }
}
