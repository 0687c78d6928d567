/*
 * Shows a bottom sheet pitching a paid plan, filled from a PremiumPitchProfileData that
 * getInstance packs into the fragment arguments. onCreate sets the style and injects
 * paymentsFlowLauncher, and onCreateView inflates the layout into sceneRoot. onViewCreated then
 * reads the arguments, fills the texts and photo, and wires the buttons. Viewing the plan launches
 * payment and then calls onViewPlanCallback, while cancelling calls cancelListener; both dismiss
 * the sheet. The callbacks are plain fields that the host sets on the instance.
 */
package com.zalvara.android.ui.inbox.stack.premiumpitch

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.fragment.app.DialogFragment
import com.assameseshaadi.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalvara.android.model.PaymentReferralModel
import com.zalvara.android.model.PremiumPitchProfileData
import com.zalvara.android.utils.extensions.getVectorDrawable
import com.zalvara.android.utils.transformation.CircleCropTransformation
import com.squareup.picasso.Picasso
import app.di.InjectorHolder
import textformat.TextFormatUtils
import payments.PaymentsFlowLauncher
import javax.inject.Inject

class FirstAcceptPremiumPitchForStack : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView and read throughout onViewCreated; since it is lateinit, any use
     * before onCreateView throws.
     */
    lateinit var sceneRoot: ViewGroup

    @Inject
    lateinit var paymentsFlowLauncher: PaymentsFlowLauncher
    /**
     * Runs after the payment launch attempt and before dismiss, even when no profile data was
     * found.
     */
    var onViewPlanCallback : (() -> Unit )? = null
    var cancelListener: (() -> Unit)? = null

    // Draws every '*' in the text with the asterisk drawable.
    private fun getMasked(phone: String): SpannableString {
        val text = SpannableString(phone)
        var offset = 0
        phone.toCharArray().forEach { value ->
            val lowerOffset = offset + 1
            // A new span is built per character because setting the same span object again moves
            // it rather than adding a second range.
            val imageSpan = ImageSpan(requireContext(), R.drawable.ic_astrick, DynamicDrawableSpan.ALIGN_BASELINE)
            // For "+91-78********" the first '*' sits at index 6, so eight spans cover 6..7
            // through 13..14.
            if ("*" == value.toString()) {
                text.setSpan(imageSpan, offset, lowerOffset, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            offset = lowerOffset
        }
        return text
    }

    private fun makeContactSubHeadingText(gender: String, context: Context): String {
        // Matching ignores case; any other value, empty included, picks the female text.
        return if ("male".equals(gender, true)) {
            context.getString(R.string.upgrade_card_info_contact_directly_male)
        } else {
            context.getString(R.string.upgrade_card_info_contact_directly_female)
        }
    }


    companion object {
        const val ARG_PITCH_DATA_HOLDER = "BundleArgPitchDataHolder"
        /**
         * Packs every input into one PremiumPitchProfileData under ARG_PITCH_DATA_HOLDER, with
         * memberLogin first in the constructor order; the callbacks are not included and must be
         * set on the returned instance.
         */
        fun getInstance(
            paymentReferralModel: PaymentReferralModel,
            displayName: String,
            gender: String,
            paymentSource: String,
            profilePic: String?,
            memberLogin: String
        ): FirstAcceptPremiumPitchForStack {
            return FirstAcceptPremiumPitchForStack().apply {
                arguments = Bundle().apply {
                    putParcelable(
                        ARG_PITCH_DATA_HOLDER,
                        PremiumPitchProfileData(
                            memberLogin,
                            displayName,
                            profilePic,
                            gender,
                            paymentReferralModel,
                            paymentSource
                        )
                    )
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why it is called in onCreate.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.ConnectBottomSheetTheme)
        InjectorHolder.injector.inject(this@FirstAcceptPremiumPitchForStack)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        sceneRoot = inflater.inflate(
            R.layout.layout_first_premium_pitch_for_stack,
            container,
            false
        ) as ViewGroup
        return sceneRoot
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the arguments are missing; later uses are null-safe, and the header then
        // formats a null name.
        val profileData = arguments?.getParcelable<PremiumPitchProfileData>(ARG_PITCH_DATA_HOLDER)
        val footerText = TextFormatUtils.formatFooter(requireContext())
        if (footerText.isNullOrBlank()) {
            sceneRoot.findViewById<TextView>(R.id.tv_footer).visibility = View.GONE
        } else {
            sceneRoot.findViewById<TextView>(R.id.tv_footer).text = footerText
        }
        sceneRoot.findViewById<TextView>(R.id.tv_header)
            .text = getString(
            R.string.tv_header_first_accept_premium_pitch_stack,
            profileData?.displayName
        )
        // A missing gender falls back to "male" here, giving the male sub-heading.
        sceneRoot.findViewById<TextView>(R.id.tv_sub_header).text =
            makeContactSubHeadingText(
                profileData?.gender ?: "male",
                sceneRoot.findViewById<TextView>(R.id.tv_sub_header).context
            )
        sceneRoot.findViewById<TextView>(R.id.tv_mobile_no).text =
            getMasked("+91-78" + "*".repeat(8))
        sceneRoot.findViewById<AppCompatButton>(R.id.cpb_view_plan)
            .setOnClickListener {
                // Without profile data the payment flow is skipped, but the callback and dismiss
                // still run.
                if (profileData != null) {
                    paymentsFlowLauncher.launch(
                        activity = requireActivity(),
                        paymentSource = profileData.paymentSource,
                        paymentReferralModel = profileData.paymentReferralModel
                    )
                }
                onViewPlanCallback?.invoke()
                dismiss()
            }
        sceneRoot.findViewById<ImageView>(R.id.iv_cancel)
            .setOnClickListener {
                cancelListener?.invoke()
                dismiss()
            }

        // Here a null gender compares unequal, so the female placeholder is picked, unlike the
        // sub-heading default.
        val placeholder = if (profileData?.gender.equals("male", true)) {
            requireContext().getVectorDrawable(R.drawable.ic_male_round_placeholder_56dp)
        } else {
            requireContext().getVectorDrawable(R.drawable.ic_female_round_placeholder_56dp)
        }

        // The same placeholder covers both loading and failure, and the photo is circle-cropped.
        Picasso.with(context)
            .load(profileData?.profilePic)
            .placeholder(placeholder)
            .transform(CircleCropTransformation(200, 1))
            .error(placeholder)
            .into(sceneRoot.findViewById<ImageView>(R.id.iv_profile_pic))

    }
}
