/*
 * Finds the video playback screen's one container frame in the inflated root and keeps it in a
 * final field. The root's plain tag is cleared before setRootTag is called.
 */
package ck;

import android.view.View;
import android.widget.FrameLayout;
import ui.binding.SimpleBinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.assameseshaadi.android.R;

/** Binding for activity_wellavel_event: the frame that the video playback screen's fragment fills. */
public class VideoPlaybackBinding extends SimpleBinding {
    public final FrameLayout flContainer;

    public VideoPlaybackBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.flContainer = root.findViewById(R.id.fl_container);
        root.setTag(null);
        setRootTag(root);
    }
}
