/*
 * Hosts the ID-details flow in one container, swapping between a details form, an Aadhaar
 * verification screen and a success screen, and reports the outcome to the caller through the
 * activity result. Each of the three fragments is created once per activity instance and reused on
 * every swap. currentFragmentTag records which fragment was last put in the container. It is saved
 * across recreation, chosen from on restore, and decides what the back button does. The fragments
 * drive navigation by calling back into the callback interfaces this class implements.
 */
package com.zalvara.android.feature.digital_id_verification.presentation.add_id_details.activity

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import com.assameseshaadi.android.R
import com.zalvara.android.feature.digital_id_verification.IdOption
import com.zalvara.android.feature.digital_id_verification.presentation.aadhaar_verification.fragment.AadhaarVerificationFragment
import com.zalvara.android.feature.digital_id_verification.presentation.add_id_details.VerificationStatus
import com.zalvara.android.feature.digital_id_verification.presentation.add_id_details.fragment.AddIdDetailsFragment
import com.zalvara.android.feature.digital_id_verification.presentation.id_verification_success.fragment.IdVerificationSuccessFragment
import idverification.AadhaarVerificationCallback
import idverification.AddIdDetailsCallback
import idverification.DigitalIdDefault
import idverification.IdVerificationSuccessCallback

class AddIdDetailsActivity : AppCompatActivity(), AddIdDetailsCallback, IdVerificationSuccessCallback, AadhaarVerificationCallback {

    /**
     * Lazy, so the intent is read only when first needed; a missing extra falls back to "daily5",
     * the same default the form fragment uses.
     */
    override val source: String by lazy { intent.extras?.getString("source_extra") ?: "daily5" }

    override lateinit var selectedIdOption: IdOption
    /**
     * Called when the user picks another option, so later reads of selectedIdOption return the
     * current choice.
     */
    override fun updateSelectedIdOption(idOption: IdOption) {
        selectedIdOption = idOption
    }

    /**
     * Fragment instances live as fields, so the same objects are swapped in and out, and their
     * javaClass names double as tags.
     */
    private val detailsFragment = AddIdDetailsFragment()
    private val successFragment = IdVerificationSuccessFragment()

    private val aadhaarFragment = AadhaarVerificationFragment()

    /**
     * Written to savedInstanceState, so a recreated activity restores the screen that was shown.
     */
    private var currentFragmentTag: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_add_id_details)

        // Null on first launch, which restoreFragment treats as the details screen.
        currentFragmentTag = savedInstanceState?.getString("current_fragment_tag")
        initIdOption()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("current_fragment_tag", currentFragmentTag)
    }

    private fun initIdOption() {
        val idOptionExtra = intent?.extras?.getString("id_option_extra") ?: DigitalIdDefault.ID_OPTION.name
        // valueOf throws IllegalArgumentException if the extra names no IdOption constant.
        // Assigning here, before any fragment is shown, initialises the lateinit before the form
        // reads it.
        selectedIdOption = IdOption.valueOf(idOptionExtra)

        restoreFragment()
    }

    private fun restoreFragment() {
        // Only details and success are restored by name; a saved Aadhaar tag, like null, falls to
        // else and reopens the details form.
        when (currentFragmentTag) {
            detailsFragment.javaClass.name -> showDetailsFragment()
            successFragment.javaClass.name -> showVerificationSuccess()
            else -> showDetailsFragment()
        }
    }

    private fun showDetailsFragment() {
        val action = supportFragmentManager.beginTransaction()
        // The tag is set during each transition, so onBackPressed sees the screen that is about to
        // show.
        currentFragmentTag = detailsFragment.javaClass.name
        action.replace(R.id.fl_container, detailsFragment)
        action.commit()
    }

    override fun showVerificationSuccess() {
        val action = supportFragmentManager.beginTransaction()
        currentFragmentTag = successFragment.javaClass.name
        action.setCustomAnimations(R.anim.fade_in_balloon_library,R.anim.fade_out_balloon_library)
        action.replace(R.id.fl_container, successFragment)
        action.commit()
    }

    override fun openAadhaarVerification(url: String, name: String, number: String, callbackUrl: String, cancelUrl: String) {
        // Arguments are set on the reused instance each time, so the latest URLs and inputs
        // replace any earlier ones.
        aadhaarFragment.arguments = bundleOf(
            "vendor_url_extra" to url,
            "name_extra" to name,
            "number_extra" to number,
            "success_url_extra" to callbackUrl,
            "fail_url_extra" to cancelUrl
        )

        val action = supportFragmentManager.beginTransaction()
        currentFragmentTag = aadhaarFragment.javaClass.name
        action.replace(R.id.fl_container, aadhaarFragment)
        // Added to the back stack so closeAadhaarVerification can pop back to the details form
        // instead of finishing.
        action.addToBackStack(aadhaarFragment.javaClass.name)
        action.commit()
    }

    override fun finishWithSuccess() {
        // The status name is written onto the launching intent, which is then returned as the
        // result data.
        intent.putExtra("id_verification_status_extra", VerificationStatus.SUCCESSFUL.name)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun finishAlreadyVerified() {
        intent.putExtra("id_verification_status_extra", VerificationStatus.ALREADY_VERIFIED.name)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun closeAadhaarVerification() {
        // Calls the superclass directly, because this class's onBackPressed would route straight
        // back here; the default handling pops the Aadhaar transaction.
        super.onBackPressed()
        // The tag is then taken from the last fragment the manager holds, and the form is cleared
        // and the ID picker reopened.
        currentFragmentTag = supportFragmentManager.fragments.last().javaClass.name
        detailsFragment.resetForm()
    }

    override fun goBack() {
        // Only these two sources get RESULT_CANCELED set explicitly; any other source finishes
        // without setting a result here.
        if (source == "my_matches" || source == "my_zalvara") {
            setResult(Activity.RESULT_CANCELED, intent)
        }
        finish()
    }

    override fun onBackPressed() {
        // Back on the success screen counts as success, and back on the Aadhaar screen returns to
        // the form; any other tag abandons the flow.
        when (currentFragmentTag) {
            successFragment.javaClass.name -> finishWithSuccess()
            aadhaarFragment.javaClass.name -> closeAadhaarVerification()
            else -> goBack()
        }
    }
}
