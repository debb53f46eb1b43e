/*
 * Shares to VK through the VK SDK and reads the signed-in VK user. The constructor loads the
 * stored account, which supplies the access token for text posts and the owner id for photo posts.
 * Text posts and reposts send one request, and its result goes to the listener given to the
 * constructor. The image methods first upload a photo for the wall, then post it with the message
 * and report to their own LegacyCallback and to ShareTracker. fetchUser runs its request
 * synchronously and hands the outcome to the main thread.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.vk.sdk.api.VKApi;
import com.vk.sdk.api.VKError;
import com.vk.sdk.api.VKParameters;
import com.vk.sdk.api.VKRequest;
import com.vk.sdk.api.VKResponse;
import com.vk.sdk.api.model.VKApiPhoto;
import com.vk.sdk.api.model.VKAttachments;
import com.vk.sdk.api.model.VKPhotoArray;
import com.vk.sdk.api.model.VKWallPostResult;
import com.vk.sdk.api.photo.VKImageParameters;
import com.vk.sdk.api.photo.VKUploadImage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Posts to VK using the account the social storage holds under number 2. The listener from the
 * constructor receives the results of post and postWithDialog.
 */
public class VkShareClient extends BaseApiClient {
    private Social account;
    /**
     * Used only by post and postWithDialog; the image methods and fetchUser take a parameter of
     * the same name that hides this field.
     */
    private VKRequest.VKRequestListener callback;

    public VkShareClient(Activity context) {
        // Leaves the listener null, and post and postWithDialog pass that null to execute.
        this(context, null);
    }

    public VkShareClient(Activity context, VKRequest.VKRequestListener callback) {
        super(context);
        this.callback = callback;
        // Loaded once; fetchUser sets its user and saves it back to storage.
        account = registry.getStorage().load(2);
    }

    @Override
    public void post(PostValue postValue) throws Exception {
        // The stored access token is sent as an explicit parameter, and the link goes in as the
        // attachment.
        VKParameters params = VKParameters.from(
                "access_token", account.getToken().getAccessToken(),
                "message", postValue.getText(),
                "attachments", postValue.getLink());
        VKRequest request = VKApi.wall().post(params);
        // The result goes to the constructor's listener, which is null when the one-argument
        // constructor was used.
        request.executeWithListener(callback);
    }

    @Override
    public void postImage(Uri filePath, final PostValue postValue, final LegacyCallback callback) {
        try {
            // Decodes the whole image through the content resolver; a bad URI or a decode failure
            // throws into the outer catch.
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(activity.getContentResolver(), filePath);
            // Uploads as JPEG at quality 0.9 for the stored user's id, parsed with
            // Integer.parseInt; a missing user or a non-numeric id throws into the outer catch
            // before any request is sent.
            final VKRequest request = VKApi.uploadWallPhotoRequest(new VKUploadImage(bitmap, VKImageParameters.jpgImage(0.9f)), Integer.parseInt(account.getUser().getUserId()), 0);
            final String message = postValue.buildMessage();
            request.executeWithListener(new VKRequest.VKRequestListener() {
                @Override
                public void onComplete(VKResponse response) {
                    // Only the first uploaded photo is attached. The response model is cast to
                    // VKPhotoArray.
                    VKApiPhoto photo = ((VKPhotoArray) response.parsedModel).get(0);
                    VKParameters params = new VKParameters();
                    // owner_id is the same stored user id, so the post goes to the wall the photo
                    // was uploaded for.
                    params.put("owner_id", account.getUser().getUserId());
                    params.put("attachments", new VKAttachments(photo));
                    params.put("message", message);
                    VKRequest request1 = VKApi.wall().post(params);
                    // The response is parsed as a VKWallPostResult, but only its text is logged.
                    request1.setModelClass(VKWallPostResult.class);
                    request1.executeWithListener(new VKRequest.VKRequestListener() {
                        @Override
                        public void onComplete(VKResponse response1) {
                            // Tracked under the literal 2, not account.getId().
                            ShareTracker.trackImagePost(2, postValue, filePath, activity);
                            callback.onResult(account, postValue);
                            Log.i("VK_POST_COMPLETE", response1.toString());
                        }

                        @Override
                        public void onError(VKError error) {
                            Log.e("VK_POST_ERROR", error.toString());
                            ShareTracker.trackImagePostError(2, postValue, filePath, new Exception(error.errorMessage), activity);
                            callback.onError(account, new Exception(error.toString()));
                        }
                    });
                }

                @Override
                public void onError(VKError error) {
                    Log.e("VK_POST_ERROR", error.toString());
                    ShareTracker.trackImagePostError(2, postValue, filePath, new Exception(error.errorMessage), activity);
                    callback.onError(account, new Exception(error.toString()));
                }
            });
        } catch (Exception e) {
            // Reports errors from decoding the bitmap, parsing the id or starting the upload.
            callback.onError(account, e);
            ShareTracker.trackImagePostError(2, postValue, filePath, e, activity);
        }
    }

