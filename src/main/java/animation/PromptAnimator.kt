package animation

import androidx.databinding.ViewDataBinding
import animator.AnimatorSetBuilder

/** The entrance of a prompt scene: the whole prompt fades in once it is bound. */
object PromptAnimator {
    private const val ENTRANCE_MILLIS = 300L

    @JvmStatic
    fun animate(binding: ViewDataBinding) {
        binding.root.alpha = 0f
        AnimatorSetBuilder.animate(binding.root).fadeIn().duration(ENTRANCE_MILLIS).start()
    }
}
