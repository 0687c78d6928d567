package com.zalvara.android.data.network.models.shortListIdSOA;

import com.google.gson.annotations.SerializedName;

/** One shortlist of the member: its id and name. */
public class ShortListlist {
    @SerializedName("listid")
    public String listid;

    @SerializedName("list_name")
    public String listName;

    public String getListid() {
        return listid;
    }
}
