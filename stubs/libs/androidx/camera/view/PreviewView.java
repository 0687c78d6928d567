package androidx.camera.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Stand-in for androidx.camera.view.PreviewView (CameraX, served only outside Maven Central): the
 * frame that a camera preview is drawn into. Nothing here opens a camera, so it stays empty.
 */
public class PreviewView extends FrameLayout {
    public PreviewView(Context context) {
        this(context, null);
    }

    public PreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
