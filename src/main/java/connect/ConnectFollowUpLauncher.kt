package connect

import android.content.Intent
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.assameseshaadi.android.R
import com.zalvara.android.ui.chat.member_chat.PrivateChatActivity
import javax.inject.Inject

/**
 * What follows a successful connect from a list: the member is offered to write to the profile
 * right away. Accepting opens the chat with that profile; [source] goes along as the chat's
 * source. Nothing is shown while [host] is not added or its state is saved.
 */
class ConnectFollowUpLauncher @Inject constructor() {

    fun onConnected(profileId: String, fragmentManager: FragmentManager, host: Fragment, source: String?) {
        if (!host.isAdded || fragmentManager.isStateSaved) return
        val context = host.requireContext()
        AlertDialog.Builder(context)
            .setTitle(R.string.connect_follow_up_title)
            .setMessage(R.string.connect_follow_up_message)
            .setPositiveButton(R.string.connect_follow_up_write) { _, _ ->
                val intent = Intent(context, PrivateChatActivity::class.java)
                intent.putExtra("profile_id", profileId)
                intent.putExtra("source", source.orEmpty())
                host.startActivity(intent)
            }
            .setNegativeButton(R.string.connect_follow_up_later, null)
            .show()
    }
}
