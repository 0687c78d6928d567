package com.zalvara.android.data.network.models.fcm;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.Map;

/**
 * One push message as the server sends it under "notification_data": its type ("EOI", "ACC",
 * "CHAT", ...), texts, the member it is about (pid), where it lands, how it is shown (style and
 * channel) and its tracking values (track "2" asks for delivery tracking, evt_ref, tid, amplified).
 */
public class FCMMessageModel {
    @SerializedName("type")
    private String type;
    @SerializedName("title")
    private String title;
    @SerializedName("message")
    private String message;
    /** The photo of the member the message is about, shown as the large icon. */
    @SerializedName("image")
    private String image;
    @SerializedName("pid")
    private String pid;
    @SerializedName("tid")
    private String tid;
    @SerializedName("evt_ref")
    private String evtRef;
    @SerializedName("track")
    private String track;
    @SerializedName("amplified")
    private boolean amplified;
    /** "bigPicture" shows extras' "big_picture" image expanded; anything else shows big text. */
    @SerializedName("style")
    private String style;
    @SerializedName("extras")
    private Map<String, Object> extras = new HashMap<>();
    @SerializedName("url")
    private String url;
    /** "N" opens url inside the app; anything else opens it outside. */
    @SerializedName("is_external_landing")
    private String isExternalLanding;
    @SerializedName("back_landing")
    private String backLanding;
    @SerializedName("redirect_page")
    private String redirectPage;
    @SerializedName("channel_id")
    private String channelId;
    @SerializedName("channel_name")
    private String channelName;
    /** "min", "low", "default", "high" or "max". */
    @SerializedName("channel_priority")
    private String channelPriority;

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getImage() {
        return image;
    }

    public String getPid() {
        return pid;
    }

    public String getTid() {
        return tid;
    }

    public String getEvtRef() {
        return evtRef;
    }

    public String getTrack() {
        return track;
    }

    public boolean getAmplified() {
        return amplified;
    }

    public String getStyle() {
        return style;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    public String getUrl() {
        return url;
    }

    public String getIsExternalLanding() {
        return isExternalLanding;
    }

    public String getBackLanding() {
        return backLanding;
    }

    public String getRedirectPage() {
        return redirectPage;
    }

    public String getChannelId() {
        return channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getChannelPriority() {
        return channelPriority;
    }
}
