/*
 * A frame layout that switches between idle, loading and success looks and records the current one
 * in currentStatus. Idle restores the default text and hides the loader, while loading blanks the
 * text and shows the loader. Success starts the success animation with the view's own
 * SubmissionLock and a completion callback, then hides the loader. The init block puts the view in
 * the idle state.
 */
package com.zalvara.android.ui.loader_submission_cta

import android.content.Context
import android.util.AttributeSet
import android.view.View
import app.relationship.scene.LockHolder
import databinding.LoaderSubmissionCtaBinding
import com.assameseshaadi.android.R
import com.shaaditech.helpers.view.BaseFrameLayout
import app.animation.startSuccessAnimation

class LoaderSubmissionCtaView @JvmOverloads constructor(context: Context, set: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseFrameLayout<LoaderSubmissionCtaBinding>(context, set, defStyleAttr) {

    /**
     * The same instance is passed to every success animation, which can read and toggle it through
     * the LockHolder methods.
     */
    private val submissionLock = SubmissionLock()
    private val tag = "LoaderSubmissionCtaView"

    var currentStatus : LoaderSubmissionCtaStatus = LoaderSubmissionCtaStatus.IDLE

    init {
        reset()
    }

    private fun reset() {
        showIdle()
    }

    public fun showIdle(){
        currentStatus = LoaderSubmissionCtaStatus.IDLE
        // The restored label is whatever the layout binds to defaultText.
        binding.ctaText.text = binding.defaultText
        binding.loader.visibility = View.GONE
    }

    public fun showLoading(){
        currentStatus = LoaderSubmissionCtaStatus.LOADING
        binding.ctaText.text = ""
        binding.loader.visibility = View.VISIBLE
    }

    public fun showSuccess(onSuccessAnimationComplete: () -> Unit){
        currentStatus = LoaderSubmissionCtaStatus.SUCCESS
        // The loader is hidden only after the animation has been started, and
        // onSuccessAnimationComplete is handed to the animation helper rather than called here.
        binding.startSuccessAnimation(submissionLock, onSuccessAnimationComplete)
        binding.loader.visibility = View.GONE
    }

    /**
     * A plain boolean flag behind the LockHolder interface; lock sets it, release clears it, and
     * it starts unlocked.
     */
    class SubmissionLock : LockHolder{

        private var locked = false

        override fun isLocked(): Boolean {
            return locked
        }

        override fun lock() {
            locked = true
        }

        override fun release() {
            locked = false
        }
    }

    override val TAG: String
        get() = tag

    override fun getLayoutId(): Int {
        return R.layout.view_loader_submission_cta
    }


}
