/*
 * One-shot observer of a profile's LiveData that shows the filtered-out remind dialog. The base
 * view manager registers it with the activity's lifecycle. On the first non-null profile it builds
 * the dialog from the event's profile id and the profile's display name, medium picture and
 * gender, then removes itself from the same LiveData it was given. Null emissions leave it
 * waiting.
 */
package com.zalvara.android.ui.relationship.views

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.zalvara.android.model.relationship.FilteredOutRemind
import com.zalvara.android.ui.profile.detail.data.Profile
import com.zalvara.android.ui.relationship.remind.FilteredOutRemindDialogFragment

class FilteredOutRemindObserver(
    private val event: FilteredOutRemind,
    private val viewManager: BaseRelationshipViewManager,
    private val data: LiveData<Profile>
) : Observer<Profile> {
    override fun onChanged(profile: Profile?) {
        profile?.let {
            FilteredOutRemindDialogFragment
                .create(
                    profileId = event.profileId,
                    name = profile.basic.displayName,
                    imageUrl = profile.photoDetails.displayPicture?.mediumImage,
                    gender = profile.basic.gender
                )
                .show(
                    (viewManager.mContext as AppCompatActivity)
                        .supportFragmentManager,
                    "Filtered Out Remind"
                )
            data.removeObserver(this)
        }
    }
}
