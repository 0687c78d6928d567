package ck;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/** Binding for activity_wellavel_event: the frame that the video playback screen's fragment fills. */
public class VideoPlaybackBinding extends ViewDataBinding {
    public final FrameLayout flContainer;

    public VideoPlaybackBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.flContainer = root.findViewById(R.id.fl_container);
        root.setTag(null);
        setRootTag(root);
    }

    // No view of this layout is bound to an expression, so there is never a pass to run.
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
