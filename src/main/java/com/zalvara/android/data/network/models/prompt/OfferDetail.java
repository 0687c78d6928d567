package com.zalvara.android.data.network.models.prompt;

/** One part of an offer: its type (a discount, a free period...) and its value. */
public class OfferDetail {
    public String type;
    public String value;
}
