package ap

import com.zalvara.android.data.preference.PreferenceUtil
import javax.inject.Inject

/** Which verification layer docks over the matches tab. */
abstract class DockLayerState

/** The member is not verified yet and has not seen the become-verified layer. */
object BecomeVerifiedState : DockLayerState()

/** The member verified the e-mail address and has not seen its confirmation layer. */
object EmailVerifiedState : DockLayerState()

/** No layer is due. */
object NoDockLayerState : DockLayerState()

/**
 * Decides the layer docked over the matches tab, once each: reading a state marks its layer as
 * shown, so the next call moves on. The e-mail confirmation comes first when both are due.
 */
class DockLayerLauncher @Inject constructor(private val preferenceUtil: PreferenceUtil) {

    fun getState(): DockLayerState = when {
        preferenceUtil.getBooleanPreference(EMAIL_VERIFIED) && !preferenceUtil.getBooleanPreference(EMAIL_LAYER_SHOWN) -> {
            preferenceUtil.setPreference(EMAIL_LAYER_SHOWN, true)
            EmailVerifiedState
        }
        !preferenceUtil.getBooleanPreference(VERIFIED_MEMBER) && !preferenceUtil.getBooleanPreference(BECOME_VERIFIED_LAYER_SHOWN) -> {
            preferenceUtil.setPreference(BECOME_VERIFIED_LAYER_SHOWN, true)
            BecomeVerifiedState
        }
        else -> NoDockLayerState
    }

    companion object {
        const val VERIFIED_MEMBER = "is_verified_member"
        const val EMAIL_VERIFIED = "is_email_verified"
        const val BECOME_VERIFIED_LAYER_SHOWN = "become_verified_layer_shown"
        const val EMAIL_LAYER_SHOWN = "email_verified_layer_shown"
    }
}
