/*
 * Shares to Twitter through the TwitterCore API client and reads the signed-in Twitter user. The
 * constructor loads the stored account and, when it holds an access token, makes it TwitterCore's
 * active session, which getApiClient uses for later requests. Text posts and retweets are single
 * enqueued calls. Image posts chain a media upload and then a status update carrying the returned
 * media id. Every outcome is reported to ShareTracker; only the image methods and postWithCallback
 * also report to a LegacyCallback.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterCore;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.models.Media;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.models.User;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * Posts to Twitter through TwitterCore, using the account the social storage holds under
 * number 3.
 */
public class TwitterShareClient extends BaseApiClient {
    /**
     * Loaded once here; fetchUser sets its user and saves it back to storage.
     */
    private Social account;

    public TwitterShareClient(Activity activity) {
        super(activity);
        account = registry.getStorage().load(3);
        // The session user id comes from the stored user: no user or an empty id gives 0,
        // otherwise Long.valueOf parses the id and throws on non-numeric text. The stored refresh
        // token is passed as the token secret. Without an access token no session is set here.
        if (!account.getToken().hasNoAccessToken())
            TwitterCore.getInstance().getSessionManager().setActiveSession(new TwitterSession(
                    new TwitterAuthToken(account.getToken().getAccessToken(), account.getToken().getRefreshToken()),
                    account.getUser() != null ? Long.valueOf(TextUtils.isEmpty(account.getUser().getUserId()) ? "0" : account.getUser().getUserId()) : 0,
                    account.getUser() != null ? account.getUser().getUserName() : ""
            ));
    }

    @Override
    public void post(final PostValue post) throws Exception {
        // Only the built message is sent; the eight null arguments leave every optional update
        // field unset, media ids included.
        TwitterCore.getInstance().getApiClient().getStatusesService().update(post.buildMessage(), null, null, null, null, null, null, null, null).enqueue(new Callback<Tweet>() {
            @Override
            public void success(Result<Tweet> result) {
                // The outcome reaches only ShareTracker and, in debug builds, the log; the caller
                // is not told.
                ShareTracker.trackPost(account.getId(), post, activity);
                if (SocialManager.isDebuggable())
                    Log.d("TW_SUCCESS", result.data.idStr);
            }

            @Override
            public void failure(TwitterException exception) {
                ShareTracker.trackPostError(account.getId(), post, exception, activity);
                if (SocialManager.isDebuggable())
                    Log.d("TW_ERROR", exception.toString());
            }
        });
    }

    /**
     * Same request as post, but the result also goes to callback, and logging happens in every
     * build.
     */
    public void postWithCallback(final PostValue post, final LegacyCallback callback) throws Exception {
        TwitterCore.getInstance().getApiClient().getStatusesService().update(post.buildMessage(), null, null, null, null, null, null, null, null).enqueue(new Callback<Tweet>() {
            @Override
            public void success(Result<Tweet> result) {
                Log.d("TW_SUCCESS", result.data.idStr);
                ShareTracker.trackPost(account.getId(), post, activity);
                callback.onResult(account, post);
            }

            @Override
            public void failure(TwitterException exception) {
                Log.d("TW_ERROR", exception.toString());
                ShareTracker.trackPostError(account.getId(), post, exception, activity);
                callback.onError(account, exception);
            }
        });
    }

