// Stand-in for Twitter Kit's com.twitter.sdk.android.core.TwitterApiClient. The Twitter API is not
// reachable from here, so every call it makes fails: enqueue delivers onFailure (hence the Twitter
// Callback's failure) on the main thread, and execute throws.
package com.twitter.sdk.android.core;

import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.models.Media;
import com.twitter.sdk.android.core.models.Tweet;
import com.twitter.sdk.android.core.models.User;
import com.twitter.sdk.android.core.services.AccountService;
import com.twitter.sdk.android.core.services.MediaService;
import com.twitter.sdk.android.core.services.StatusesService;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Timeout;
import retrofit2.Call;
import retrofit2.Response;

public class TwitterApiClient {
    TwitterApiClient() {
    }

    public StatusesService getStatusesService() {
        return new StatusesService() {
            @Override
            public Call<Tweet> update(String status, Long inReplyToStatusId, Boolean possiblySensitive,
                                      Double latitude, Double longitude, String placeId,
                                      Boolean displayCoordinates, Boolean trimUser, String mediaIds) {
                return new UnreachableCall<>("statuses/update.json");
            }

            @Override
            public Call<Tweet> retweet(Long id, Boolean trimUser) {
                return new UnreachableCall<>("statuses/retweet/" + id + ".json");
            }
        };
    }

    public MediaService getMediaService() {
        return new MediaService() {
            @Override
            public Call<Media> upload(RequestBody media, RequestBody mediaData, RequestBody additionalOwners) {
                return new UnreachableCall<>("media/upload.json");
            }
        };
    }

    public AccountService getAccountService() {
        return new AccountService() {
            @Override
            public Call<User> verifyCredentials(Boolean includeEntities, Boolean skipStatus, Boolean includeEmail) {
                return new UnreachableCall<>("account/verify_credentials.json");
            }
        };
    }

    /** A call to an endpoint that can't be reached from here. */
    private static final class UnreachableCall<T> implements Call<T> {
        private final String path;
        private boolean executed;
        private boolean canceled;

        UnreachableCall(String path) {
            this.path = path;
        }

        private IOException failure() {
            return new IOException("The Twitter API is not reachable (" + path + ")");
        }

        @Override
        public Response<T> execute() throws IOException {
            executed = true;
            throw failure();
        }

        @Override
        public void enqueue(final retrofit2.Callback<T> callback) {
            executed = true;
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onFailure(UnreachableCall.this, failure());
                }
            });
        }

        @Override
        public boolean isExecuted() {
            return executed;
        }

        @Override
        public void cancel() {
            canceled = true;
        }

        @Override
        public boolean isCanceled() {
            return canceled;
        }

        @Override
        public Call<T> clone() {
            return new UnreachableCall<>(path);
        }

        @Override
        public Request request() {
            return new Request.Builder().url("https://api.twitter.com/1.1/" + path).build();
        }

        @Override
        public Timeout timeout() {
            // Always Timeout.NONE in this stub; a Retrofit call gives the timeout of its
            // underlying OkHttp call.
            return Timeout.NONE;
        }
    }
}
