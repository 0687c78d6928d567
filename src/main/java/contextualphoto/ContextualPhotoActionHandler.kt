package contextualphoto

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.ActionResponse

/** Reacts to a relationship action's result with the contextual photo prompt. */
object ContextualPhotoActionHandler {

    /** Only a successful connect with its response asks for a photo. */
    fun onActionResponse(
        resource: Resource<ActionResponse>,
        fragmentManager: FragmentManager,
        context: Context,
        launcher: ContextualPhotoLauncher,
        source: String,
    ) {
        val response = resource.data ?: return
        if (resource.status == Status.SUCCESS && response.actions == ACTIONS.CONNECT) {
            launcher.launch(fragmentManager, context, response.profileId, source)
        }
    }
}
