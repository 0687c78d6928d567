package res;

import com.assameseshaadi.android.R;

/** View ids of the live-event bindings. */
public final class ViewIds {
    public static final int first_image = R.id.first_image;
    public static final int second_image = R.id.second_image;

    private ViewIds() {
    }
}
