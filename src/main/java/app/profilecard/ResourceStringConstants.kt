package app.profilecard

import com.assameseshaadi.android.R

/** The app's string resources behind [IStringConstants]. */
class ResourceStringConstants : IStringConstants {
    override fun mb17(): Int = R.string.mb17
}
