package com.zalvara.android.data.network.models.createShortListId;

import com.google.gson.annotations.SerializedName;

/** A shortlist: its name as sent, its id as the server gave it. */
public class CreateShortListData {
    @SerializedName("list_name")
    public String listName;

    @SerializedName("id")
    public String id;

    public String getListName() {
        return listName;
    }

    public void setListName(String listName) {
        this.listName = listName;
    }

    public String getId() {
        return id;
    }
}
