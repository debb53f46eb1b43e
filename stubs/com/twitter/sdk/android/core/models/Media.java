// Stand-in for Twitter Kit's com.twitter.sdk.android.core.models.Media: an uploaded media item.
package com.twitter.sdk.android.core.models;

public class Media {
    public long mediaId;
    public String mediaIdString;
}
