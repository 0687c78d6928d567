package matchestabs;

import com.zalvara.android.utils.constants.AppConstants;

/** What the matches tab container tells the list fragment it hosts. */
public interface MatchesTabCallbacks {

  void onTabPositionChanged(int tabPosition);

  void onReloadRequested();

  void sentSignalToOpenSelectedPanel(AppConstants.PANEL_ITEMS items);
}
