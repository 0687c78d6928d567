package com.zalvara.android;

import android.app.Application;
import android.content.Context;

/**
 * The app's Application: keeps the process-wide instance and its context for the code that has
 * no Context of its own.
 */
public class MyApplication extends Application {

    private static MyApplication instance;

    /** Set when the member opens refine on a list, so the list knows its filters were touched. */
    private boolean filterSelected;

    public void setFilterSelected(boolean filterSelected) {
        this.filterSelected = filterSelected;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
