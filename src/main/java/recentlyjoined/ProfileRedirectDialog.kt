package recentlyjoined

import android.content.Context
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import com.assameseshaadi.android.R
import com.bumptech.glide.Glide
import com.zalvara.android.ui.profile.detail.data.GenderEnum

/**
 * The pitch shown when a free member wants to connect with a profile that joined recently: its
 * photo (or the gender's placeholder), and Upgrade, which follows the redirect.
 */
object ProfileRedirectDialog {
    fun show(context: Context, imageUrl: String?, gender: GenderEnum, redirect: ProfileRedirect) {
        val placeholder = if (gender == GenderEnum.FEMALE) R.drawable.inbox_female_pp else R.drawable.inbox_male_pp
        val photo = ImageView(context)
        Glide.with(context).load(imageUrl).placeholder(placeholder).error(placeholder).into(photo)
        AlertDialog.Builder(context)
            .setView(photo)
            .setTitle(R.string.recently_joined_pitch_title)
            .setMessage(R.string.recently_joined_pitch_message)
            .setPositiveButton(R.string.recently_joined_pitch_upgrade) { _, _ -> redirect.redirect() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
