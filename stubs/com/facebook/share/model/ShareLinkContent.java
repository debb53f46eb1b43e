// Stand-in for the Facebook SDK's com.facebook.share.model.ShareLinkContent: a link with a title and a
// quote.
package com.facebook.share.model;

import android.net.Uri;

/**
 * No getters here; the SDK's class exposes getContentUrl and getQuote.
 */
public final class ShareLinkContent extends ShareContent {
    private final Uri contentUrl;
    private final String contentTitle;
    private final String quote;

    private ShareLinkContent(Builder builder) {
        contentUrl = builder.contentUrl;
        contentTitle = builder.contentTitle;
        quote = builder.quote;
    }

    public static final class Builder {
        private Uri contentUrl;
        private String contentTitle;
        private String quote;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
            return this;
        }

        public Builder setQuote(String quote) {
            this.quote = quote;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
