/*
 * Checks the image helpers of the call screens. The first test covers which placeholder each
 * loader sets for a gender when there is no image URL. The second covers the start and end states
 * prepareOutgoingScene gives the outgoing motion layout. The shown helper returns the marker
 * earlier when the loader kept the view's prior drawable, and otherwise the resource id the new
 * drawable was created from.
 */
package app.live.call

import android.graphics.drawable.ColorDrawable
import android.view.ContextThemeWrapper
import android.widget.FrameLayout
import android.widget.ImageView
import com.assameseshaadi.android.R
import com.zalvara.android.ui.chat.meet.ui.SceneBinding
import com.zalvara.android.ui.chat.meet.utils.ImageLoaderData
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import androidx.transition.Scene
import databinding.OutgoingCallScreenBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ProfileImageLoaderTest {
    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    private fun shown(gender: GenderEnum?, load: (ImageLoaderData, ImageView) -> Unit): Any? {
        val earlier = ColorDrawable()
        val view = ImageView(context).apply { setImageDrawable(earlier) }
        load(ImageLoaderData(imageUrl = null, gender = gender), view)
        // Comparing by identity with the prior ColorDrawable tells an untouched view from one
        // given a new drawable. Robolectric's shadow then yields the resource id of the new one.
        return if (view.drawable === earlier) "earlier" else shadowOf(view.drawable).createdFromResId
    }

    @Test
    fun placeholdersFollowTheGender() {
        assertEquals(R.drawable.ic_meet_male_rectangle, shown(GenderEnum.MALE, ::loadPicassoPlaceholder))
        assertEquals(R.drawable.ic_female_round_placeholder_56dp, shown(GenderEnum.FEMALE, ::loadRoundPlaceholder))
        // With no gender, the Picasso placeholder loader leaves the view as it was.
        assertEquals("earlier", shown(null, ::loadPicassoPlaceholder))
        // The blurred loader always starts, with the female picture for anything but MALE.
        assertEquals(R.drawable.ic_meet_female_rectangle, shown(null, ::loadBlurredImage))
    }

    @Test
    fun outgoingSceneRunsFromCallBeginToVisibleUi() {
        // Inflating into a FrameLayout gives the root a parent, and that parent becomes the Scene
        // root passed in SceneBinding.
        val binding = OutgoingCallScreenBinding.inflate(android.view.LayoutInflater.from(context), FrameLayout(context), true)
        prepareOutgoingScene(SceneBinding(Scene(binding.root.parent as FrameLayout), binding))
        assertEquals(R.id.callBegin, binding.motionLayout.startState)
        assertEquals(R.id.visibleUI, binding.motionLayout.endState)
    }
}
