package databinding

import android.view.View
import android.widget.Button
import android.widget.TextView
import com.assameseshaadi.android.R

/** A relationship button binding whose layout holds the three pop-in buttons and three fade-in labels. */
abstract class PopInCtaBinding(root: View) : CtaBinding(root), PopInLayout {
    override val popInFirst: Button = root.requireViewById(R.id.pop_in_first)
    override val popInSecond: Button = root.requireViewById(R.id.pop_in_second)
    override val popInThird: Button = root.requireViewById(R.id.pop_in_third)
    override val fadeInFirst: TextView = root.requireViewById(R.id.fade_in_first)
    override val fadeInSecond: TextView = root.requireViewById(R.id.fade_in_second)
    override val fadeInThird: TextView = root.requireViewById(R.id.fade_in_third)
}
