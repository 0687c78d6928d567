package res;

import com.assameseshaadi.android.R;

/** Strings of the live-event screens, by the names their code uses. */
public final class StringIds {
    public static final int timerLabel = R.string.wellavel_timer_label;

    private StringIds() {
    }
}
