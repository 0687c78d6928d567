package delegates

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Named by the app's injector (UiInjector); its list and behaviour are not part of this build.
 */
class DelegateItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs)
