// Stand-in for the Facebook Android SDK's FacebookSdk (com.facebook.android:facebook-core, which no
// registry here serves): only the application context that the app reads from it.
package com.facebook;

import android.content.Context;

public final class FacebookSdk {
    private FacebookSdk() {
    }

    /** The running application, as the process knows it. */
    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("No application is running", e);
        }
    }
}
