/*
 * The dialog is built only from its arguments Bundle. create fills it through arguments, which
 * packs the profile data into one parcelable and the gamification flag into a boolean.
 * onViewCreated injects the payments launcher first, then reads both values back and binds the
 * views. View plans dismisses the dialog before starting the payment flow, while close only
 * dismisses it.
 */
package com.zalvara.android.ui.matches.upgrade_to_premium

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.di.InjectorHolder
import com.assameseshaadi.android.R
import com.bumptech.glide.Glide
import com.zalvara.android.model.PaymentReferralModel
import com.zalvara.android.model.PremiumPitchProfileData
import payments.PaymentsFlowLauncher
import javax.inject.Inject

/**
 * The premium pitch opened from a relationship CTA that needs Premium: the profile's photo and
 * name, a title worded for its gender, and View plans, which opens the payment screens with the
 * pitch's referral. With photo gamification allowed, a hint to add a photo is shown as well.
 */
open class NewPremiumPitch : DialogFragment() {

    /**
     * This field is set by the injector call at the start of onViewCreated and is read only inside
     * the View plans click listener.
     */
    @Inject
    lateinit var paymentsFlowLauncher: PaymentsFlowLauncher

    /** The title for a female profile, then for a male one. */
    protected open val titles = R.string.premium_pitch_title_female to R.string.premium_pitch_title_male

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_new_premium_pitch, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        InjectorHolder.injector.injectNewPremiumPitch(this)
        val args = requireArguments()
        // If the data argument is missing, the view stays as inflated: nothing is bound and no
        // click listener is set.
        val data = args.getParcelable<PremiumPitchProfileData>(ARG_DATA) ?: return
        // Only "male", in any letter case, counts as male, so "MALE" picks the male placeholder
        // and title. Every other value, including a missing gender, gets the female ones.
        val male = "male".equals(data.gender, ignoreCase = true)
        val placeholder = if (male) R.drawable.inbox_male_pp else R.drawable.inbox_female_pp
        // The placeholder doubles as the error image, so a missing or failed photo still shows the
        // gendered placeholder.
        Glide.with(this).load(data.profilePic).placeholder(placeholder).error(placeholder)
            .into(view.findViewById<ImageView>(R.id.img_pitch_profile))
        view.findViewById<TextView>(R.id.txt_pitch_name).text = data.displayName
        // The titles pair is ordered female first, then male. Subclasses can override it to reword
        // both titles.
        view.findViewById<TextView>(R.id.txt_pitch_title).setText(if (male) titles.second else titles.first)
        // getBoolean returns false when the key is absent, so the hint stays hidden unless the
        // flag was set.
        view.findViewById<View>(R.id.txt_pitch_photo_hint).visibility =
            if (args.getBoolean(ARG_PHOTO_GAMIFICATION)) View.VISIBLE else View.GONE
        view.findViewById<View>(R.id.btn_pitch_view_plans).setOnClickListener {
            dismiss()
            paymentsFlowLauncher.launch(requireActivity(), data.paymentSource, data.paymentReferralModel, data.memberLogin)
        }
        view.findViewById<View>(R.id.btn_pitch_close).setOnClickListener { dismiss() }
    }

    companion object {
        /**
         * These keys are shared by arguments, which writes them, and onViewCreated, which reads
         * them.
         */
        internal const val ARG_DATA = "pitch_data"
        internal const val ARG_PHOTO_GAMIFICATION = "allow_profile_photo_gamification"

        internal fun arguments(
            paymentReferralModel: PaymentReferralModel, name: String, gender: String?, premiumIntent: String,
            image: String?, memberlogin: String, allowProfilePhotoGamification: Boolean
        ) = Bundle().apply {
            // A null gender is stored as an empty string, which onViewCreated treats as not male.
            putParcelable(ARG_DATA, PremiumPitchProfileData(memberlogin, name, image, gender.orEmpty(), paymentReferralModel, premiumIntent))
            putBoolean(ARG_PHOTO_GAMIFICATION, allowProfilePhotoGamification)
        }

        /**
         * create is the way to build the dialog with its arguments. The photo hint is off unless
         * the caller asks for it.
         */
        fun create(
            paymentReferralModel: PaymentReferralModel, name: String, gender: String?, premiumIntent: String,
            image: String?, memberlogin: String, allowProfilePhotoGamification: Boolean = false
        ): NewPremiumPitch = NewPremiumPitch().apply {
            arguments = arguments(paymentReferralModel, name, gender, premiumIntent, image, memberlogin, allowProfilePhotoGamification)
        }
    }
}
