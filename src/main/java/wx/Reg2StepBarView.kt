/*
 * Builds a horizontal row of TextViews, one for each Landing constant in declaration order, each
 * labelled with its 1-based position and given an equal share of the width. setCurrentStep bolds
 * and selects the view whose position matches. A tap sends the step's Landing first to the
 * matching step-listener method and then to the result listener. Both listeners may be null, and
 * either can be replaced at any time.
 */
package wx

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.zalvara.kmm.registration.presentation.page2_viewmodel.IPage2ViewModel.Landing

/**
 * Registration page 2's step bar: one numbered step per sub-page, the current one in bold. A tap
 * on a step tells the step listener which page and the result listener which landing.
 */
class Reg2StepBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private var stepListener: Reg2StepItemClickListener? = null
    private var itemListener: Reg2ResultListener? = null
    private val steps: List<TextView>

    /** The step shown as current, 1 to 3. */
    var currentStep = 1
        private set

    init {
        orientation = HORIZONTAL
        // The number of steps follows Landing.values(), so a new constant adds a view, and
        // onStepClicked's when must then cover that constant.
        steps = Landing.values().mapIndexed { index, landing ->
            TextView(context).apply {
                text = (index + 1).toString()
                gravity = Gravity.CENTER
                setPadding(0, PADDING, 0, PADDING)
                setOnClickListener { onStepClicked(landing) }
                // Width 0 with weight 1 splits the bar evenly: with three steps, each takes a
                // third.
                this@Reg2StepBarView.addView(this, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
            }
        }
        // Marks step 1 before any caller sets a step.
        setCurrentStep(1)
    }

    /**
     * There is no bounds check: a value outside 1 to the step count is still stored and leaves no
     * view bold, so 0 clears every highlight.
     */
    fun setCurrentStep(step: Int) {
        currentStep = step
        steps.forEachIndexed { index, view ->
            view.setTypeface(null, if (index + 1 == step) Typeface.BOLD else Typeface.NORMAL)
            // isSelected lets a state-list background or text colour follow the current step.
            view.isSelected = index + 1 == step
        }
    }

    fun setOnStepClickListener(listener: Reg2StepItemClickListener?) {
        stepListener = listener
    }

    fun setItemClickListener(listener: Reg2ResultListener?) {
        itemListener = listener
    }

    /**
     * A tap does not move the highlight; the host has to call setCurrentStep.
     */
    private fun onStepClicked(landing: Landing) {
        when (landing) {
            Landing.Page1 -> stepListener?.onPage1Clicked()
            Landing.Page2 -> stepListener?.onPage2Clicked()
            Landing.Page3 -> stepListener?.onPage3Clicked()
        }
        itemListener?.onLandingSelected(landing)
    }

    private companion object {
        /**
         * Applied as raw pixels, not dp.
         */
        const val PADDING = 24
    }
}