    @Override
    public void postImageUrl(final String imagePath, final PostValue postValue, final LegacyCallback callback) {
        try {
            final ImageLoader imageLoader = ImageLoader.getInstance();
            // The loader is configured with defaults for this activity on each call.
            imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
            imageLoader.loadImage(imagePath, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    try {
                        // Same upload as postImage, but from the downloaded bitmap instead of a
                        // content URI.
                        final VKRequest request = VKApi.uploadWallPhotoRequest(new VKUploadImage(loadedImage, VKImageParameters.jpgImage(0.9f)), Integer.parseInt(account.getUser().getUserId()), 0);
                        final String message = postValue.buildMessage();
                        request.executeWithListener(new VKRequest.VKRequestListener() {
                            @Override
                            public void onComplete(VKResponse response) {
                                VKApiPhoto photo = ((VKPhotoArray) response.parsedModel).get(0);
                                VKParameters params = new VKParameters();
                                params.put("owner_id", account.getUser().getUserId());
                                params.put("attachments", new VKAttachments(photo));
                                params.put("message", message);
                                VKRequest request1 = VKApi.wall().post(params);
                                request1.setModelClass(VKWallPostResult.class);
                                request1.executeWithListener(new VKRequest.VKRequestListener() {
                                    @Override
                                    public void onComplete(VKResponse response1) {
                                        ShareTracker.trackImageUrlPost(2, postValue, imagePath, activity);
                                        callback.onResult(account, postValue);
                                        Log.i("VK_POST_COMPLETE", response1.toString());
                                    }

                                    @Override
                                    public void onError(VKError error) {
                                        Log.e("VK_POST_ERROR", error.toString());
                                        ShareTracker.trackImageUrlPostError(2, postValue, imagePath, new Exception(error.errorMessage), activity);
                                        callback.onError(account, new Exception(error.toString()));
                                    }
                                });
                            }

                            @Override
                            public void onError(VKError error) {
                                Log.e("VK_POST_ERROR", error.toString());
                                ShareTracker.trackImageUrlPostError(2, postValue, imagePath, new Exception(error.errorMessage), activity);
                                callback.onError(account, new Exception(error.toString()));
                            }
                        });
                    } catch (Exception error) {
                        // Covers parsing the user id and starting the upload for the downloaded
                        // image.
                        ShareTracker.trackImageUrlPostError(2, postValue, imagePath, error, activity);
                        callback.onError(account, error);
                    }

                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    Log.e("VK_UPLOAD_ERROR", "Can't download file");
                    // ShareTracker gets the loader's FailReason text, while the callback gets only
                    // a generic message.
                    ShareTracker.trackImageUrlPostError(2, postValue, imagePath, new Exception(failReason.toString()), activity);
                    callback.onError(account, new Exception("Can't download file"));
                }
            });
        } catch (Exception e) {
            // Catches errors from configuring the loader or starting the download.
            ShareTracker.trackImageUrlPostError(2, postValue, imagePath, e, activity);
            callback.onError(account, e);
        }
    }

    @Override
    public boolean canShare(PostValue post) {
        // A case-sensitive substring test, so vk.com anywhere in the link counts.
        return post.getLink().contains("vk.com");
    }

    @Override
    public void postWithDialog(PostValue postValue) throws Exception {
        String url = postValue.getLink();
        // The repost object is the link from its first wall onwards, e.g. a link ending in
        // /wall-1_2 gives wall-1_2; a link without wall makes indexOf return -1, and substring
        // then throws.
        String att = url.substring(url.indexOf("wall"), url.length());
        VKParameters params = VKParameters.from(
                "object", att,
                "message", postValue.getText());
        // Only the object and the message are sent; the result goes to the constructor's listener,
        // which may be null.
        VKApi.wall().repost(params).executeWithListener(callback);
    }

    @Override
    public void fetchUser(final SocialManager.SocialCallback callback) {
        // Requests users.get with the photo_100 field; the response is read below from the first
        // entry.
        VKRequest request = new VKRequest("users.get", VKParameters.from("fields", "photo_100"));
        // executeSyncWithListener completes the request before returning, so the callback results
        // are posted to the main looper.
        request.executeSyncWithListener(new VKRequest.VKRequestListener() {
            @Override
            public void onComplete(VKResponse response) {
                super.onComplete(response);
                if (SocialManager.isDebuggable())
                    Log.d("VK_RESPONSE", response.json.toString());
                try {
                    VkUser user = new VkUser();
                    // Takes the first entry of the response array; a missing array or entry throws
                    // JSONException, which is printed only in debug builds.
                    JSONObject object = response.json.getJSONArray("response").getJSONObject(0);
                    user.setUserId(object.optString("id"));
                    user.setUserAvatar(object.optString("photo_100"));
                    // The name is the first name, a space, then the last name, e.g. Ann and Lee
                    // give Ann Lee; missing parts become empty strings, leaving just the space.
                    user.setUserName(object.optString("first_name").concat(" ").concat(object.optString("last_name")));
                    // The user is saved to its preferences and the account stored before the
                    // success callback is posted.
                    user.saveUser(activity);
                    account.setUser(user);
                    SocialRegistry.getInstance(activity).getStorage().save(account);
                    // Login is tracked under the literal 2, not account.getId().
                    ShareTracker.trackLogin(2, activity);
                    if (SocialManager.isDebuggable())
                        Log.d("VkUser", user.toString());
                    // the result is delivered on the main thread
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onAuthSuccess(account);
                        }
                    });
                } catch (JSONException e) {
                    if (SocialManager.isDebuggable())
                        e.printStackTrace();
                }
            }

            @Override
            public void onError(VKError error) {
                super.onError(error);
                ShareTracker.trackLoginError(2, new Exception(error.errorMessage), activity);
                if (SocialManager.isDebuggable())
                    Log.e("VK_ERROR", error.toString());
                // The failure is built once from VK's errorMessage text and posted to the main
                // thread, like the success path.
                final Exception failure = new Exception(error.errorMessage);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onAuthFailure(account, failure);
                    }
                });
            }
        });
    }
}
