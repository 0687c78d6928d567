/*
 * Sends the member's banner requests and sorts each answer into one of three listener callbacks.
 * Both public methods build a Retrofit call from the member login and session headers of the
 * shared PreferenceUtil, then hand it to send. send enqueues the call and casts a successful body
 * to the listener's type T. A refused request goes through parseError, which turns the error body
 * into SOARecommendationModel.Error; a call that fails outright goes straight to onApiFailed.
 * Nothing checks T against the endpoint's model, so the caller must choose T to match the method
 * it calls.
 */
package com.zalvara.android.data.network;

import com.google.gson.Gson;
import com.zalvara.android.MyApplication;
import com.zalvara.android.data.network.models.SOARecommendationModel;
import com.zalvara.android.data.network.models.prompt.PromptResponse;
import com.zalvara.android.data.network.soa_api.base.BaseAPI;
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.PagesResponse;
import com.zalvara.android.data.preference.PreferenceUtil;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * The member's listing requests, answered to [listener] on the main thread: the parsed body, the
 * server's error for a refused request, or the failure of the call.
 */
public class ZalvaraNetworkManager<T> {

    /**
     * For each request exactly one of these three runs, since Retrofit calls either onResponse or
     * onFailure and onResponse takes exactly one branch.
     */
    public interface RetrofitResponseListener<T> {
        void onSuccessResponse(T response);

        void onFailureResponse(SOARecommendationModel.Error error);

        void onApiFailed(Throwable throwable);
    }

    interface Service {
        @GET("/api/pages/{memberlogin}/banner-profiles")
        Call<PagesResponse> bannerProfiles(@Path("memberlogin") String memberLogin,
                                           @HeaderMap Map<String, String> headers,
                                           @QueryMap Map<String, String> params);

        @GET("/api/promotions/{memberlogin}/banner-prompt")
        Call<PromptResponse> bannerPrompt(@Path("memberlogin") String memberLogin,
                                          @HeaderMap Map<String, String> headers);
    }

    private final PreferenceUtil prefs;
    private final RetrofitResponseListener<T> listener;

    public ZalvaraNetworkManager(PreferenceUtil prefs, RetrofitResponseListener<T> listener) {
        this.prefs = prefs;
        this.listener = listener;
    }

    /** The profiles of the matches banner, a page as [params] ask. */
    public void getBannerListingProfiles(Map<String, String> params) {
        send(service().bannerProfiles(prefs.getMemberLogin(), BaseAPI.getHeader(prefs), params));
    }

    /** The offer that the home screen's banner prompt names. */
    public void getBannerPrompt() {
        send(service().bannerPrompt(prefs.getMemberLogin(), BaseAPI.getHeader(prefs)));
    }

    /**
     * A new client is built for every request, and BaseAPI.create reads the base URL from the
     * settings each time, so a changed URL applies to the next call.
     */
    private Service service() {
        return BaseAPI.create(MyApplication.getAppContext(), Service.class);
    }

    @SuppressWarnings("unchecked")
    private void send(Call<?> request) {
        Call<Object> call = (Call<Object>) request;
        call.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                if (response.isSuccessful()) {
                    // The cast to T is unchecked at this point. If T does not match the endpoint's
                    // model (PagesResponse or PromptResponse), the failure shows only where the
                    // listener uses the value.
                    listener.onSuccessResponse((T) response.body());
                } else {
                    listener.onFailureResponse(parseError(response));
                }
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                listener.onApiFailed(t);
            }
        });
    }

    /**
     * Example: a 403 whose body is {"message":"Limit
     * reached","message_shortcode":"limit_exceeded"} yields code 403 with those texts. An empty
     * body makes fromJson return null, and invalid JSON throws, so both fall through to code 403
     * with the HTTP reason phrase as message.
     */
    private static SOARecommendationModel.Error parseError(Response<?> response) {
        try {
            // string() consumes the error body, so it cannot be read a second time after this.
            SOARecommendationModel.Error error = new Gson().fromJson(response.errorBody().string(), SOARecommendationModel.Error.class);
            if (error != null) {
                // Any code given in the body is replaced by the HTTP status.
                error.code = response.code();
                return error;
            }
        } catch (Exception ignored) {
        }
        return new SOARecommendationModel.Error(response.code(), response.message());
    }
}
