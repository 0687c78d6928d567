package profilecard

import com.zalvara.android.model.relationship.ACTIONS

/** A parent screen told of each relationship action (connect, accept...) its pages dispatch. */
interface ParentActionDispatchListener {
    fun dispatchAction(action: ACTIONS)
}
