/*
 * Coordinates authorization, posting, reposting, image sharing and user lookup for several social
 * networks, each identified by an integer id, and reports outcomes to a SocialCallback listener
 * and, on most paths, to ShareTracker. Each public entry point validates its arguments, checks
 * connectivity and loads the stored Social for the id. If that Social is authorized, the method
 * calls the network's client directly; otherwise it launches SocialAuthActivity with an action
 * string and extras that describe the interrupted work. The host activity must forward its
 * activity and permission results to handleActivityResult and handlePermissionResult, which read
 * that action and resume the work. pendingCallback carries the Odnoklassniki listener from
 * postToOk to a later OAuth activity result.
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;

import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;

import org.json.JSONObject;

import ru.mos.social.gui.SocialAuthActivity;
import ru.ok.android.sdk.Odnoklassniki;
import ru.ok.android.sdk.OkListener;

public class SocialManager {

    /**
     * Posting dialog whose listener sends text posts to post and image posts to shareImage. It
     * also keeps a pending action, payload, image URI and mode across the storage-permission
     * request and the image-picker round trip.
     */
    private PostingDialog flowController;
    /**
     * Registry obtained once per manager; nearly every method calls getStorage() on it again, and
     * load(id) supplies the Social whose isAuthorized() decides each flow.
     */
    private SocialRegistry accountManager;
    private SocialStorage config;
    /**
     * Built from the activity in the constructor and returned by getShareDialog.
     */
    private EventRegister shareDialog;
    /**
     * Argument checker that the public entry points call first, so its checks run before any
     * storage lookup or network call.
     */
    private SocialIdValidator history;
    /**
     * Replaced on every postToOk call and read when an Odnoklassniki OAuth result reaches
     * handleActivityResult. Only the most recent post's listener is kept; while it is still null,
     * such a result is passed to no listener.
     */
    private OkListener pendingCallback;

    /**
     * Process-wide flag that only gates the Log.e output in the OK and VK post and repost
     * callbacks.
     */
    private static boolean debuggable;
    /**
     * Exact error text that postToTwitter and shareImageWithUrl match in order to drop stored
     * account 3 and start the same operation again for id 3.
     */
    private final String authRequiredMessage = "401 Authorization Required";

    /**
     * Uses the same class lock as the constructor's one-time block. A call made before the first
     * SocialManager exists is overwritten by that constructor, because only the constructor sets
     * initialized; later calls stick.
     */
    public static synchronized void setDebuggable(boolean debuggable) {
        SocialManager.debuggable = debuggable;
    }

    public static boolean isDebuggable() {
        return SocialManager.debuggable;
    }

    /**
     * Guarded by the SocialManager.class lock; true once some constructor has copied the
     * debuggable flag from the application info.
     */
    private static boolean initialized;
    private Activity activity;
    /**
     * Starts as SocialCallback.EMPTY, whose methods do nothing, so listener calls here need no
     * null check.
     */
    private SocialCallback listener = SocialCallback.EMPTY;

    /**
     * Builds the helpers in order: the registry first, because the storage comes from it, then the
     * event register, validator and posting dialog. The dialog's listener calls back into post and
     * shareImage on this instance.
     */
    public SocialManager(Activity activity) {
        this.activity = activity;
        accountManager = SocialRegistry.getInstance(activity);
        config = accountManager.getStorage();
        shareDialog = new EventRegister(activity);
        history = new SocialIdValidator();
        flowController = new PostingDialog(activity, new PostingDialog.PostingListener() {
            @Override
            public void onTextPost(PostValue value, int socialId) {
                post(value, socialId);
            }

            @Override
            public void onImagePost(Uri uri, PostValue value, int socialId) {
                shareImage(uri, value, socialId);
            }
        });

        synchronized (SocialManager.class) {
            if (!initialized) {
                // Example: if the application's flags include FLAG_DEBUGGABLE, the masked value is
                // non-zero and debuggable becomes true; otherwise it stays false.
                setDebuggable((activity.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
                initialized = true;
            }
        }
        // Runs on every construction, not only the first, so each new manager calls
        // Odnoklassniki.createInstance again with the resource credentials.
        initOkSdk();
    }

    /**
     * Reads the app id and key from string resources and creates the Odnoklassniki instance that
     * handleActivityResult later reaches through Odnoklassniki.getInstance().
     */
    private void initOkSdk() {
        String appId = activity.getString(ResourceIds.StringIds.ok_app_id);
        String appKey = activity.getString(ResourceIds.StringIds.ok_app_key);
        Odnoklassniki.createInstance(activity, appId, appKey);
    }

    /**
     * Asks the registry each time instead of returning the field captured in the constructor.
     */
    public SocialStorage getConfig() {
        return accountManager.getStorage();
    }

    public EventRegister getShareDialog() {
        return shareDialog;
    }

    /**
     * Dispatches activity results by request code. Code 101 reopens the posting dialog after the
     * image picker. Code 22891 schedules a delayed check of the result's "error" extra. Every
     * other code, and 22891 as well, goes on to be read as a SocialAuthActivity result that may
     * resume a pending action.
     */
    public void handleActivityResult(int requestCode, int resultCode, final Intent data) {
        switch (requestCode) {
            case 101:
                // On RESULT_OK the picked URI becomes the dialog's image. In both branches the
                // dialog reopens in its saved mode, so cancelling the picker returns the user to
                // the dialog with the previous image kept.
                if (resultCode == Activity.RESULT_OK) {
                    Uri uri = data.getData();
                    flowController.setImageUri(uri);
                    flowController.showDialog(flowController.getMode());
                } else {
                    flowController.showDialog(flowController.getMode());
                }
                return;
            case 22891:
                // A one-shot Timer fires after 1000 ms and then starts a new thread, so the checks
                // below run off the main thread while the switch has already moved on.
                Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // A missing "error" extra counts as a successful post for id 4.
                                // "Session is expired" removes stored account 4 and re-sends
                                // ShareTracker.DEFAULT_POST through post, which launches
                                // authorization if the reloaded account is not authorized. Any
                                // other error text is reported to ShareTracker as the failure's
                                // message.
                                if (data.getStringExtra("error") == null) {
                                    ShareTracker.notifyPostSuccess(4, null, activity);
                                    return;
                                }
                                if (data.getStringExtra("error").equals("Session is expired")) {
                                    getConfig().remove(4);
                                    post(ShareTracker.DEFAULT_POST, 4);
                                } else {
                                    ShareTracker.notifyPostFailure(4, null, new Exception(data.getStringExtra("error")), activity);
                                }
                            }
                        }).start();
                    }
                }, 1000);
                // falls through: the result is handled as an auth result as well
            default:
                // parseResult yields -1 for results it does not recognise, and then nothing else
                // happens for this request code.
                int socialId = SocialAuthActivity.parseResult(requestCode, resultCode, data);
                if (socialId != -1) {
                    // The Social is loaded again after the auth screen returns. Its isAuthorized()
                    // decides between resuming the action named in the intent and reporting an
                    // auth failure.
                    Social social = accountManager.getStorage().load(socialId);
                    ApiClient client = social.createApiClient(activity);
                    // The action strings compared below are the ones this class passes to
                    // SocialAuthActivity.launch. The client is used here only as a non-null gate
                    // before resuming.
                    String action = data.getAction();
                    if (social.isAuthorized()) {
                        listener.onAuthSuccess(social);
                        ShareTracker.notifyAuthSuccess(socialId, activity);
                        if (client != null && action != null) {
                            // Read from the "post_value" key that the launching methods put into
                            // the extras.
                            PostValue payload = data.getParcelableExtra("post_value");
                            switch (action) {
                                // Uses the same id routing as postTo: ids 4, 2 and 3 have
                                // dedicated helpers, and any other id goes to PostTask.
                                case "ru.mos.social.controller.POST":
                                    if (socialId == 4) {
                                        postToOk(payload);
                                    } else if (socialId == 2) {
                                        postToVk(payload);
                                    } else if (socialId == 3) {
                                        postToTwitter(payload);
                                    } else {
                                        new PostTask(social, payload).execute();
                                    }
                                    break;
                                case "ru.mos.social.controller.POST_FB":
                                    // Resumes a postToFacebook call that needed authorization,
                                    // always in dialog mode.
                                    postToFacebook(payload, true);
                                    break;
                                case "ru.mos.social.controller.SHARE_IMAGE":
                                    // shareImage stored the URI as a string under "uri_key", so it
                                    // is parsed back here before the retry.
                                    Uri uri = Uri.parse(data.getExtras().getString("uri_key"));
                                    shareImage(uri, payload, socialId);
                                    break;
                                case "ru.mos.social.controller.SHARE_IMAGE_WITH_URL":
                                    String url = data.getExtras().getString("url_key");
                                    shareImageWithUrl(url, payload, socialId);
                                    // Unlike the other cases, this one also passes the result to
                                    // the onSocialResult hook after starting the share.
                                    onSocialResult(action, social, data);
                                    break;
                                case "ru.mos.social.controller.SILENT_POST_OK":
                                    postSilently(payload);
                                    break;
                                case "ru.mos.social.controller.REPOST":
                                    // Reposts only if the client's canShare accepts the payload.
                                    // Ids 2 and 4 use the dialog-based helpers, ids 1 and 3 use
                                    // RepostTask, and any other id does nothing.
                                    if (social.createApiClient(activity).canShare(payload)) {
                                        switch (socialId) {
                                            case 2:
                                                repostToVk(payload);
                                                break;
                                            case 4:
                                                repostToOk(payload);
                                                break;
                                            case 1:
                                            case 3:
                                                new RepostTask(social, payload).execute();
                                                break;
                                        }
                                    }
                                    break;
                                case "ru.mos.social.controller.GET_USER":
                                    social.createApiClient(activity).fetchUser(listener);
                                    break;
                                default:
                                    // Unrecognised actions, including the
                                    // "ru.mos.social.controller.AUTH" action used by authorize,
                                    // reach the hook only after onAuthSuccess and the success
                                    // notification have already fired.
                                    onSocialResult(action, social, data);
                            }
                        }
                    } else {
                        // If the account is still unauthorized, an Odnoklassniki OAuth request
                        // code is handed to the SDK together with the listener saved by postToOk.
                        // If postToOk never ran, no callback is made.
                        if (Odnoklassniki.getInstance().isActivityRequestOAuth(requestCode)) {
                            if (pendingCallback != null) {
                                Odnoklassniki.getInstance().onAuthActivityResult(requestCode, resultCode, data, pendingCallback);
                            }
                        } else {
                            // The failure text depends on connectivity at the time the result
                            // arrives, so an offline device reports a lost connection rather than
                            // a missing token.
                            String message = NetworkUtilsKtKt.isNetworkAvailable(activity) ?
                                    "Social has no valid token" :
                                    "Internet connection lost";
                            listener.onAuthFailure(social, new Exception(message));
                            ShareTracker.notifyAuthFailure(socialId, new Exception(message), activity);
                        }
                    }
                }
                break;
        }
    }

    /**
     * Handles only request code 231 and resumes the action that flowController recorded before
     * asking for storage permission. Results with any other code, or with no pending action, are
     * ignored.
     */
    public void handlePermissionResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 231:
                if (flowController.getAction() != null) {
                    int position = 0;
                    boolean contains = false;
                    // Looks for the first READ_EXTERNAL_STORAGE entry, walking grantResults and
                    // permissions as parallel arrays. If the entry is absent, nothing runs and the
                    // pending state stays as it was.
                    for (int i = 0; i < grantResults.length; i++) {
                        if (permissions[i].equals(Manifest.permission.READ_EXTERNAL_STORAGE)) {
                            contains = true;
                            position = i;
                            break;
                        }
                    }
                    if (contains) {
                        if (grantResults[position] == PackageManager.PERMISSION_GRANTED) {
                            // When granted, SHARE_IMAGE retries shareImage with the saved URI,
                            // payload and mode and then clears the state. POSTING_DIALOG opens the
                            // picker without a reset, so the pending state lasts until the picker
                            // result at request code 101.
                            switch (flowController.getAction()) {
                                case "ru.mos.social.controller.SHARE_IMAGE":
                                    shareImage(flowController.getImageUri(), flowController.getPostValue(), flowController.getMode());
                                    flowController.reset();
                                    break;
                                case "ru.mos.social.controller.POSTING_DIALOG":
                                    flowController.pickImage();
                                    break;
                            }
                        } else {
                            // When denied, only POSTING_DIALOG reacts: it reopens the dialog and
                            // clears the state. A denied SHARE_IMAGE keeps its pending values.
                            switch (flowController.getAction()) {
                                case "ru.mos.social.controller.POSTING_DIALOG":
                                    flowController.showDialog(flowController.getMode());
                                    flowController.reset();
                                    break;
                            }
                        }
                    }
                }
                break;
        }
    }

    /**
     * Empty extension point for subclasses. It is called for SHARE_IMAGE_WITH_URL results and for
     * any action handleActivityResult does not recognise.
     */
    protected void onSocialResult(String action, Social social, Intent data) {}

    /**
     * When online, a Social that is missing or already authorized is reported as an auth success
     * at once, so the listener can receive null. Otherwise authorization starts from the fragment
     * if one is given, else from the activity, with the AUTH action and no extras. When offline,
     * the failure carries whatever load returned.
     */
    public void authorize(int socialId, Fragment fragment) {
        history.validateSocialId(socialId);
        if (NetworkUtilsKtKt.isNetworkAvailable(activity)) {
            Social social = accountManager.getStorage().load(socialId);
            if (social == null || social.isAuthorized()) {
                listener.onAuthSuccess(social);
                ShareTracker.notifyAuthSuccess(socialId, activity);
            } else {
                if (fragment == null) {
                    SocialAuthActivity.launch(activity, socialId, "ru.mos.social.controller.AUTH", null);
                } else {
                    SocialAuthActivity.launchFromFragment(fragment, socialId, "ru.mos.social.controller.AUTH", null);
                }
            }
        } else {
            listener.onAuthFailure(accountManager.getStorage().load(socialId), new Exception("Internet connection lost"));
            ShareTracker.notifyAuthFailure(socialId, new Exception("Internet connection lost"), activity);
        }
    }

    /**
     * Same as postTo with no fragment, so authorization, if needed, is launched from the activity.
     */
    public void post(PostValue payload, int socialId) throws IllegalStateException {
        postTo(payload, socialId, null);
    }

    /**
     * Validation runs before the lookup. An authorized account is sent to its network's helper;
     * for example, id 2 goes to postToVk and id 1 goes to PostTask. An unauthorized account gets
     * the payload stored under "post_value" with the POST action, which handleActivityResult later
     * reads to repeat this same routing.
     */
    public void postTo(PostValue payload, int socialId, Fragment fragment) {
        history.validatePostValue(payload);
        history.validateSocialId(socialId);
        Social social = accountManager.getStorage().load(socialId);
        if (NetworkUtilsKtKt.isNetworkAvailable(activity)) {
            if (social.isAuthorized()) {
                if (socialId == 4) {
                    postToOk(payload);
                } else if (socialId == 2) {
                    postToVk(payload);
                } else if (socialId == 3) {
                    postToTwitter(payload);
                } else {
                    new PostTask(social, payload).execute();
                }
            } else {
                Bundle extras = new Bundle();
                extras.putParcelable("post_value", payload);
                if (fragment == null) {
                    SocialAuthActivity.launch(activity, socialId, "ru.mos.social.controller.POST", extras);
                } else {
                    SocialAuthActivity.launchFromFragment(fragment, socialId, "ru.mos.social.controller.POST", extras);
                }
            }
        } else {
            listener.onPostFailure(social, new Exception("Internet connection lost"));
            ShareTracker.notifyPostFailure(socialId, payload, new Exception("Internet connection lost"), activity);
        }
    }

    /**
     * Always uses account id 1. With dialog true, shareOrPost runs on the calling thread, and its
     * exceptions reach only the listener. With dialog false, the call goes through post, and id 1
     * is then handled by PostTask. An unauthorized account launches POST_FB, which
     * handleActivityResult resumes in dialog mode.
     */
    public void postToFacebook(PostValue payload, boolean dialog) {
        history.validatePostValue(payload);
        Social social = accountManager.getStorage().load(1);
        if (NetworkUtilsKtKt.isNetworkAvailable(activity)) {
            if (social.isAuthorized()) {
                if (dialog) {
                    try {
                        new FacebookApiClient(activity)
                                .shareOrPost(payload, true);
                    } catch (Exception e) {
                        listener.onPostFailure(social, e);
                    }
                } else {
                    post(payload, 1);
                }
            } else {
                Bundle extras = new Bundle();
                extras.putParcelable("post_value", payload);
                SocialAuthActivity.launch(activity, 1, "ru.mos.social.controller.POST_FB", extras);
            }
        } else {
            listener.onPostFailure(social, new Exception("Internet connection lost"));
            ShareTracker.notifyPostFailure(1, payload, new Exception("Internet connection lost"), activity);
        }
    }

    /**
     * Publishes to account 4 through OkShareClient.publishAsync. No listener or tracker call is
     * made here on the authorized path; the auth path resumes through the SILENT_POST_OK action.
     */
    public void postSilently(PostValue payload) {
        history.validatePostValue(payload);
        Social social = accountManager.getStorage().load(4);
        if (NetworkUtilsKtKt.isNetworkAvailable(activity)) {
            if (social.isAuthorized()) {
                new OkShareClient(activity).publishAsync(payload);
            } else {
                Bundle extras = new Bundle();
                extras.putParcelable("post_value", payload);
                SocialAuthActivity.launch(activity, 4, "ru.mos.social.controller.SILENT_POST_OK", extras);
            }
        } else {
            listener.onPostFailure(social, new Exception("Internet connection lost"));
            ShareTracker.notifyPostFailure(4, payload, new Exception("Internet connection lost"), activity);
        }
    }

    /**
     * Requires both connectivity and storage permission. Without permission, the method records a
     * pending SHARE_IMAGE with the URI and id; the permission result arrives later through
     * handlePermissionResult, which retries this call. When offline, only ShareTracker is notified
     * and the listener is not called.
     */
    public void shareImage(final Uri uri, final PostValue payload, final int socialId) {
        history.validatePostValue(payload);
        history.validateSocialId(socialId);
        if (NetworkUtilsKtKt.isNetworkAvailable(activity)) {
            if (flowController.hasStoragePermission()) {
                Social social = accountManager.getStorage().load(socialId);
                if (social.isAuthorized()) {
                    social.createApiClient(activity).postImage(uri, payload, new LegacyCallback() {
                        @Override
                        public void onResult(Social social, PostValue payload) {
                            listener.onPostSuccess(social, payload);
                        }

                        @Override
                        public void onError(Social social, Exception e) {
                            listener.onPostFailure(social, e);
                            // The listener hears about every error first. Only the exact message
                            // "No authentication challenges found" then removes stored account 3
                            // and calls shareImage again for id 3, which takes the authorization
                            // path if the reloaded account is unauthorized.
                            if (e.getMessage().equals("No authentication challenges found")) {
                                accountManager.getStorage().remove(3);
                                shareImage(uri, payload, 3);
                            }
                        }
                    });
                } else {
                    Bundle extras = new Bundle();
                    extras.putString("uri_key", uri.toString());
                    extras.putParcelable("post_value", payload);
                    SocialAuthActivity.launch(activity, socialId, "ru.mos.social.controller.SHARE_IMAGE", extras);
                }
            } else {
                flowController.requestStoragePermission();
                flowController.setPending("ru.mos.social.controller.SHARE_IMAGE", payload, null, socialId);
                flowController.setImageUri(uri);
            }
        } else {
            ShareTracker.notifyImageShareFailure(4, payload, uri, new Exception("Internet connection lost"), activity);
        }
    }

    /**
     * Works like shareImage but passes a URL instead of a local URI, so no storage permission is
     * checked. An unauthorized account stores "url_key" and "post_value" for the
     * SHARE_IMAGE_WITH_URL resume in handleActivityResult.
     */
    public void shareImageWithUrl(final String url, final PostValue payload, int socialId) {
        history.validatePostValue(payload);
        history.validateSocialId(socialId);
        Social social = accountManager.getStorage().load(socialId);
        if (NetworkUtilsKtKt.isNetworkAvailable(activity)) {
            if (social.isAuthorized()) {
                social.createApiClient(activity).postImageUrl(url, payload, new LegacyCallback() {
                    @Override
                    public void onResult(Social social, PostValue payload) {
                        listener.onPostSuccess(social, payload);
                    }

                    @Override
                    public void onError(Social social, Exception e) {
                        listener.onPostFailure(social, e);
                        // A match on authRequiredMessage drops stored account 3 and restarts this
                        // share for id 3 after the listener has already received the failure.
                        if (e.getMessage().equals(authRequiredMessage)) {
                            accountManager.getStorage().remove(3);
                            shareImageWithUrl(url, payload, 3);
                        }
                    }
                });
            } else {
                Bundle extras = new Bundle();
                extras.putString("url_key", url);
                extras.putParcelable("post_value", payload);
                SocialAuthActivity.launch(activity, socialId, "ru.mos.social.controller.SHARE_IMAGE_WITH_URL", extras);
            }
        } else {
            ShareTracker.notifyUrlShareFailure(4, payload, url, new Exception("Internet connection lost"), activity);
        }
    }

    /**
     * The listener is stored in pendingCallback before client.post runs, so a result that arrives
     * later through an OAuth activity result can still complete it. Exceptions thrown at once by
     * client.post go through the same onError. Cancellation by the user, matched by its exact
     * text, is reported to neither the tracker nor the listener.
     */
    private void postToOk(final PostValue payload) {
        Social social = accountManager.getStorage().load(4);
        if (NetworkUtilsKtKt.isNetworkAvailable(activity)) {
            pendingCallback = new OkListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    ShareTracker.notifyPostSuccess(social.getId(), payload, activity);
                    listener.onPostSuccess(social, payload);
                }

                @Override
                public void onError(String s) {
                    if (!"Operation was cancelled by user".equals(s)) {
                        if (isDebuggable()) {
                            Log.e("OK_POST", s);
                        }
                        ShareTracker.notifyPostFailure(social.getId(), payload, new Exception(s), activity);
                        listener.onPostFailure(social, new Exception(s));
                    }
                }
            };
            OkShareClient client = new OkShareClient(activity);
            try {
                client.post(payload);
            } catch (Exception e) {
                pendingCallback.onError(e.getMessage());
            }
        } else {
            listener.onPostFailure(social, new Exception("Internet connection lost"));
            ShareTracker.notifyPostFailure(4, payload, new Exception("Internet connection lost"), activity);
        }
    }

    /**
     * Casts the account 3 client to TwitterShareClient. Any exception thrown while starting the
     * post, including from that cast, is only logged under "TW_EXEPTION" with no listener call.
     * The success path reports only to the listener.
     */
    private void postToTwitter(final PostValue payload) {
        final Social social = accountManager.getStorage().load(3);
        if (NetworkUtilsKtKt.isNetworkAvailable(activity)) {
            try {
                ((TwitterShareClient) social.createApiClient(activity)).postWithCallback(payload, new LegacyCallback() {
                    @Override
                    public void onResult(Social social, PostValue payload) {
                        listener.onPostSuccess(social, payload);
                    }

                    @Override
                    public void onError(Social social, Exception e) {
                        listener.onPostFailure(social, e);
                        // On authRequiredMessage the stored account 3 is removed and the post is
                        // re-sent through post, which then goes through authorization if needed.
                        if (e.getMessage().equals(authRequiredMessage)) {
                            accountManager.getStorage().remove(3);
                            post(payload, 3);
                        }
                    }
                });
            } catch (Exception e) {
                Log.i("TW_EXEPTION", e.getMessage());
            }
        } else {
            listener.onPostFailure(social, new Exception("Internet connection lost"));
            ShareTracker.notifyPostFailure(3, payload, new Exception("Internet connection lost"), activity);
        }
    }

    /**
     * The VK callback calls super first and then reports to both the tracker and the listener.
     * Exceptions thrown at once by vkClient.post are reported to both as well.
     */
    private void postToVk(final PostValue payload) {
        final Social social = accountManager.getStorage().load(2);
        if (NetworkUtilsKtKt.isNetworkAvailable(activity)) {
            VKRequest.VKRequestListener callback = new VKRequest.VKRequestListener() {
                @Override
                public void onComplete(VKResponse res) {
                    super.onComplete(res);
                    ShareTracker.notifyPostSuccess(social.getId(), payload, activity);
                    listener.onPostSuccess(social, payload);
                }

                @Override
                public void onError(VKError err) {
                    super.onError(err);
                    if (isDebuggable()) {
                        Log.e("VK_POST", String.valueOf(err));
                    }
                    ShareTracker.notifyPostFailure(social.getId(), payload, new Exception(err.errorMessage), activity);
                    listener.onPostFailure(social, new Exception(err.errorMessage));
                }
            };
            VkShareClient vkClient = new VkShareClient(activity, callback);
            try {
                vkClient.post(payload);
            } catch (Exception e) {
                listener.onPostFailure(social, e);
                ShareTracker.notifyPostFailure(social.getId(), payload, e, activity);
            }
        } else {
            listener.onPostFailure(social, new Exception("Internet connection lost"));
            ShareTracker.notifyPostFailure(2, payload, new Exception("Internet connection lost"), activity);
        }
    }

    /**
     * Mirrors postToOk but uses postWithDialog and a local listener that is not stored in
     * pendingCallback. Exceptions from postWithDialog go through that listener's onError, so the
     * cancellation text is suppressed the same way.
     */
    private void repostToOk(final PostValue payload) {
        Social social = accountManager.getStorage().load(4);
        if (NetworkUtilsKtKt.isNetworkAvailable(activity)) {
            OkListener callback = new OkListener() {
                @Override
                public void onSuccess(JSONObject jsonObject) {
                    ShareTracker.notifyRepostSuccess(social.getId(), payload, activity);
                    listener.onRepostSuccess(social, payload);
                }

                @Override
                public void onError(String s) {
                    if (!"Operation was cancelled by user".equals(s)) {
                        if (isDebuggable()) {
                            Log.e("OK_REPOST", s);
                        }
                        ShareTracker.notifyRepostFailure(social.getId(), payload, new Exception(s), activity);
                        listener.onRepostFailure(social, new Exception(s));
                    }
                }
            };
            OkShareClient client = new OkShareClient(activity);
            try {
                client.postWithDialog(payload);
            } catch (Exception e) {
                callback.onError(e.getMessage());
            }

        } else {
            listener.onRepostFailure(social, new Exception("Internet connection lost"));
            ShareTracker.notifyRepostFailure(4, payload, new Exception("Internet connection lost"), activity);
        }
    }

    /**
     * Mirrors postToVk with postWithDialog. Here the listener is called before the tracker, and
     * exceptions thrown at once reach only the listener.
     */
    private void repostToVk(final PostValue payload) {
        final Social social = accountManager.getStorage().load(2);
        if (NetworkUtilsKtKt.isNetworkAvailable(activity)) {
            VKRequest.VKRequestListener callback = new VKRequest.VKRequestListener() {
                @Override
                public void onComplete(VKResponse response) {
                    super.onComplete(response);
                    listener.onRepostSuccess(social, payload);
                    ShareTracker.notifyRepostSuccess(social.getId(), payload, activity);
                }

                @Override
                public void onError(VKError err) {
                    super.onError(err);
                    if (isDebuggable()) {
                        Log.e("VK_REPOST", String.valueOf(err));
                    }
                    ShareTracker.notifyRepostFailure(social.getId(), payload, new Exception(err.errorMessage), activity);
                    listener.onRepostFailure(social, new Exception(err.errorMessage));
                }
            };
            VkShareClient vkClient = new VkShareClient(activity, callback);
            try {
                vkClient.postWithDialog(payload);
            } catch (Exception e) {
                listener.onRepostFailure(social, e);
            }
        } else {
            listener.onRepostFailure(social, new Exception("Internet connection lost"));
            ShareTracker.notifyRepostFailure(2, payload, new Exception("Internet connection lost"), activity);
        }

    }

    /**
     * An authorized account fetches its user through the client matching ids 1 to 4; any other id
     * does nothing. An unauthorized account resumes through GET_USER. When offline, the listener's
     * onShareFailure is used, because SocialCallback has no user-specific failure method.
     */
    public void getUser(int socialId) {
        history.validateSocialId(socialId);
        Social social = accountManager.getStorage().load(socialId);
        if (NetworkUtilsKtKt.isNetworkAvailable(activity)) {
            if (social.isAuthorized()) {
                switch (socialId) {
                    case 1:
                        new FacebookApiClient(activity).fetchUser(listener);
                        break;
                    case 2:
                        new VkShareClient(activity).fetchUser(listener);
                        break;
                    case 3:
                        new TwitterShareClient(activity).fetchUser(listener);
                        break;
                    case 4:
                        new OkShareClient(activity).fetchUser(listener);
                        break;
                }
            } else {
                SocialAuthActivity.launch(activity, socialId, "ru.mos.social.controller.GET_USER", null);
            }
        } else {
            listener.onShareFailure(social, new Exception("Internet connection lost"));
            ShareTracker.notifyUserFailure(2, new Exception("Internet connection lost"), activity);
        }
    }

    /**
     * Callback set that receives every outcome this manager reports.
     */
    @Deprecated
    public interface SocialCallback {

        @Deprecated
        void onAuthSuccess(Social social);

        @Deprecated
        void onPostSuccess(Social social, PostValue payload);

        @Deprecated
        void onRepostSuccess(Social social, PostValue payload);

        @Deprecated
        void onAuthFailure(Social social, Exception e);

        @Deprecated
        void onPostFailure(Social social, Exception e);

        @Deprecated
        void onRepostFailure(Social social, Exception e);

        @Deprecated
        void onShareFailure(Social social, Exception e);

        @Deprecated
        void onCancel(Social social);

        /**
         * No-op implementation used as the manager's default listener.
         */
        SocialCallback EMPTY = new SocialCallback() {
            @Override
            public void onAuthSuccess(Social social) {
            }

            @Override
            public void onPostSuccess(Social social, PostValue payload) {
            }

            @Override
            public void onRepostSuccess(Social social, PostValue payload) {
            }

            @Override
            public void onAuthFailure(Social social, Exception e) {
            }

            @Override
            public void onPostFailure(Social social, Exception e) {
            }

            @Override
            public void onRepostFailure(Social social, Exception e) {
            }

            @Override
            public void onCancel(Social social) {
            }

            @Override
            public void onShareFailure(Social social, Exception e) {
            }
        };
    }

    /**
     * Runs postWithDialog on AsyncTask's worker thread and returns any exception as the result
     * instead of throwing. onPostExecute then reports success or failure on the main thread.
     */
    class RepostTask extends AsyncTask<Void, Void, Exception> {

        private final Social network;
        private final PostValue payload;

        RepostTask(Social network, PostValue payload) {
            this.network = network;
            this.payload = payload;
        }

        @Override
        protected Exception doInBackground(Void... params) {
            ApiClient client = network.createApiClient(activity);
            try {
                // Connectivity is checked again here because the task may start some time after
                // the caller's own check.
                if (!NetworkUtilsKtKt.isNetworkAvailable(activity)) {
                    throw new Exception("Internet connection lost");
                }
                client.postWithDialog(payload);
                return null;
            } catch (Exception e) {
                return e;
            }
        }

        @Override
        protected void onPostExecute(Exception e) {
            super.onPostExecute(e);
            // A null result means postWithDialog returned normally; the listener is notified
            // before the tracker.
            if (e == null) {
                listener.onRepostSuccess(network, payload);
                ShareTracker.notifyRepostSuccess(network.getId(), payload, activity);
            } else {
                listener.onRepostFailure(network, e);
                ShareTracker.notifyRepostFailure(network.getId(), payload, e, activity);
            }
        }
    }

    /**
     * Background text post used for ids without a dedicated helper and for postToFacebook with
     * dialog false. It has the same structure as RepostTask but calls client.post.
     */
    class PostTask extends AsyncTask<Void, Void, Exception> {
        private final Social network;
        private final PostValue payload;

        PostTask(Social network, PostValue payload) {
            this.network = network;
            this.payload = payload;
        }

        @Override
        protected Exception doInBackground(Void... params) {
            ApiClient client = network.createApiClient(activity);
            try {
                // Turns a lost connection into an ordinary failure result, so it reaches
                // onPostFailure and ShareTracker through onPostExecute.
                if (!NetworkUtilsKtKt.isNetworkAvailable(activity)) {
                    throw new Exception("Internet connection lost");
                }
                client.post(payload);
                return null;
            } catch (Exception e) {
                return e;
            }
        }

        @Override
        protected void onPostExecute(Exception e) {
            super.onPostExecute(e);
            // Reports on the main thread; e is null only when client.post completed without
            // throwing.
            if (e == null) {
                listener.onPostSuccess(network, payload);
                ShareTracker.notifyPostSuccess(network.getId(), payload, activity);
            } else {
                listener.onPostFailure(network, e);
                ShareTracker.notifyPostFailure(network.getId(), payload, e, activity);
            }
        }
    }
}
