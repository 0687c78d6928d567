package navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import com.zalvara.android.ui.chat.member_chat.PrivateChatActivity
import java.io.Serializable

/**
 * Carries out a card's or a screen's chat action: the action's data (memberlogin, display name,
 * photo and online status, parent_source...) become the extras of the member's chat screen.
 */
object ActionNavigator {

    /** Opens the chat; with finishCurrent the calling activity closes behind it. */
    fun navigate(context: Context, params: Map<String, Any?>, finishCurrent: Boolean) {
        val intent = Intent(context, PrivateChatActivity::class.java)
        intent.putExtras(toBundle(params))
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        if (finishCurrent && context is Activity) context.finish()
    }

    /** Values of the kinds a chat's extras hold; anything else goes as its text. Nulls are left out. */
    private fun toBundle(params: Map<String, Any?>): Bundle = Bundle().apply {
        params.forEach { (key, value) ->
            when (value) {
                null -> {}
                is String -> putString(key, value)
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Boolean -> putBoolean(key, value)
                is Double -> putDouble(key, value)
                is Bundle -> putBundle(key, value)
                is Parcelable -> putParcelable(key, value)
                is Serializable -> putSerializable(key, value)
                else -> putString(key, value.toString())
            }
        }
    }
}
