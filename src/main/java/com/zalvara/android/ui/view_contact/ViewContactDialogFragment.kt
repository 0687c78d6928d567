/*
 * Inflates the contact layout, then in onViewCreated injects the repositories, decides access and,
 * when allowed, observes the profile's contact details for as long as the view lives. A success
 * fills the four contact fields and hides the status text; an error shows the server message or a
 * fallback. The outcome is kept in contactShown and handed to the result callback once, when the
 * view is destroyed.
 */
package com.zalvara.android.ui.view_contact

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.di.InjectorHolder
import com.assameseshaadi.android.R
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.utils.constants.AppConstants
import com.zalvara.android.model.relationship.MetaKey
import app.relationship.RelationshipRepository
import profiledetail.ProfileDetailRepository
import javax.inject.Inject

/**
 * Shows a profile's contact details (name, mobile, e-mail, time to call). Only premium members
 * (as the caller says, or as the saved membership says) and exclusive members may see them; any
 * other member is told to upgrade and nothing is fetched.
 * The result callback gets true once the details were shown, since viewing them changes the
 * relationship, and false otherwise.
 */
class ViewContactDialogFragment : DialogFragment() {

    @Inject
    lateinit var profileDetailRepository: ProfileDetailRepository

    @Inject
    lateinit var relationshipRepository: RelationshipRepository

    /**
     * Invoked from onDestroyView and then cleared, so it fires at most once.
     */
    private var resultCallback: ((Boolean) -> Unit)? = null
    private var onRequestSent: (() -> Unit)? = null
    private var metaKey: MetaKey? = null
    /**
     * Becomes true only on a success with data; it stays false on the upgrade path, on error, or
     * when the dialog closes before the data arrives.
     */
    private var contactShown = false

    fun setResultCallback(callback: (Boolean) -> Unit) {
        resultCallback = callback
    }

    /** Called once a verification request for the profile's number has gone out. */
    fun setOnRequestSent(callback: () -> Unit) {
        onRequestSent = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_view_contact, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Both repositories are usable only from this call on.
        InjectorHolder.injector.injectViewContactDialog(this)
        val args = requireArguments()
        val profileId = args.getString(PROFILE_ID).orEmpty()
        val message = view.findViewById<TextView>(R.id.txt_contact_message)
        view.findViewById<View>(R.id.btn_contact_close).setOnClickListener { dismiss() }
        // Any one source is enough, checked left to right with short-circuit: the argument, the
        // repository's current-member check, then the saved membership.
        val premium = args.getBoolean(IS_PREMIUM) || relationshipRepository.isCurrentMemberPremium() ||
            AppConstants.isPremium(requireContext())
        // Example: a member who is neither premium nor exclusive gets the upgrade text and returns
        // here, so nothing is fetched and contactShown stays false.
        if (!premium && !args.getBoolean(IS_EXCLUSIVE)) {
            message.setText(R.string.view_contact_upgrade)
            return
        }
        message.setText(R.string.view_contact_loading)
        // Tied to the view's lifecycle, so no update reaches a destroyed view.
        profileDetailRepository.getContactDetails(profileId).observe(viewLifecycleOwner) { resource ->
            when (resource?.status) {
                Status.SUCCESS -> resource.data?.let { contact ->
                    message.visibility = View.GONE
                    view.findViewById<TextView>(R.id.txt_contact_name).text = contact.name
                    view.findViewById<TextView>(R.id.txt_contact_mobile).text = contact.mobile
                    view.findViewById<TextView>(R.id.txt_contact_email).text = contact.email
                    view.findViewById<TextView>(R.id.txt_contact_call_time).text = contact.callTime
                    contactShown = true
                }
                // A success without data, a loading state or a null resource changes nothing,
                // leaving the loading text.
                Status.ERROR -> message.text = resource.message ?: getString(R.string.view_contact_error)
                else -> Unit
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Every way of closing destroys the view, so the callback hears the outcome whichever way
        // the dialog closes.
        resultCallback?.invoke(contactShown)
        resultCallback = null
    }

    companion object {
        private const val PROFILE_ID = "profile_id"
        private const val IS_EXCLUSIVE = "is_exclusive_user"
        private const val IS_PREMIUM = "is_current_premium_user"

        fun newInstance(profileId: String, metaKey: MetaKey, isExclusiveUser: Boolean, isCurrentPremiumUser: Boolean) =
            ViewContactDialogFragment().apply {
                this.metaKey = metaKey
                arguments = Bundle().apply {
                    putString(PROFILE_ID, profileId)
                    putBoolean(IS_EXCLUSIVE, isExclusiveUser)
                    putBoolean(IS_PREMIUM, isCurrentPremiumUser)
                }
            }
    }
}
