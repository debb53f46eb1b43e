/*
 * Posts to Facebook and fetches the current user through the Facebook SDK. Callbacks, tracking and
 * the saved user all go through the Social stored under id 1. Text is sent either as a blocking
 * Graph API feed request (post) or through the share dialog when a link is present (shareOrPost).
 * Images are shared with ShareApi from a content Uri decoded via MediaStore, or from a URL
 * downloaded with Universal Image Loader, and both paths report to LegacyCallback and
 * ShareTracker. fetchUser runs asynchronously and writes the result to both the Social and the
 * registry storage.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

/** Фейсбучный api клиент, предназначен для постинга в двух режимах: диалоговый и без него
 */
public class FacebookApiClient extends BaseApiClient {

    /**
     * Loaded once in the constructor from the registry storage. If the stored JSON for id 1 does
     * not parse, this is the default model from SocialRegistry.create. The same instance is passed
     * to every callback and is later saved with the fetched user.
     */
    private Social social;

    public FacebookApiClient(Activity activity) {
        super(activity);
        social = registry.getStorage().load(1);
    }

    @Override
    public void post(PostValue value) throws Exception {
        Bundle postParams = value.toBundle();
        // Sends the bundle from PostValue.toBundle to the current token's feed, so only the text
        // (as message) and the link are posted. The title is not sent.
        GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "me/feed", postParams, HttpMethod.POST);
        // executeAsync returns a task, and get() blocks the calling thread until the batch
        // finishes; index 0 is the response to this single request. On error the thrown message is
        // the numeric Graph error code, not the error text.
        GraphResponse response = request.executeAsync().get().get(0);
        if (response.getError() != null) {
            logError("FB " + response.getError().toString());
            throw new Exception(String.valueOf(response.getError().getErrorCode()));
        }
    }

    /** Шарит или постит
     *
     * @param value параметры для поста
     * @param isShare false - постинг без диалога, true - в диалоге
     * @throws Exception ошибка, произошедшая при постинге
     */
    public void shareOrPost(PostValue value, boolean isShare) throws Exception {
        // true shows the share dialog, and false falls through to the blocking post below.
        if (isShare) {
            ShareDialog shareDialog = new ShareDialog(activity);
            // The dialog content is built around the link URL, so a null link ends here before any
            // content is built.
            if (value.getLink() == null) {
                logError("FB error ShareDialog");
                throw new Exception("Link == null");
            }
            // The text goes in as the quote and the title as the content title, so all three
            // PostValue fields reach the dialog.
            ShareLinkContent sharedContent = new ShareLinkContent.Builder()
                    .setContentUrl(Uri.parse(value.getLink()))
                    .setQuote(value.getText())
                    .setContentTitle(value.getTitle())
                    .build();
            // When the dialog cannot present this content, an exception is thrown instead of
            // falling back to post.
            if (!shareDialog.canShow(sharedContent)) {
                logError("FB error ShareDialog");
                throw new Exception("ShareDialog can't show content quote");
            }
            // The share is tracked before the dialog is shown and no result callback is
            // registered, so it is recorded even if the user then closes the dialog without
            // sharing.
            ShareTracker.trackShare(social.getId(), value, activity);
            shareDialog.show(sharedContent);
        } else {
            // Exceptions from the feed request propagate unchanged to the caller of shareOrPost.
            post(value);
        }
    }

    @Override
    public void postWithDialog(PostValue value) throws Exception {

    }

    @Override
    public void postImage(final Uri uri, final PostValue value, final LegacyCallback callback) {
        try {
            // Decodes the full image from the content Uri. A failure here, or while building the
            // content or starting the share, goes to the catch below rather than to the Facebook
            // callback.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), uri);
            // The caption is buildMessage, so the title, text and link each go on their own line
            // under the photo.
            SharePhoto photo = new SharePhoto.Builder()
                    .setBitmap(bitmap)
                    .setCaption(value.buildMessage())
                    .build();
            SharePhotoContent content = new SharePhotoContent.Builder()
                    .addPhoto(photo)
                    .build();
            // ShareApi shares without UI, and its result arrives later in one of the three
            // callbacks below.
            ShareApi.share(content, new FacebookCallback<Sharer.Result>() {
                // Cancel reports nothing, so in that case the caller's callback receives neither a
                // result nor an error.
                @Override
                public void onCancel() {}

                @Override
                public void onSuccess(Sharer.Result result) {
                    Log.i("FB_UPLOAD_SUCCESS", result.toString());
                    // Success is tracked with the image Uri, then the callback receives the Social
                    // and the PostValue.
                    ShareTracker.trackShare(social.getId(), value, uri, activity);
                    callback.onResult(social, value);
                }

                @Override
                public void onError(FacebookException e) {
                    Log.e("FB_UPLOAD_ERROR", e.toString());
                    ShareTracker.trackShareError(social.getId(), value, uri, e, activity);
                    callback.onError(social, e);
                }
            });
        } catch (Exception e) {
            // In this synchronous failure path the callback is told first and tracking comes
            // after, the reverse of the order in onError.
            callback.onError(social, e);
            ShareTracker.trackShareError(social.getId(), value, uri, e, activity);
        }
    }

    @Override
    public void postImageUrl(final String url, final PostValue value, final LegacyCallback callback) {
        try {
            ImageLoader imageLoader = ImageLoader.getInstance();
            imageLoader.init(ImageLoaderConfiguration.createDefault(activity));

            // loadImage downloads in the background, and the share is built only in
            // onLoadingComplete. The outer catch therefore covers only setup, and the inner try
            // covers failures while building or starting the share.
            imageLoader.loadImage(url, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    try {
                        // The same photo share as postImage, except the bitmap comes from the
                        // downloaded URL and tracking records the URL instead of a Uri.
                        SharePhoto photo = new SharePhoto.Builder()
                                .setBitmap(loadedImage)
                                .setCaption(value.buildMessage())
                                .build();
                        SharePhotoContent content = new SharePhotoContent.Builder()
                                .addPhoto(photo)
                                .build();
                        ShareApi.share(content, new FacebookCallback<Sharer.Result>() {
                            @Override
                            public void onCancel() {}

                            @Override
                            public void onSuccess(Sharer.Result result) {
                                Log.i("FB_UPLOAD_SUCCESS", result.toString());
                                ShareTracker.trackShare(social.getId(), value, url, activity);
                                callback.onResult(social, value);
                            }

                            @Override
                            public void onError(FacebookException e) {
                                Log.e("FB_UPLOAD_ERROR", e.toString());
                                ShareTracker.trackShareError(social.getId(), value, url, e, activity);
                                callback.onError(social, e);
                            }
                        });
                    } catch (Exception e) {
                        ShareTracker.trackShareError(social.getId(), value, url, e, activity);
                        callback.onError(social, e);
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    // The tracker gets the loader's FailReason, while the callback gets only a
                    // generic download message.
                    super.onLoadingFailed(imageUri, view, failReason);
                    Log.e("FB_UPLOAD_ERROR", "Can't download file");
                    ShareTracker.trackShareError(social.getId(), value, url,
                            new Exception(failReason.toString()), activity);
                    callback.onError(social, new Exception("Can't download file"));
                }
            });
        } catch (Exception e) {
            callback.onError(social, e);
            ShareTracker.trackShareError(social.getId(), value, url, e, activity);
        }

    }

    @Override
    public void fetchUser(final SocialManager.SocialCallback callback) {
        Bundle params = new Bundle();
        // Requests only id, name and picture; below, the avatar is read from picture.data.url.
        params.putString("fields", "id,name,picture");

        GraphRequest request = new GraphRequest(AccessToken.getCurrentAccessToken(), "me", params, HttpMethod.GET,
                new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        if (SocialManager.isDebuggable())
                            Log.d("GRAPH_RESPONSE", response.toString());
                        // An error ends in onShareFailure. On success the user is saved through
                        // saveUser and again with the Social in storage, then callback.onAuthSuccess
                        // is called and a login is tracked.
                        if (response.getError() != null)
                            callback.onShareFailure(social, response.getError().getException());
                        else {
                            FacebookUser user = new FacebookUser();
                            // optString returns an empty string for a missing id or name instead
                            // of throwing.
                            user.setUserId(response.getJSONObject().optString("id"));
                            user.setUserName(response.getJSONObject().optString("name"));
                            user.setUserAvatar(response.getJSONObject().optJSONObject("picture").optJSONObject("data").optString("url"));
                            user.saveUser(activity);
                            social.setUser(user);
                            SocialRegistry.getInstance(activity).getStorage().save(social);
                            callback.onAuthSuccess(social);
                            ShareTracker.trackLogin(social.getId(), activity);
                        }
                    }
                }
        );
        // Returns immediately, and the outcome is delivered only through the callback above.
        request.executeAsync();
    }

    @Override
    public boolean canShare(PostValue value) {
        // Reports false for any value.
        return false;
    }
}
