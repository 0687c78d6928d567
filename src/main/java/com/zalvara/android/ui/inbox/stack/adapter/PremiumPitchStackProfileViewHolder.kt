/*
 * Binds an UpgradePitch item in the stack inbox into a paid-plan pitch. It shows up to three
 * profile circles, an overflow count, a masked phone number and a title and button label that
 * depend on the count. Injection in init fills the preference helper and payments launcher before
 * any bind. "View Plan" starts the payments flow through the weakly held activity and then runs
 * onViewPlanCallback. "Cancel" runs cancelListener. Both callbacks are mutable vars, so they can
 * be set or replaced after construction.
 */
package com.zalvara.android.ui.inbox.stack.adapter

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ImageSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import databinding.PremiumPitchItemBinding
import app.di.InjectorHolder
import display.DisplayItem
import payments.PaymentsFlowLauncher
import textformat.TextFormatUtils
import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.getGender
import com.zalvara.android.ui.inbox.stack.UpgradePitch
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.utils.PaymentUtils
import com.zalvara.android.utils.extensions.loadCircularImageOfProfile
import com.zalvara.android.utils.extensions.loadCircularResImageOfProfile
import java.lang.ref.WeakReference
import javax.inject.Inject
import journey.EventJourney

/**
 * The activity is held only weakly, so this holder does not keep it alive; once it has been
 * collected, the payment launch is skipped.
 */
