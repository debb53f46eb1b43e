// Stand-in for Twitter Kit's com.twitter.sdk.android.core.models.User: a Twitter profile.
package com.twitter.sdk.android.core.models;

public class User {
    public long id;
    public String name;
    public String screenName;
    public String email;
    public String location;
    public String description;
    public String profileImageUrl;
}
