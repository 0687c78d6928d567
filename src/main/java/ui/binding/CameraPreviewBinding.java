/*
 * Abstract data-binding holder whose only exposed view is a CameraX PreviewView, which the
 * protected constructor keeps as a final field for callers.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CameraPreviewBinding extends ViewDataBinding {
    @NonNull
    public final androidx.camera.view.PreviewView previewView;

    protected CameraPreviewBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.camera.view.PreviewView previewView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.previewView = previewView;
    }
}
