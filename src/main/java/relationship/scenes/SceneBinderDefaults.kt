package relationship.scenes

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import databinding.FreeAccessCtaBinding
import databinding.MemberCtaBinding
import databinding.MemberCtaFreeBinding
import viewstate.CtaViewState

/**
 * The two layouts of a sent interest that a scene picks between: the free-access card, whose
 * button views the contact, and the default card awaiting a reply, worded for the member's gender.
 * Each is inflated unattached; the caller adds it to sceneRoot.
 */
interface SceneBinderDefaults {

    fun createFreeAccessBinding(context: Context, sceneRoot: ViewGroup, viewState: CtaViewState): ViewDataBinding =
        FreeAccessCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            this.viewState = viewState
        }

    fun createDefaultBinding(context: Context, sceneRoot: ViewGroup, viewState: CtaViewState, isMale: Boolean): ViewDataBinding =
        MemberCtaFreeBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setViewState(viewState)
            setMale(isMale)
        }

    fun createBinding(context: Context, sceneRoot: ViewGroup, viewState: CtaViewState): ViewDataBinding =
        MemberCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
            setViewState(viewState)
        }
}
