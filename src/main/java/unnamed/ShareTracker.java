/*
 * Every public method here funnels into send, which turns its arguments into one local broadcast.
 * The action comes from actionFor with the event code, and the extras carry the social id, post
 * value, URI and error. The notify and track variants only choose the event code and which extras
 * are filled, so a notify and a track method with the same code and arguments send identical
 * intents. Receivers cannot tell which caller sent a broadcast. String URL overloads go through
 * parse, and a receiver tells failure from success only by whether the error extra is null.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.LocalBroadcastManager;

/**
 * Reports the outcome of each social action as an in-app broadcast. The action of a broadcast is
 * picked by the kind of callback that listens to it (see {@link CallbackType#typeId()}), and
 * EventRegister's receivers hand it to the registered callback:
 * <ul>
 * <li>1 ({@link BasicCallback}): sign-in;</li>
 * <li>2 ({@link ResultCallback}): a text or link post;</li>
 * <li>3 ({@link StatusCallback}): the user profile fetched after sign-in;</li>
 * <li>4: a repost;</li>
 * <li>5 ({@link UriCallback}): an image shared from a file or from a URL.</li>
 * </ul>
 * The notify* methods are called by SocialManager, the track* methods by the network clients.
 */
public final class ShareTracker {

    /**
     * These codes are the typeIds receivers register for; changing one changes the action string,
     * so both sides must move together.
     */
    static final int EVENT_AUTH = 1;
    static final int EVENT_POST = 2;
    static final int EVENT_USER = 3;
    static final int EVENT_REPOST = 4;
    static final int EVENT_SHARE = 5;

    /**
     * Extra keys read back by the receivers; a key renamed here but not there arrives as a missing
     * extra.
     */
    static final String EXTRA_SOCIAL_ID = "social_id";
    static final String EXTRA_POST_VALUE = "post_value";
    static final String EXTRA_URI = "uri";
    static final String EXTRA_ERROR = "error";

    /**
     * Posted again to OK when its session has expired.
     */
    public static final PostValue DEFAULT_POST = new PostValue();

    /**
     * The latest post handed to the OK posting screen.
     */
    public static PostValue sPostValue;

    /**
     * Never instantiated; all behaviour is static.
     */
    private ShareTracker() {
    }

    /**
     * Builds the broadcast action from the event code, e.g. EVENT_POST (2) gives
     * "unnamed.social.EVENT_2".
     */
    public static String actionFor(int typeId) {
        return "unnamed.social.EVENT_" + typeId;
    }

    // sign-in

    public static void notifyAuthSuccess(int socialId, Context context) {
        // A sign-in broadcast carries only the social id; post value, URI and error are null.
        send(context, EVENT_AUTH, socialId, null, null, null);
    }

    public static void notifyAuthFailure(int socialId, Exception e, Context context) {
        send(context, EVENT_AUTH, socialId, null, null, e);
    }

    // posts

    public static void notifyPostSuccess(int socialId, PostValue postValue, Context context) {
        send(context, EVENT_POST, socialId, postValue, null, null);
    }

    public static void notifyPostFailure(int socialId, PostValue postValue, Exception e, Context context) {
        send(context, EVENT_POST, socialId, postValue, null, e);
    }

    /**
     * Identical in effect to notifyPostSuccess: same event, same extras.
     */
    public static void trackPost(int socialId, PostValue postValue, Context context) {
        send(context, EVENT_POST, socialId, postValue, null, null);
    }

    public static void trackPostError(int socialId, PostValue postValue, Exception e, Context context) {
        send(context, EVENT_POST, socialId, postValue, null, e);
    }

    /**
     * A link shared through the share dialog.
     */
    public static void trackShare(int socialId, PostValue postValue, Context context) {
        // Unlike the Uri and String overloads of trackShare, which send event 5, this one goes out
        // as a post event (2).
        send(context, EVENT_POST, socialId, postValue, null, null);
    }

