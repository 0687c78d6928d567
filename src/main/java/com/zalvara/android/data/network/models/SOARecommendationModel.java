/*
 * Only the nested Error type lives here; Gson fills it from a refused request's body.
 */
package com.zalvara.android.data.network.models;

import com.google.gson.annotations.SerializedName;

/** The server's answers around recommendations; [Error] is its error body. */
public class SOARecommendationModel {
    public static class Error {
        @SerializedName("code")
        public int code;

        @SerializedName("message")
        public String message;

        @SerializedName("message_shortcode")
        public String messageShortcode;

        /**
         * Gson uses this constructor when it reads JSON, so code stays 0 if the body has none.
         */
        public Error() {
        }

        /**
         * messageShortcode stays null with this constructor.
         */
        public Error(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }
}
