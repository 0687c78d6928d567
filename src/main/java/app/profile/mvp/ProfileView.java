/*
 * Declares the display calls a ProfileView must handle. They cover list contents and selection,
 * loading, end-of-list, empty and data-state screens, snackbars and banners, and chat and referral
 * dialogs. They also cover profile cards, menus, share sheets, counts, badges and inbox items.
 * Many calls take a MiniProfileData along with its list position.
 */
package app.profile.mvp;

import com.zalvara.android.data.network.models.MiniProfileData;
import com.zalvara.android.data.parcelable_object.ServerDataState;
import com.zalvara.android.model.PaymentReferralModel;
import com.zalvara.android.ui.base.mvp.MvpView;
import com.zalvara.android.ui.inbox.base.InboxItem;

import java.util.List;

public interface ProfileView extends MvpView {

    int getMatchScore(String profileId, String source);

    List<MiniProfileData> getSelectedProfiles();

    /**
     * getProfiles returns a raw List, so its elements come back as Object and callers must cast
     * them, while getSelectedProfiles is typed.
     */
    List getProfiles();

    boolean hasMoreResults();

    void showSnackbar(String message);

    void showProfileCard(MiniProfileData mini);

    void showPhotoAt(MiniProfileData mini, int position);

    void showProfileDetails(MiniProfileData mini, int adapterPosition, int currentPage, String sourceTag);

    void showLoading();

    void showChatDialog(String heading, String subHeading, MiniProfileData mini, boolean contactable);

    boolean isSubscribed();

    void refreshView();

    void showReferralDialog(MiniProfileData mini, PaymentReferralModel referralModel);

    void showEndOfList();

    void showActionPrompt(MiniProfileData miniProfileData, String msg, int position);

    void showCount(int count);

    void showProfileMenu(MiniProfileData miniProfileData);

    void showInboxItems(List<InboxItem> items);

    void showBanner(String message);

    void showShareSheet(String body, String profileId, String profileName, String digiyatraRef);

    void showDeclinedState(MiniProfileData miniProfileData, String declineMsg, int position);

    void showInboxItem(InboxItem item, int pos);

    void showInterestSent(MiniProfileData miniProfileData, String reminder);

    /**
     * Receives the same ServerDataState type that ProfilePresenter.handleServerState takes.
     */
    void showDataState(ServerDataState state);

    void hideEmptyState();

    void showBadgeCount(int count);

    void showInterestStatus(MiniProfileData miniProfileData, String message, int position);

    void showSearchResult(int pos, MiniProfileData miniProfileData, String tag);
}
