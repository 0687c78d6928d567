package res;

import com.assameseshaadi.android.R;

/** Drawable ids of the live-event screens, by the names their code uses. */
public final class DrawableIds {
    public static final int tooltipVector = R.drawable.live_tooltip_arrow;

    private DrawableIds() {
    }
}
