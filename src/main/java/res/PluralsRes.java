package res;

import com.assameseshaadi.android.R;

/** Plurals of the live-event screens, by the names their code uses. */
public final class PluralsRes {
    public static final int matchesCountText = R.plurals.wellavel_matches_count_text;

    private PluralsRes() {
    }
}
