package res;

import com.assameseshaadi.android.R;

/** Colour ids of the live-event screens, by the names their code uses. */
public final class ColorIds {
    public static final int tooltipColor = R.color.live_tooltip;
    public static final int balloonColor = tooltipColor;

    private ColorIds() {
    }
}
