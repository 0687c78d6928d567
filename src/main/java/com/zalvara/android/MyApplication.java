package com.zalvara.android;

import android.app.Application;
import android.content.Context;

import app.di.InjectorHolder;
import rn0.ComponentProvider;
import setup.AppComponentInitializer;

/**
 * The app's Application: keeps the process-wide instance and its context for the code that has
 * no Context of its own, and builds the app's AppComponent.
 */
public class MyApplication extends Application implements ComponentProvider {

    private static MyApplication instance;

    /** The home screen's counts, as its last fetch left them. */
    private static final homecounts.CountModel countModel = new homecounts.CountModel();

    /** Set when the member opens refine on a list, so the list knows its filters were touched. */
    private boolean filterSelected;

    public void setFilterSelected(boolean filterSelected) {
        this.filterSelected = filterSelected;
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static homecounts.CountModel getCountModel() {
        return countModel;
    }

    /** The same counts, as the home tabs read them. */
    public static homecounts.CountModel getCounts() {
        return countModel;
    }

    public static Context getAppContext() {
        return instance.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        AppComponentInitializer.getInstance(this).init();
    }

    /** The app's graph, for screens that look their component up from a context. */
    @Override
    public Object getComponent() {
        return InjectorHolder.getInjector();
    }
}