class PremiumPitchStackProfileViewHolder(
        private val rootItemView : PremiumPitchItemBinding, private val weakReference: WeakReference<AppCompatActivity>,
            var cancelListener: (() -> Unit)? = null,
            var onViewPlanCallback: (() -> Unit)? = null
)
    : StackInboxAdapterV3.StackProfileVH(rootItemView.root)  {

    private val TAG = "PPSPVH"
    @Inject lateinit var prefHelper : IPreferenceHelper
    @Inject lateinit var paymentsFlowLauncher: PaymentsFlowLauncher

    init {
        // Must run before bindData, because reading either lateinit field before injection throws
        // UninitializedPropertyAccessException.
        InjectorHolder.injector.inject(this)
    }

    // Shows every '*' in the text as an asterisk image
    private fun getMasked(context: Context, item :String) : SpannableString {
        // The loop counts positions by hand and gives each '*' a one-character span from index to
        // index+1; for "+91-78********" the spans cover positions 6 through 13.
        val spannable = SpannableString(item)
        var index = 0
        for (char in item){
            val span = ImageSpan(context, R.drawable.ic_astrick, ImageSpan.ALIGN_BASELINE)
            if ("*"==char.toString()){
                spannable.setSpan(span, index, index+1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
            index++
        }
        return spannable
    }

    override fun bindData(profileId: DisplayItem) {

        // The cast throws ClassCastException if the adapter hands this holder any item other than
        // an UpgradePitch.
        val avatarStats = (profileId as UpgradePitch).avatarStats

        // Clicks on this area are consumed and do nothing
        rootItemView.layoutContainer.setOnClickListener{

        }

        val context = rootItemView.root.context

        TextFormatUtils.formatText(context, false).apply {
            // formatText's result is the receiver here; a null or blank result hides the
            // description, and otherwise it becomes the description text.
            if (this.isNullOrBlank()) {
                rootItemView.tvDescription.visibility = View.GONE
            } else {
                rootItemView.tvDescription.text = this
            }
        }

        // Produces "+91-78" followed by eight asterisks, each of which getMasked draws as an
        // image.
        rootItemView.tvMobileNo.setText(getMasked(rootItemView.tvMobileNo.context, "+91-"+"78"+"*".repeat(8)))

        rootItemView.btnViewPlan.setOnClickListener {
            performViewPlanAction()
        }

        rootItemView.btnCancel.setOnClickListener{
            cancelListener?.invoke()
        }

        // The stored gender selects the placeholder: a MALE value gives the female placeholder,
        // and any other value gives the male one.
        val gender = prefHelper.getGender()

        // Each slot gets a picture or a placeholder: 0 pictures give three placeholders, 1 gives
        // one real and two placeholders, 2 gives two real and one, and 3 or more use the first
        // three pictures' first values. All three circles are made visible in every branch.
        when (avatarStats.pictures.size) {
            0 -> {
                val placeHolder =  when (gender) {
                    GenderEnum.MALE -> R.drawable.ic_female_round_placeholder_56dp
                    else -> R.drawable.ic_male_round_placeholder_56dp
                }
                rootItemView.profilePicContainer.ivPic1.loadCircularResImageOfProfile(placeHolder)
                rootItemView.profilePicContainer.ivPic2.loadCircularResImageOfProfile(placeHolder)
                rootItemView.profilePicContainer.ivPic3.loadCircularResImageOfProfile(placeHolder)
                rootItemView.profilePicContainer.ivPic1.visibility = View.VISIBLE
                rootItemView.profilePicContainer.ivPic2.visibility = View.VISIBLE
                rootItemView.profilePicContainer.ivPic3.visibility = View.VISIBLE
            }
            1 -> {
                val placeHolder =  when (gender) {
                    GenderEnum.MALE -> R.drawable.ic_female_round_placeholder_56dp
                    else -> R.drawable.ic_male_round_placeholder_56dp
                }

                rootItemView.profilePicContainer.ivPic1.loadCircularImageOfProfile(avatarStats.pictures[0].first)
                rootItemView.profilePicContainer.ivPic2.loadCircularResImageOfProfile(placeHolder)
                rootItemView.profilePicContainer.ivPic3.loadCircularResImageOfProfile(placeHolder)
                rootItemView.profilePicContainer.ivPic1.visibility = View.VISIBLE
                rootItemView.profilePicContainer.ivPic2.visibility = View.VISIBLE
                rootItemView.profilePicContainer.ivPic3.visibility = View.VISIBLE
            }
            2 -> {
                val placeHolder =  when (gender) {
                    GenderEnum.MALE -> R.drawable.ic_female_round_placeholder_56dp
                    else -> R.drawable.ic_male_round_placeholder_56dp
                }
                rootItemView.profilePicContainer.ivPic1.loadCircularImageOfProfile(avatarStats.pictures[0].first)
                rootItemView.profilePicContainer.ivPic2.loadCircularImageOfProfile(avatarStats.pictures[1].first)
                rootItemView.profilePicContainer.ivPic3.loadCircularResImageOfProfile(placeHolder)
                rootItemView.profilePicContainer.ivPic1.visibility = View.VISIBLE
                rootItemView.profilePicContainer.ivPic2.visibility = View.VISIBLE
                rootItemView.profilePicContainer.ivPic3.visibility = View.VISIBLE
            }
            else -> {
                rootItemView.profilePicContainer.ivPic1.loadCircularImageOfProfile(avatarStats.pictures[0].first)
                rootItemView.profilePicContainer.ivPic2.loadCircularImageOfProfile(avatarStats.pictures[1].first)
                rootItemView.profilePicContainer.ivPic3.loadCircularImageOfProfile(avatarStats.pictures[2].first)
                rootItemView.profilePicContainer.ivPic1.visibility = View.VISIBLE
                rootItemView.profilePicContainer.ivPic2.visibility = View.VISIBLE
                rootItemView.profilePicContainer.ivPic3.visibility = View.VISIBLE
            }
        }

        rootItemView.tvTitle.text = "Accept Sent!"

        // The label is plural only when count is above 1.
        rootItemView.btnViewPlan.text = if (avatarStats.count > 1) "View Contact Numbers" else "View Contact Number"

        // The overflow badge appears only above three, since three circles already cover the first
        // three profiles.
        rootItemView.profilePicContainer.containerCount.visibility = if (avatarStats.count > 3) {
            View.VISIBLE
        } else {
            View.GONE
        }
        // The text is set on every bind but is seen only when the badge shows; for example, count
        // 7 displays "+4".
        rootItemView.profilePicContainer.tvCount.text = "+${avatarStats.count - 3}"

    }

    /**
     * Attach and detach do nothing; all view state is set in bindData.
     */
    override fun onAttach() {

    }

    override fun onDetached() {

    }

    /**
     * Launches payments with the source "quickresponse_accept", used both as the launch argument
     * and, together with a fresh EventJourney, in the referral model. onViewPlanCallback runs
     * afterwards whether or not the activity was still available.
     */
    private fun performViewPlanAction() {

        weakReference.get()?.apply {

            paymentsFlowLauncher.launch(
                this,
                "quickresponse_accept",
                paymentReferralModel = PaymentUtils.getPaymentReferralModel(EventJourney(), "quickresponse_accept")
            )
        }

        onViewPlanCallback?.invoke()
    }
}
