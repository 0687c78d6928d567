/*
 * Binds DataViewHolder and PlaceholderViewHolder to their inflated bindings. A data row's label
 * shows only the text before the "|" token, or the whole string when there is none. The
 * placeholder only has to bind without throwing.
 */
package app.ui.viewholder

import android.view.LayoutInflater
import databinding.EmptyItemBinding
import databinding.ListItemBinding
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ViewHoldersTest {

    private val inflater = LayoutInflater.from(RuntimeEnvironment.getApplication())

    @Test
    fun dataRowShowsTheTextBeforeTheDisplayTokenAndPlaceholderBindsNothing() {
        val binding = ListItemBinding.inflate(inflater, null, false)
        val holder = DataViewHolder(binding)

        // "Asha Das|premium" at position 3 of 10 yields the label "Asha Das", with the suffix
        // after the bar dropped.
        holder.bindData("Asha Das|premium", 3, 10)
        assertEquals("Asha Das", binding.label.text.toString())
        holder.bindData("Ravi Bora", 4, 10)
        assertEquals("Ravi Bora", binding.label.text.toString())

        val placeholder = PlaceholderViewHolder(EmptyItemBinding.inflate(inflater, null, false))
        // There is no assertion here: the test passes as long as binding arbitrary text to the
        // placeholder doesn't throw.
        placeholder.bindData("ignored", 0, 1)
    }
}
