/*
 * Shares posts to the OK network and fetches the signed-in OK user. The constructor loads the
 * stored account, copies its tokens into the oksdkprefs preferences and only then creates the SDK
 * client, which every method uses afterwards. post and postWithDialog hand a media JSON to the
 * SDK's performPosting. publishAsync sends the same JSON to the mediatopic.post REST method on a
 * background task. fetchUser reads the current user on another task, saves it into the account and
 * answers through the SocialCallback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import ru.ok.android.sdk.Odnoklassniki;
import ru.ok.android.sdk.OkListener;

/**
 * Posts to the OK network through the OK SDK, using the account the social storage holds under
 * number 4.
 */
public class OkShareClient extends BaseApiClient {

    /**
     * Loaded once in the constructor; OkUserTask replaces its user and saves it back to storage.
     */
    private Social account;
    private Odnoklassniki okApi;

    private void saveTokens(Context context) {
        // Writes only when the account holds an access token; the refresh token is stored beside
        // it under the ssk key.
        if (!account.getToken().hasNoAccessToken()) {
            SharedPreferences.Editor editor = context.getSharedPreferences("oksdkprefs", Context.MODE_PRIVATE).edit();
            editor.putString("acctkn", account.getToken().getAccessToken());
            editor.putString("ssk", account.getToken().getRefreshToken());
            editor.apply();
        }
    }

    public OkShareClient(Activity context) {
        super(context);
        String okAppId = context.getString(ResourceIds.StringIds.ok_app_id);
        String okAppKey = context.getString(ResourceIds.StringIds.ok_app_key);
        account = registry.getStorage().load(4);
        // Runs before Odnoklassniki.createInstance, so the preferences already hold the token when the
        // client is built.
        saveTokens(context);
        okApi = Odnoklassniki.createInstance(context, okAppId, okAppKey);
    }

    @Override
    public void post(PostValue postValue) throws Exception {
        // Puts the post in a static ShareTracker field, shared across the process, before handing
        // it to the SDK; nothing in this class clears it.
        ShareTracker.sPostValue = postValue;
        if (SocialManager.isDebuggable())
            Log.d("OkApiClient", "post : " + postValue.toMediaJson() + ", activity " + activity);
        // toMediaJson is called again here, so the logged JSON and the posted JSON are built
        // separately.
        okApi.performPosting(activity, postValue.toMediaJson(), false, null);
    }

    public void publishAsync(PostValue postValue) {
        // The task reports its outcome only to ShareTracker; the caller gets no result.
        new OkPostTask().execute(postValue);
    }

    @Override
    public void postImage(Uri imagePath, PostValue postValue, LegacyCallback callback) {
        // The image and callback are not used: this posts the same media JSON that post does, and
        // the callback is never called.
        try {
            post(postValue);
        } catch (Exception e) {
        }
    }

    @Override
    public void postImageUrl(String imagePath, PostValue postValue, LegacyCallback callback) {
        // As in postImage, the URL and callback go unused and only postValue's media JSON is
        // posted.
        try {
            post(postValue);
        } catch (Exception e) {
        }
    }

    @Override
    public boolean canShare(PostValue postValue) {
        // A case-sensitive substring test, so ok.ru anywhere in the link counts.
        return postValue.getLink().contains("ok.ru");
    }

    @Override
    public void postWithDialog(PostValue postValue) throws Exception {
        String url = postValue.getLink();
        JSONObject mediaObject = new JSONObject();
        JSONObject mediaItemText = new JSONObject();
        mediaItemText.put("type", "text");
        mediaItemText.put("text", postValue.getText());

        JSONObject mediaItemGroup = new JSONObject();
        // Any link without the text profile is treated as a group topic; a link containing profile
        // sets group to false.
        boolean isGroup = !url.contains("profile");
        mediaItemGroup.put("type", "topic");
        // topicId is the text after the last slash, e.g. a link ending in /topic/123 gives 123;
        // with no slash, lastIndexOf gives -1 and the whole link is used.
        mediaItemGroup.put("topicId", postValue.getLink().substring(url.lastIndexOf("/") + 1, url.length()));
        mediaItemGroup.put("group", isGroup);

        // The text item goes first and the topic item second in the media array.
        JSONArray mediaArray = new JSONArray();
        mediaArray.put(mediaItemText);
        mediaArray.put(mediaItemGroup);

        mediaObject.put("media", mediaArray);
        okApi.performPosting(activity, mediaObject.toString(), true, null);
    }

