package com.zalvara.android.data.network;

import com.zalvara.android.MyApplication;
import com.zalvara.android.data.network.models.CommonResponseModel;
import com.zalvara.android.data.network.soa_api.base.BaseAPI;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/** The app's plain REST client for calls that need no session headers. */
public final class RetroFitRestClient {

    public interface Client {
        /** Records the member's notification setting (type, state, member and device). */
        @POST("/api/notification-state")
        Call<CommonResponseModel> trackNotificationState(@Body Map<String, String> params);
    }

    private RetroFitRestClient() {
    }

    public static Client getClient() {
        return BaseAPI.create(MyApplication.getAppContext(), Client.class);
    }
}
