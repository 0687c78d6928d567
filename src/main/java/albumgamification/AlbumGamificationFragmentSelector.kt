package albumgamification

import androidx.fragment.app.FragmentManager
import javax.inject.Inject

/** Shows the album gamification layer for a profile's album: "add your photo to see theirs". */
class AlbumGamificationFragmentSelector @Inject constructor() {

    /** [name] is the profile's name as shown; [images] are the album's photo URLs. */
    fun show(fragmentManager: FragmentManager, name: String, images: List<String>) {
        AlbumGamificationBottomSheet.newInstance(name, images).show(fragmentManager, AlbumGamificationBottomSheet.TAG)
    }
}
