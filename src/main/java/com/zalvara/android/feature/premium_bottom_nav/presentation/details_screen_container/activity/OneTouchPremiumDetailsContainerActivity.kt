/*
 * Hosts a single details screen chosen by a ScreenContentType read from the launching intent's
 * extras. onCreate reads the type, and only the PhoneBook case does anything: it sets up the
 * toolbar as the action bar and places a PhoneBookFragment in the container. The toolbar's up
 * arrow is routed through onBackPressed, so both exits play the same slide animation.
 */
package com.zalvara.android.feature.premium_bottom_nav.presentation.details_screen_container.activity

import android.os.Bundle
import android.view.MenuItem
import ck.ActivityPremiumBottomNavDetailsContainerBinding
import com.assameseshaadi.android.R
import com.zalvara.android.ui.inbox.phonebook.PhoneBookFragment
import com.shaaditech.helpers.activity.BaseActivity

class OneTouchPremiumDetailsContainerActivity : BaseActivity<ActivityPremiumBottomNavDetailsContainerBinding>() {


    override fun getLayoutId(): Int {
        return R.layout.activity_premium_bottom_nav_details_container
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // This runs after super.onBackPressed so the finishing activity slides out to the right
        // while the previous screen slides in from the left.
        overridePendingTransition(
            R.anim.slide_in_left_default, R.anim.slide_out_right_default
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleScreenContentType()
    }

    private fun handleScreenContentType() {
        // If the extras or the key are missing, nothing is set up and the container stays empty
        // with an untitled toolbar.
        intent.extras?.getParcelable<ScreenContentType>("SCREEN_CONTENT_TYPE")
            ?.let {
                when (it) {
                    ScreenContentType.PhoneBook -> setupPhoneBookScreen()
                    else -> { /* other content types are not handled */
                    }
                }
            }
    }

    private fun setupPhoneBookScreen() {
        binding.toolbarLayout.toolbar.apply {
            title = context.getString(R.string.topnav_phonebook)
        }

        // The toolbar has to become the support action bar before the two supportActionBar calls,
        // which otherwise act on a null or different bar.
        setSupportActionBar(binding.toolbarLayout.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        // replace leaves exactly one PhoneBookFragment in the container, removing whatever it held
        // before.
        supportFragmentManager.beginTransaction().replace(
            binding.fragmentContainer.id,
            PhoneBookFragment(),
        ).commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Sending the up arrow through onBackPressed gives it the same slide-out transition as the
        // hardware back button.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    companion object

}
