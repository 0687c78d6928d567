package resources

import com.assameseshaadi.android.R

/** Styles of the live-event dialogs. */
object DialogStyles {
    val BottomSheetTheme: Int = R.style.BottomSheetTheme
}
