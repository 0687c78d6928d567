package journey

import com.zalvara.android.tracking.LaunchType

/** How the current launch came about; the launching screen sets it. Direct until told otherwise. */
object LaunchTracking {
    @Volatile
    private var launchType = LaunchType.DIRECT

    fun launchType(): LaunchType = launchType

    fun setLaunchType(type: LaunchType) {
        launchType = type
    }
}
