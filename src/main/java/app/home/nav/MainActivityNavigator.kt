/*
 * Injectable helper that supplies MainActivity's class and builds an explicit Intent for it from a
 * given Context.
 */
package app.home.nav

import android.content.Context
import android.content.Intent
import com.zalvara.android.ui.main.MainActivity
import javax.inject.Inject

class MainActivityNavigator @Inject constructor() {
    fun createMainActivityIntent(context: Context): Intent {
        return Intent(context, getMainActivityClass())
    }

    fun getMainActivityClass(): Class<MainActivity> {
        return MainActivity::class.java
    }
}
