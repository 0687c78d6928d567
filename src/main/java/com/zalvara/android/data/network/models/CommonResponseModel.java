package com.zalvara.android.data.network.models;

import com.google.gson.annotations.SerializedName;

/** The server's plain acknowledgement: a status and a message. */
public class CommonResponseModel {
    @SerializedName("status")
    public String status;

    @SerializedName("message")
    public String message;
}