    // reposts

    public static void notifyRepostSuccess(int socialId, PostValue postValue, Context context) {
        send(context, EVENT_REPOST, socialId, postValue, null, null);
    }

    public static void notifyRepostFailure(int socialId, PostValue postValue, Exception e, Context context) {
        send(context, EVENT_REPOST, socialId, postValue, null, e);
    }

    public static void trackRepost(int socialId, PostValue postValue, Context context) {
        send(context, EVENT_REPOST, socialId, postValue, null, null);
    }

    public static void trackRepostError(int socialId, PostValue postValue, Exception e, Context context) {
        send(context, EVENT_REPOST, socialId, postValue, null, e);
    }

    // user profile

    public static void trackLogin(int socialId, Context context) {
        // A login is reported under the user-profile event (3), not the sign-in event (1).
        send(context, EVENT_USER, socialId, null, null, null);
    }

    public static void trackLoginError(int socialId, Exception e, Context context) {
        send(context, EVENT_USER, socialId, null, null, e);
    }

    public static void notifyUserFailure(int socialId, Exception e, Context context) {
        send(context, EVENT_USER, socialId, null, null, e);
    }

    // images

    public static void trackImagePost(int socialId, PostValue postValue, Uri uri, Context context) {
        send(context, EVENT_SHARE, socialId, postValue, uri, null);
    }

    public static void trackImagePostError(int socialId, PostValue postValue, Uri uri, Exception e, Context context) {
        send(context, EVENT_SHARE, socialId, postValue, uri, e);
    }

    public static void notifyImageShareFailure(int socialId, PostValue postValue, Uri uri, Exception e, Context context) {
        send(context, EVENT_SHARE, socialId, postValue, uri, e);
    }

    public static void trackImageUrlPost(int socialId, PostValue postValue, String url, Context context) {
        // A null url becomes a null URI extra through parse, not a parse error.
        send(context, EVENT_SHARE, socialId, postValue, parse(url), null);
    }

    public static void trackImageUrlPostError(int socialId, PostValue postValue, String url, Exception e, Context context) {
        send(context, EVENT_SHARE, socialId, postValue, parse(url), e);
    }

    public static void notifyUrlShareFailure(int socialId, PostValue postValue, String url, Exception e, Context context) {
        send(context, EVENT_SHARE, socialId, postValue, parse(url), e);
    }

    public static void trackShare(int socialId, PostValue postValue, Uri uri, Context context) {
        send(context, EVENT_SHARE, socialId, postValue, uri, null);
    }

    public static void trackShare(int socialId, PostValue postValue, String url, Context context) {
        send(context, EVENT_SHARE, socialId, postValue, parse(url), null);
    }

    public static void trackShareError(int socialId, PostValue postValue, Uri uri, Exception e, Context context) {
        send(context, EVENT_SHARE, socialId, postValue, uri, e);
    }

    public static void trackShareError(int socialId, PostValue postValue, String url, Exception e, Context context) {
        send(context, EVENT_SHARE, socialId, postValue, parse(url), e);
    }

    /**
     * Passes null through, so the URL overloads accept a missing URL.
     */
    private static Uri parse(String url) {
        return url == null ? null : Uri.parse(url);
    }

    /**
     * A null error means success.
     */
    private static void send(Context context, int event, int socialId, PostValue postValue, Uri uri, Exception e) {
        // Null arguments still become extras, with null values; a receiver reading the error gets
        // null and treats the broadcast as a success.
        Intent intent = new Intent(actionFor(event))
                .putExtra(EXTRA_SOCIAL_ID, socialId)
                .putExtra(EXTRA_POST_VALUE, (android.os.Parcelable) postValue)
                .putExtra(EXTRA_URI, uri)
                .putExtra(EXTRA_ERROR, e);
        // Delivered only inside this process, to receivers registered with the same
        // LocalBroadcastManager, which is reached through the application context.
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }
}
