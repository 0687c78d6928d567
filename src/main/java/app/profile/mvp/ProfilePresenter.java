/*
 * Declares the presenter contract for a ProfileView. It covers loading and refreshing the list,
 * tab changes, selection, per-profile actions such as shortlisting, interests, reminders, chat
 * requests, ignoring, declining and reporting, and handling of server data, empty and no-network
 * states. Many actions take the MiniProfileData, the profile id and the card's list index
 * together.
 */
package app.profile.mvp;

import com.zalvara.android.data.network.models.MiniProfileData;
import com.zalvara.android.data.parcelable_object.ServerDataState;
import com.zalvara.android.model.PaymentReferralModel;
import com.zalvara.android.ui.base.mvp.MvpPresenter;
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket;

/**
 * V is bounded by ProfileView, so an implementation can call any ProfileView method on a V.
 */
public interface ProfilePresenter<V extends ProfileView> extends MvpPresenter<V> {

    void hideLoader();

    void refreshList();

    void onTabSelected(int currentItem);

    void removeProfileAt(MiniProfileData mini, int position);

    void clearSelection();

    boolean isAlreadyShortlisted(String profileId);

    void updateShortlistStatus(MiniProfileData mini, String profileId, boolean shortlist, int fromIndex, String sourceTag, boolean triggerFromSource);

    void shortlistProfile(MiniProfileData mini, String profileId, int fromIndex);

    void sendReminder(MiniProfileData mini, String profileId, boolean resend, int fromIndex, String sourceTag);

    boolean hasPendingAction(String profileId);

    void updateMessageStatus(MiniProfileData mini, String profileId, boolean b, int current, String sourceTag);

    void displayError(String message);

    boolean isPremiumUser();

    void ignoreProfile(MiniProfileData mini, String profileId, int fromIndex);

    void showToast(String message);

    void declineInterest(MiniProfileData mini, String profileId, int fromIndex);

    void trackExperimentView(MiniProfileData mini, ExperimentBucket experimentBucket, String sourceTag);
    void sendInterest(MiniProfileData mini, String profileId, int fromIndex);
    void sendChatRequest(MiniProfileData mini, String profileId, int fromIndex);
    void openChat(String profileId, String sourceTag);
    void requestPhoneNumber(MiniProfileData mini, String profileId);
    void dismissDialog();
    void reportProfile(MiniProfileData mini, String profileId, int fromIndex);
    void showReferralPayment(MiniProfileData mini, PaymentReferralModel referralModel);
    /**
     * handleServerState and getDataState use ServerDataState, the same type that
     * ProfileView.showDataState takes.
     */
    void handleServerState(ServerDataState serverDataState);
    ServerDataState getDataState();
    void showNoNetwork();
    void showEmptyState();
    void start();
    String getSourceTag();
    int getCurrentPage();
}
