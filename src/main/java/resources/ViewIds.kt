package resources

import com.assameseshaadi.android.R

/** View ids shared by the countdown views. */
object ViewIds {
    /** The view that countdown bars slide in with. */
    val slideTarget: Int = R.id.slide_target

    /** The motion states that the countdown and the live card end their entrance in. */
    val finalState: Int = R.id.finalState
    val endState: Int = R.id.endState
}
