/*
 * Inflates plan_list and exposes its container, the plan RecyclerView and the dot indicator as
 * final fields.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import app.payments.plans.PlanDotsView;
import payments.R;

/** View binding for plan_list: the plan carousel with its dot indicator. */
public final class PlanListBinding implements ViewBinding {
    private final View root;
    public final View container;
    public final RecyclerView rvPlans;
    public final PlanDotsView dotsView;

    private PlanListBinding(View root) {
        this.root = root;
        container = root.findViewById(R.id.container);
        rvPlans = root.findViewById(R.id.rvPlans);
        dotsView = root.findViewById(R.id.dotsView);
    }

    @Override
    public View getRoot() {
        return root;
    }

    public static PlanListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still lets the parent supply layout params and returns the
        // new view itself, not the parent. When attaching, the view is added by hand, so parent
        // must be non-null in that case.
        View view = inflater.inflate(R.layout.plan_list, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return new PlanListBinding(view);
    }
}