    @Override
    public void fetchUser(SocialManager.SocialCallback callback) {
        new OkUserTask().execute(callback);
    }

    /**
     * Returns nothing; success and failure reach only ShareTracker through the OkListener methods.
     */
    public final class OkPostTask extends AsyncTask<PostValue, Void, Void> {
        protected OkPostTask() {
        }

        @Override
        protected Void doInBackground(PostValue... params) {
            final PostValue postValue = params[0];
            // Posts a USER topic carrying the same media JSON that post uses, sent as a GET
            // request.
            HashMap<String, String> mParams = new HashMap<String, String>();
            mParams.put("format", "json");
            mParams.put("type", "USER");
            mParams.put("attachment", postValue.toMediaJson());
            try {
                okApi.request("mediatopic.post", mParams, "GET", new OkListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        if (SocialManager.isDebuggable())
                            Log.d("OK_SUCCESS", jsonObject.toString());
                        ShareTracker.trackPost(account.getId(), postValue, activity);
                    }

                    @Override
                    public void onError(String s) {
                        if (SocialManager.isDebuggable())
                            Log.d("OK_ERROR", s);
                        ShareTracker.trackPostError(account.getId(), postValue, new Exception(s), activity);
                    }
                });
            } catch (IOException e) {
                // An IOException is printed but neither tracked nor passed on.
                e.printStackTrace();
            }

            return null;
        }
    }

    public final class OkUserTask extends AsyncTask<SocialManager.SocialCallback, Void, Void> {
        protected OkUserTask() {
        }

        @Override
        protected Void doInBackground(final SocialManager.SocialCallback... params) {
            HashMap<String, String> mParams = new HashMap<>();
            // Asks only for the 128-pixel picture, uid and name, which onSuccess maps onto an
            // OkUser; optString turns any missing field into an empty string.
            mParams.put("fields", "pic128x128,uid,name");
            try {
                okApi.request("users.getCurrentUser", mParams, "GET", new OkListener() {
                    @Override
                    public void onSuccess(JSONObject jsonObject) {
                        // The user is saved to its preferences, set on the account and the account
                        // stored before onAuthSuccess, so the callback sees the stored state.
                        OkUser user = new OkUser();
                        user.setUserId(jsonObject.optString("uid"));
                        user.setUserName(jsonObject.optString("name"));
                        user.setUserAvatar(jsonObject.optString("pic128x128"));
                        user.saveUser(activity);
                        account.setUser(user);
                        SocialRegistry.getInstance(activity).getStorage().save(account);
                        // Login is tracked under the literal 4 rather than account.getId().
                        ShareTracker.trackLogin(4, activity);
                        if (SocialManager.isDebuggable())
                            Log.d("OK_SUCCESS", jsonObject.toString());
                        params[0].onAuthSuccess(account);
                    }

                    @Override
                    public void onError(String s) {
                        ShareTracker.trackLoginError(4, new Exception(s), activity);
                        if (SocialManager.isDebuggable())
                            Log.d("OK_ERROR", s);
                        params[0].onAuthFailure(account, new Exception(s));
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                // Unlike OkPostTask, a thrown IOException also reaches onAuthFailure, so the
                // caller hears back when the request cannot be sent.
                params[0].onAuthFailure(account, e);
            }
            return null;
        }
    }
}
