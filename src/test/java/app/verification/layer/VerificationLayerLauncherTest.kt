package app.verification.layer

import androidx.appcompat.app.AppCompatActivity
import com.assameseshaadi.android.R
import com.zalvara.android.feature.digital_id_verification.presentation.become_verified_member_layer.fragment.BecomeVerifiedMemberLayerFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VerificationLayerLauncherTest {
    @Test
    fun showsTheLayerOnceAndLaterClosesIt() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val fm = activity.supportFragmentManager
        repeat(2) { VerificationLayerLauncher().show(fm); fm.executePendingTransactions() }
        assertEquals(1, fm.fragments.count { it is BecomeVerifiedMemberLayerFragment })

        fm.fragments.single().requireView().findViewById<android.view.View>(R.id.btn_later).performClick()
        fm.executePendingTransactions()
        assertEquals(0, fm.fragments.size)
    }
}
