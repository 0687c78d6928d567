/*
 * Builds app-wide objects from a Context or from other objects: Android-backed device-info,
 * resource, preference and string providers, the coroutine dispatcher set, a main-thread Handler,
 * a time provider and a logger. Most methods construct something new on each call, while the time,
 * logger and preference-util methods hand back an object they do not construct here.
 */
package app.di

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.PreferenceUtil
import com.zalvara.android.utils.AppCoroutineDispatchers
import com.zalvara.android.utils.stringloader.IStringLoader
import com.zalvara.android.utils.stringloader.StringLoader
import executors.AppExecutors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.asCoroutineDispatcher

class AppProvidersModule {

    fun provideDeviceInfoProvider(context: Context): deviceinfo.DeviceInfoProvider {
        return deviceinfo.AndroidDeviceInfoProvider(context)
    }

    fun provideResourceProvider(context: Context): resources.ResourceProvider {
        return resources.AndroidResourceProvider(context)
    }

    fun providePreferenceHelper(context: Context): IPreferenceHelper {
        return AppPreferenceHelper(context)
    }

    /**
     * io, disk and main wrap the networkIO, diskIO and mainThread executors, while default is
     * kotlinx's Dispatchers.Default. All four are passed by position, so this order must match
     * AppCoroutineDispatchers' constructor.
     */
    fun provideCoroutineDispatchers(appExecutors: AppExecutors): AppCoroutineDispatchers {
        val io = appExecutors.networkIO().asCoroutineDispatcher()
        val disk = appExecutors.diskIO().asCoroutineDispatcher()

        val default = Dispatchers.Default
        val main = appExecutors.mainThread().asCoroutineDispatcher()

        return AppCoroutineDispatchers(io, disk, default, main)
    }

    fun providePreferenceUtil(context: Context): PreferenceUtil {
        return PreferenceUtil.getInstance(context)
    }

    /**
     * Builds a new Handler on the main looper each call, so posted work runs on the main thread.
     */
    fun provideMainHandler(): Handler {
        return Handler(Looper.getMainLooper())
    }

    /**
     * Returns the SystemTimeProvider object itself, so every call gives the same instance.
     */
    fun provideSharedInstance(): timeprovider.TimeProvider {
        return systemtime.SystemTimeProvider
    }

    fun provideStringLoader(context: Context): IStringLoader {
        return StringLoader(context)
    }

    /**
     * Returns its argument unchanged, typed as Logger.
     */
    fun provideLogger(logger: applogger.AppLogger): logging.Logger {
        return logger
    }

}
