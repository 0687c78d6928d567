package com.zalvara.android.data.network.models.prompt;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The offer that the banner prompt names: its code and its details. */
public class PromptResponseData {
    @SerializedName("offer_code")
    public String offerCode;

    @SerializedName("offer_details")
    public List<OfferDetail> offerDetails;
}
