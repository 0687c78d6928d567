/*
 * Gson model of the banner pages answer. @SerializedName maps the snake_case JSON keys, and fields
 * without it use their own names as keys. Each element of data is one Page grouping four nested
 * objects. A nested object stays null when its key is missing.
 */
package com.zalvara.android.data.network.soa_api.pages.premiumbanner.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/** A page of banner profiles: each with why it is shown, its account, basics and photos. */
public class PagesResponse {
    /**
     * Starts as an empty list, so an answer without a data key gives an empty list instead of
     * null.
     */
    public List<Page> data = new ArrayList<>();

    public static class Page {
        @SerializedName("banner_details")
        public BannerDetails bannerDetails;
        public Account account;
        public Basic basic;
        @SerializedName("photo_details")
        public PhotoDetails photoDetails;
    }

    public static class BannerDetails {
        @SerializedName("banner_type")
        public String bannerType;
        @SerializedName("action_date_uts")
        public String actionDateUts;
        @SerializedName("contact_partial")
        public String contactPartial;
    }

    public static class Account {
        public String memberlogin;
    }

    public static class Basic {
        public String username;
        @SerializedName("display_name")
        public String displayName;
        @SerializedName("first_name")
        public String firstName;
        @SerializedName("last_name")
        public String lastName;
        public String gender;
    }

    public static class PhotoDetails {
        public String status;
        /**
         * Same rule as data: empty when photo_details has no photos key.
         */
        public List<Photo> photos = new ArrayList<>();
    }

    public static class Photo {
        @SerializedName("domain_name")
        public String domainName;
        public String medium;
    }
}
