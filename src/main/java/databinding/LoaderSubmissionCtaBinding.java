package databinding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.assameseshaadi.android.R;

/**
 * Binding for view_loader_submission_cta: the CTA text and loader inside the success animation's
 * initial view. defaultText is the CTA's idle text, the one the layout gives it.
 */
public class LoaderSubmissionCtaBinding extends SuccessAnimationBinding {
    public final TextView ctaText;
    public final ProgressBar loader;
    private final String defaultText;

    public LoaderSubmissionCtaBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        this.ctaText = root.findViewById(R.id.cta_text);
        this.loader = root.findViewById(R.id.loader);
        this.defaultText = ctaText.getText().toString();
        root.setTag(null);
        setRootTag(root);
    }

    public String getDefaultText() {
        return defaultText;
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
