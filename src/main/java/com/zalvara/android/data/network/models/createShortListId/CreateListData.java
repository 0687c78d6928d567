package com.zalvara.android.data.network.models.createShortListId;

/** The body of a shortlist creation, and the server's answer: the list under "data". */
public class CreateListData {
    public CreateShortListData data;

    public CreateShortListData getData() {
        return data;
    }

    public void setData(CreateShortListData data) {
        this.data = data;
    }
}
