/*
 * Reads the profile id, name and gender from the arguments that create stores, words the question
 * from them and returns an alert dialog. Only the positive button acts: it asks the relationship
 * repository for a remind action on the profile, tagged with a journey whose source is this
 * dialog's constant. Cancel closes without calling anything.
 */
package com.zalvara.android.ui.relationship.remind

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import app.di.InjectorHolder
import app.relationship.RelationshipRepository
import com.assameseshaadi.android.R
import com.zalvara.android.model.relationship.ACTIONS
import com.zalvara.android.model.relationship.MetaKey
import journey.EventJourney
import javax.inject.Inject

/**
 * Asks a member whom the profile's preferences filter out whether to remind the profile anyway.
 * Remind sends the reminder; the profile's name and gender word the question.
 */
class FilteredOutRemindDialogFragment : DialogFragment() {

    /**
     * Set by the injector call at the start of onCreateDialog, before any button can use it.
     */
    @Inject
    lateinit var relationshipRepository: RelationshipRepository

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        InjectorHolder.injector.injectFilteredOutRemindDialog(this)
        val args = requireArguments()
        val profileId = args.getString(ARG_PROFILE_ID).orEmpty()
        // Any gender but "male", in any case, picks the female text: "MALE" gives male, while a
        // missing gender or "F" gives female.
        val female = !"male".equals(args.getString(ARG_GENDER), ignoreCase = true)
        val message = getString(
            if (female) R.string.filtered_out_remind_message_female else R.string.filtered_out_remind_message_male,
            args.getString(ARG_NAME).orEmpty()
        )
        // The same profile id is both the action's target and the meta key's id; a missing id
        // argument becomes an empty string.
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.filtered_out_remind_title)
            .setMessage(message)
            .setPositiveButton(R.string.filtered_out_remind_send) { _, _ ->
                relationshipRepository.performAction(
                    ACTIONS.REMIND, profileId,
                    MetaKey(EventJourney(source = SOURCE), profileId)
                )
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    companion object {
        private const val ARG_PROFILE_ID = "profile_id"
        private const val ARG_NAME = "name"
        private const val ARG_IMAGE_URL = "image_url"
        private const val ARG_GENDER = "gender"
        private const val SOURCE = "filtered_out_remind"

        fun create(profileId: String, name: String, imageUrl: String?, gender: String?) =
            FilteredOutRemindDialogFragment().apply {
                // Kept in a Bundle so the values survive the dialog being recreated.
                arguments = Bundle().apply {
                    putString(ARG_PROFILE_ID, profileId)
                    putString(ARG_NAME, name)
                    putString(ARG_IMAGE_URL, imageUrl)
                    putString(ARG_GENDER, gender)
                }
            }
    }
}
