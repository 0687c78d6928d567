/*
 * Keeps the splash screen's views as public final fields, found once from the root: the pager with
 * its dot indicator and two gradient images, the loading spinner, and the login, sign-up, Google
 * and secondary sign-in controls. Only the login control is typed as a Button; sign-up and both
 * sign-in entries are plain TextViews, so callers get only what TextView offers. A missing id
 * leaves its field null.
 */
package databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import ui.binding.SimpleBinding;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.assameseshaadi.android.R;
import com.zalvara.android.utils.viewpagerindicator.SpringDotsIndicator;

/**
 * Binding for activity_new_splash_case_b: the splash pager with its dots and gradients, the login
 * and sign-up buttons, Google sign-in and the loader.
 */
public class ActivityNewSplashCaseBBinding extends SimpleBinding {
    public final ProgressBar pbLoading;
    public final ViewPager pager;
    public final SpringDotsIndicator pageIndicatorView;
    public final AppCompatImageView gradientView2;
    public final AppCompatImageView gradientView;
    public final Button btnMorphLogin;
    public final TextView btnMorphSignUp;
    public final TextView gsignin;
    public final TextView secondarySignIn;

    public ActivityNewSplashCaseBBinding(DataBindingComponent bindingComponent, View root) {
        super(bindingComponent, root, 0);
        pbLoading = root.findViewById(R.id.pb_loading);
        pager = root.findViewById(R.id.pager);
        pageIndicatorView = root.findViewById(R.id.page_indicator_view);
        gradientView2 = root.findViewById(R.id.gradient_view2);
        gradientView = root.findViewById(R.id.gradient_view);
        btnMorphLogin = root.findViewById(R.id.btn_morph_login);
        btnMorphSignUp = root.findViewById(R.id.btn_morph_sign_up);
        gsignin = root.findViewById(R.id.gsignin);
        // The field name differs from its id: secondarySignIn is the view with id
        // btn_morph_mobile.
        secondarySignIn = root.findViewById(R.id.btn_morph_mobile);
        root.setTag(null);
        setRootTag(root);
    }
}
