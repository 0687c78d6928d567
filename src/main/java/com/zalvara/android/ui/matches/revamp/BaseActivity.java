package com.zalvara.android.ui.matches.revamp;

import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.zalvara.android.tracking.metadata.SCREEN;
import com.zalvara.android.tracking.metadata.TAB;
import com.zalvara.android.ui.matches.BaseFragment;

import javax.inject.Inject;

import journey.EventJourney;
import journey.EventJourneyFactory;
import kh0.ExperimentTracker;

/**
 * Base of the app's screens that track what the member does: it holds the tracker, the journey
 * that led to the screen (passed in by the launching screen, see {@link #JOURNEY_SOURCE}) and the
 * screen and tab that events are tagged with. Subclasses inject their own members and so this
 * class' fields through the app's graph.
 */
public class BaseActivity extends AppCompatActivity {

    /** Intent extras that carry the launching screen's journey, as BaseFragment.putEventJourney puts them. */
    public static final String JOURNEY_SOURCE = BaseFragment.KEY_JOURNEY_SOURCE;
    public static final String JOURNEY_REF = BaseFragment.KEY_JOURNEY_EVT_REF;
    public static final String JOURNEY_LOC = BaseFragment.KEY_JOURNEY_EVT_LOC;

    @Inject
    public ExperimentTracker trackerManager;

    @Inject
    public EventJourneyFactory eventJourneyFactory;

    private EventJourney eventJourney;

    /**
     * The journey that led here, read once from the launching intent's extras; a screen started
     * without one gets a journey with this screen's name as its source.
     */
    public EventJourney getEventJourney() {
        if (eventJourney == null) {
            android.content.Intent intent = getIntent();
            String source = intent != null ? intent.getStringExtra(JOURNEY_SOURCE) : null;
            String ref = intent != null ? intent.getStringExtra(JOURNEY_REF) : null;
            String loc = intent != null ? intent.getStringExtra(JOURNEY_LOC) : null;
            eventJourney = new EventJourney(
                    source != null ? source : getScreenID().name().toLowerCase(java.util.Locale.ROOT),
                    ref != null ? ref : "",
                    loc != null ? loc : "");
        }
        return eventJourney;
    }

    /** The screen this activity's events are tracked under. */
    public SCREEN getScreenID() {
        return SCREEN.LISTING;
    }

    /** The home tab this screen belongs to; detail screens are reached from matches. */
    public TAB getTabID() {
        return TAB.MATCHES;
    }

    /** Tells the member that something failed. */
    public void onError(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }
}
