package com.zalvara.android.data.network;

import android.content.Context;
import android.text.TextUtils;

import com.zalvara.android.data.network.models.createShortListId.CreateListData;
import com.zalvara.android.data.network.models.shortListIdSOA.ShortListIdModel;
import com.zalvara.android.data.network.models.soaError.ErrorShortCodeModel;
import com.zalvara.android.data.network.soa_api.base.BaseAPI;
import com.zalvara.android.data.preference.PreferenceUtil;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/**
 * One request to the member's services (shortlists, error short codes), answered to [listener] on
 * the main thread. The member is [memberLogin], or the signed-in member when it is empty; [params]
 * go in the query.
 */
public class SOARequestHandler {

    /** The answer of a request: the response (its body typed as the request's model) or the failure. */
    public interface RetrofitResponseListener<T> {
        void onResponse(Call<T> call, Response<T> response);

        void onFailure(Call<T> call, Throwable t);
    }

    interface Service {
        @GET("/api/shortlist/{memberlogin}/lists")
        Call<ShortListIdModel> shortLists(@Path("memberlogin") String memberLogin, @HeaderMap Map<String, String> headers);

        @POST("/api/shortlist/{memberlogin}/lists")
        Call<CreateListData> createShortList(@Path("memberlogin") String memberLogin, @HeaderMap Map<String, String> headers,
                                             @Body CreateListData body);

        @GET("/api/error-short-codes")
        Call<ErrorShortCodeModel> errorShortCodes(@HeaderMap Map<String, String> headers, @QueryMap Map<String, String> params);
    }

    private final Service service;
    private final PreferenceUtil prefs;
    private final String memberLogin;
    private final Map<String, String> params;
    private final RetrofitResponseListener<Object> listener;

    public SOARequestHandler(Context context, String memberLogin, Map<String, String> params,
                             RetrofitResponseListener<Object> listener) {
        this.service = BaseAPI.create(context, Service.class);
        this.prefs = PreferenceUtil.getInstance(context);
        this.memberLogin = TextUtils.isEmpty(memberLogin) ? prefs.getMemberLogin() : memberLogin;
        this.params = params == null ? new HashMap<>() : params;
        this.listener = listener;
    }

    /** The member's shortlists. */
    public void callShortListId() {
        send(service.shortLists(memberLogin, BaseAPI.getHeader(prefs)));
    }

    /** Creates the shortlist that [model] names. */
    public void createShortListId(CreateListData model) {
        send(service.createShortList(memberLogin, BaseAPI.getHeader(prefs), model));
    }

    /** The texts of the error short codes, unless the "version" param is already the server's. */
    public void getErrorShortCode() {
        send(service.errorShortCodes(BaseAPI.getHeader(prefs), params));
    }

    @SuppressWarnings("unchecked")
    private void send(Call<?> call) {
        Call<Object> c = (Call<Object>) call;
        c.enqueue(new Callback<Object>() {
            @Override
            public void onResponse(Call<Object> call, Response<Object> response) {
                listener.onResponse(call, response);
            }

            @Override
            public void onFailure(Call<Object> call, Throwable t) {
                listener.onFailure(call, t);
            }
        });
    }
}
