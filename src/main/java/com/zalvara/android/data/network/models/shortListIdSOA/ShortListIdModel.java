package com.zalvara.android.data.network.models.shortListIdSOA;

import java.util.ArrayList;
import java.util.List;

/** The member's shortlists as the server lists them: {"data": {"lists": [...]}}. */
public class ShortListIdModel {
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        public List<ShortListlist> lists = new ArrayList<>();

        public List<ShortListlist> getLists() {
            return lists;
        }
    }
}
