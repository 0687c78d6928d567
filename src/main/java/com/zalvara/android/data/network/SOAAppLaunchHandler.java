/*
 * Posts the stored member login and push token to the device-token endpoint and hands the raw
 * Retrofit outcome to the caller's listener. sendTokenToServer reads both values from
 * PreferenceUtil when it is called. It builds a fresh client through BaseAPI and enqueues the
 * call, and the anonymous Callback forwards whatever comes back unchanged.
 */
package com.zalvara.android.data.network;

import android.content.Context;

import com.zalvara.android.data.network.soa_api.base.BaseAPI;
import com.zalvara.android.data.preference.PreferenceUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;

/** The app-launch call that registers this device's push token (the stored "gcm_registration_id"). */
public class SOAAppLaunchHandler {

    /**
     * Every HTTP response arrives at onResponse, error statuses included, because nothing checks
     * isSuccessful first. onFailure gets only errors where no response was read, such as network
     * or conversion failures.
     */
    public interface RetrofitResponseListener<T> {
        void onResponse(Response<T> response);

        void onFailure(Throwable t);
    }

    interface Service {
        @POST("/api/device-token")
        Call<Object> sendToken(@HeaderMap Map<String, String> headers, @Body Map<String, String> body);
    }

    private final Context context;
    private final RetrofitResponseListener<Object> listener;

    public SOAAppLaunchHandler(Context context, RetrofitResponseListener<Object> listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * Both values are read at call time rather than at construction, so a token stored after the
     * handler was built is still the one sent.
     */
    public void sendTokenToServer() {
        PreferenceUtil prefs = PreferenceUtil.getInstance(context);
        Map<String, String> body = new HashMap<>();
        body.put("memberlogin", prefs.getMemberLogin());
        body.put("token", prefs.getPreference("gcm_registration_id"));
        BaseAPI.create(context, Service.class).sendToken(BaseAPI.getHeader(prefs), body).enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                listener.onResponse(response);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                listener.onFailure(t);
            }
        });
    }
}
