package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.assameseshaadi.android.R

/**
 * Draws a listing's profile card (layout listing_profile_card). Its holder keeps the card's views
 * by part, so a screen can find the card's photo for the shared-element transition.
 */
class ProfileCardDelegate {

    fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(Binding(LayoutInflater.from(parent.context).inflate(R.layout.listing_profile_card, parent, false)))

    class ViewHolder(val binding: Binding) : RecyclerView.ViewHolder(binding.root)

    class Binding(@JvmField val root: View) {
        @JvmField val cardLayout = CardLayout(root)
    }

    class CardLayout(root: View) {
        @JvmField val photoLayout = PhotoLayout(root)
    }

    class PhotoLayout(root: View) {
        @JvmField val profileImage: ImageView = root.findViewById(R.id.iv_listing_card_photo)
    }
}
