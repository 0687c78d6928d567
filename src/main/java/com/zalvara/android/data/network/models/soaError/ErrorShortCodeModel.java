/*
 * Gson model of the error short-code feed. Data carries the feed's version and a map from each
 * short code to a MessageFeed, whose default entry holds the header and message text. Any level
 * can be null when the JSON omits it, so readers must check data, the map and the default entry in
 * turn.
 */
package com.zalvara.android.data.network.models.soaError;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

/**
 * The server's texts for its error short codes: {"data": {"version": "3", "message_feed":
 * {"CODE": {"default": {"header": ..., "message": ...}}}}}.
 */
public class ErrorShortCodeModel {
    @SerializedName("data")
    private Data data;

    public Data get_data() {
        return data;
    }

    public static class Data {
        @SerializedName("version")
        private String version;

        /**
         * Keys are the short codes as the server spells them; a code missing from the map has no
         * text.
         */
        @SerializedName("message_feed")
        private Map<String, MessageFeed> messageFeed;

        public String get_version() {
            return version;
        }

        public Map<String, MessageFeed> get_messageFeed() {
            return messageFeed;
        }
    }

    public static class MessageFeed {
        /**
         * default is a Java keyword, so the field takes another name and SerializedName maps it to
         * the JSON key.
         */
        @SerializedName("default")
        private Message defaultMessage;

        public Message get_default() {
            return defaultMessage;
        }
    }

    public static class Message {
        @SerializedName("header")
        private String header;

        @SerializedName("message")
        private String message;

        public String get_header() {
            return header;
        }

        public String get_message() {
            return message;
        }
    }
}