    @Override
    public void postImageUrl(String imagePath, final PostValue postValue, final LegacyCallback callback) {
        try {
            final ImageLoader imageLoader = ImageLoader.getInstance();
            // The loader is configured with defaults for this activity on each call, before the
            // download starts.
            imageLoader.init(ImageLoaderConfiguration.createDefault(activity));
            imageLoader.loadImage(imagePath, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                    // Each call reuses the same cache file name, so a new image overwrites the
                    // previous one; createNewFile does nothing when the file exists, and
                    // FileOutputStream truncates it.
                    File f = new File(activity.getCacheDir(), "tempImage");
                    try {
                        f.createNewFile();
                        ByteArrayOutputStream bos = new ByteArrayOutputStream();
                        loadedImage.compress(Bitmap.CompressFormat.PNG, 0 /*ignored for PNG*/, bos);
                        byte[] bitmapdata = bos.toByteArray();
                        FileOutputStream fos = new FileOutputStream(f);
                        fos.write(bitmapdata);
                        fos.flush();
                        fos.close();
                        // The PNG is uploaded first, and only after success is its mediaIdString
                        // passed as the last update argument, so the tweet carries the image.
                        TwitterCore.getInstance().getApiClient().getMediaService().upload(RequestBody.create(MediaType.parse("image/png"), f), null, null).enqueue(new Callback<Media>() {
                            @Override
                            public void success(Result<Media> mediaResult) {
                                try {
                                    Log.d("TW_UPLOAD_SUCCESS", "Media id: " + mediaResult.data.mediaId);
                                    TwitterCore.getInstance().getApiClient().getStatusesService().update(postValue.buildMessage(), null, null, null, null, null, null, null, mediaResult.data.mediaIdString).enqueue(new Callback<Tweet>() {
                                        @Override
                                        public void success(Result<Tweet> tweetResult) {
                                            callback.onResult(account, postValue);
                                            ShareTracker.trackImageUrlPost(account.getId(), postValue, imagePath, activity);
                                            Log.d("TW_SUCCESS", tweetResult.data.idStr);
                                        }

                                        @Override
                                        public void failure(TwitterException exception) {
                                            callback.onError(account, exception);
                                            ShareTracker.trackImageUrlPostError(account.getId(), postValue, imagePath, exception, activity);
                                            Log.e("TW_ERROR", exception.toString());
                                        }
                                    });
                                } catch (Exception e) {
                                    // Reports errors thrown while building or enqueuing the update
                                    // call, tracked as a failed image-URL post.
                                    callback.onError(account, e);
                                    ShareTracker.trackImageUrlPostError(account.getId(), postValue, imagePath, e, activity);
                                }
                            }

                            @Override
                            public void failure(TwitterException e) {
                                callback.onError(account, e);
                                ShareTracker.trackImageUrlPostError(account.getId(), postValue, imagePath, e, activity);
                                Log.e("TW_UPLOAD_ERROR", e.toString());
                            }
                        });
                    } catch (Exception e) {
                        // Covers writing the file and starting the upload; an error here ends the
                        // chain before the tweet is attempted.
                        callback.onError(account, e);
                        ShareTracker.trackImageUrlPostError(account.getId(), postValue, imagePath, e, activity);
                    }
                }

                @Override
                public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                    super.onLoadingFailed(imageUri, view, failReason);
                    Log.e("TW_UPLOAD_ERROR", "Can't download file");
                    // ShareTracker receives the loader's FailReason text, while the callback gets
                    // only a generic message.
                    ShareTracker.trackImageUrlPostError(account.getId(), postValue, imagePath, new Exception(failReason.toString()), activity);
                    callback.onError(account, new Exception("Can't download file"));
                }
            });
        } catch (Exception e) {
            // Catches errors from configuring the loader or starting the download, reported the
            // same way as the later stages.
            callback.onError(account, e);
            ShareTracker.trackImageUrlPostError(account.getId(), postValue, imagePath, e, activity);
        }
    }

    @Override
    public void postImage(Uri imagePath, final PostValue postValue, final LegacyCallback callback) {
        try {
            // The message is built once, before the query and upload, and reused when the tweet is
            // sent.
            final String message = postValue.buildMessage();
            //convert Uri to File
            String[] proj = {MediaStore.Images.Media.DATA};
            String imageType = null;
            // The MIME type comes from the path's extension first, e.g. .png gives image/png, and
            // falls back to the content resolver's type when the extension gives none.
            String extension = MimeTypeMap.getFileExtensionFromUrl(imagePath.getPath());
            if (extension != null)
                imageType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
            if (imageType == null)
                imageType = activity.getContentResolver().getType(imagePath);
            Cursor cursor = activity.getContentResolver().query(imagePath, proj, null, null, null);
            // A null cursor returns early: nothing is uploaded and the callback is not called.
            if (cursor == null)
                return;
            // getColumnIndexOrThrow throws if the DATA column is absent, and the outer catch
            // reports it.
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            File file = null;
            if (cursor.moveToFirst()) {
                file = new File(cursor.getString(column_index));
            }
            cursor.close();
            // An empty result also returns with no upload and no callback.
            if (file == null)
                return;
            TwitterCore.getInstance().getApiClient().getMediaService().upload(RequestBody.create(MediaType.parse(imageType), file), null, null).enqueue(new Callback<Media>() {
                @Override
                public void success(Result<Media> mediaResult) {
                    Log.d("TW_UPLOAD_SUCCESS", "Media id: " + mediaResult.data.mediaId);
                    // Uses the message captured before the upload, plus the uploaded media id
                    // string, as the tweet's attachment.
                    TwitterCore.getInstance().getApiClient().getStatusesService().update(message, null, null, null, null, null, null, null, mediaResult.data.mediaIdString).enqueue(new Callback<Tweet>() {
                        @Override
                        public void success(Result<Tweet> tweetResult) {
                            callback.onResult(account, postValue);
                            ShareTracker.trackImagePost(account.getId(), postValue, imagePath, activity);
                            Log.d("TW_SUCCESS", tweetResult.data.idStr);
                        }

                        @Override
                        public void failure(TwitterException exception) {
                            callback.onError(account, exception);
                            ShareTracker.trackImagePostError(account.getId(), postValue, imagePath, exception, activity);
                            Log.e("TW_ERROR", exception.toString());
                        }
                    });
                }

                @Override
                public void failure(TwitterException e) {
                    callback.onError(account, e);
                    ShareTracker.trackImagePostError(account.getId(), postValue, imagePath, e, activity);
                    Log.e("TW_UPLOAD_ERROR", e.toString());
                }
            });
        } catch (Exception e) {
            // Catches errors from building the message, querying the resolver or starting the
            // upload.
            callback.onError(account, e);
            ShareTracker.trackImagePostError(account.getId(), postValue, imagePath, e, activity);
        }
    }

    @Override
    public boolean canShare(PostValue post) {
        // A case-sensitive substring test, so twitter.com anywhere in the link counts.
        return post.getLink().contains("twitter.com");
    }

    @Override
    public void postWithDialog(final PostValue postValue) throws Exception {
        String url = postValue.getLink();
        // The tweet id is the text after the last slash, e.g. a link ending in /status/123 gives
        // 123; Long.parseLong throws NumberFormatException when that text is not numeric, such as
        // after a trailing slash.
        String id = url.substring(url.lastIndexOf("/") + 1, url.length());
        // The tweet is retweeted directly with no dialog; the outcome reaches only ShareTracker
        // and the debug log.
        TwitterCore.getInstance().getApiClient().getStatusesService().retweet(Long.parseLong(id), null).enqueue(new Callback<Tweet>() {
            @Override
            public void success(Result<Tweet> result) {
                ShareTracker.trackRepost(account.getId(), postValue, activity);
                if (SocialManager.isDebuggable())
                    Log.d("TW_SUCCESS", result.data.idStr);
            }

            @Override
            public void failure(TwitterException exception) {
                ShareTracker.trackRepostError(account.getId(), postValue, exception, activity);
                if (SocialManager.isDebuggable())
                    Log.d("TW_ERROR", exception.toString());
            }
        });
    }

    @Override
    public void fetchUser(final SocialManager.SocialCallback callback) {
        // Asks for the account with the email included, so setEmail below has it to use.
        TwitterCore.getInstance().getApiClient().getAccountService().verifyCredentials(false, true, true).enqueue(new Callback<User>() {
            @Override
            public void success(Result<User> userResult) {
                TwitterUser user = new TwitterUser();
                // The numeric id is stored as decimal text, the form the constructor parses back
                // with Long.valueOf for the session.
                user.setUserId(String.valueOf(userResult.data.id));
                user.setUserAvatar(userResult.data.profileImageUrl);
                user.setUserName(userResult.data.name);
                user.setEmail(userResult.data.email);
                user.setScreenName(userResult.data.screenName);
                user.setLocation(userResult.data.location);
                user.setDescription(userResult.data.description);
                // The user is saved to its preferences and to account storage before onAuthSuccess,
                // so listeners read the stored state.
                user.saveUser(activity);
                account.setUser(user);
                SocialRegistry.getInstance(activity).getStorage().save(account);
                if (SocialManager.isDebuggable())
                    Log.d("TW_USER_SAVED", user.toString());
                // Login is tracked with account.getId() here, not a literal number.
                ShareTracker.trackLogin(account.getId(), activity);
                callback.onAuthSuccess(account);
            }

            @Override
            public void failure(TwitterException exception) {
                ShareTracker.trackLoginError(account.getId(), exception, activity);
                // On failure the stored account is left unchanged.
                callback.onAuthFailure(account, exception);
            }
        });
    }
}
