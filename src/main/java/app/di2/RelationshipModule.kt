/*
 * Supplies objects for a dependency graph in three ways: factory methods build fresh LiveEvent and
 * MutableLiveData holders, provideTracker and provideRelationshipRepo construct services from
 * their collaborators, and the many bind methods hand a concrete object back typed as its
 * interface. The bind methods create nothing, so each interface resolves to whatever instance the
 * graph supplies for the concrete type. provideRelationshipRepo needs the RequestBodyPreparer that
 * provideRequestBodyPreparer builds, and both of them depend on AppPreferenceHelper.
 */
package app.di2

import androidx.lifecycle.MutableLiveData

import api.RemoteApi
import api.RemoteApiImpl

import banner.BannerHelper
import banner.IBannerHelper

import com.zalvara.android.data.network.soa_api.request.RequestBodyPreparer
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.PremiumMessageProvider
import com.zalvara.android.model.ProfilePagerLogic
import com.zalvara.android.model.profile.menu.IProfileOption
import com.zalvara.android.model.profile.menu.ProfileOptionsUseCase
import com.zalvara.android.model.relationship.DateProvider
import com.zalvara.android.model.relationship.IDateProvider
import com.zalvara.android.model.relationship.IPremiumMessageProvider
import com.zalvara.android.repo.profile.option.IProfileOptionApi
import com.zalvara.android.repo.profile.option.ProfileOptionApi
import com.zalvara.android.repo.profile.option.ProfileOptionRepo
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowBatchTracker
import com.zalvara.android.utils.tracking.snow_plow.SnowPlowRealtimeTracker

import common.StringPair

import connect.ConnectQueue
import connect.IConnectQueue
import connect.ITimerCallbackProvider
import connect.TimerCallbackProvider

import contact.IViewContactRepo

import contactdata.ViewContactRepo

import liveevent.LiveEvent

import free2free.Free2FreeDraftViewModel
import free2free.IFree2FreeDraftViewModel

import match.IItsAMatchUseCase
import itsamatch.ItsAMatchUseCase

import pager.IProfilePagerLogic

import photo.IPhotoRepo
import photo.IPhotoRequestUseCase
import photo.PhotoRepo
import photorequest.PhotoRequestUseCase

import premium.IPremiumConnectLogic
import premium.PremiumConnectLogic

import app.profilecard.DefaultProfileCardViewModel
import app.profilecard.ProfileCardViewModel

import profiledetail.IProfileDetailLogic
import profiledetail.IProfileDetailRepo
import profile.detail.ProfileDetailLogic

import relationship.DefaultRelationshipRepository
import app.relationship.RelationshipRepository

import repo.profile.ProfileDetailRepo

import t70.EventTracker
import tracking.SnowPlowEventTracker

import kotlinx.coroutines.MainScope
import retrofit2.Retrofit
import javax.inject.Singleton

/**
 * Holds no state of its own, and every method works only from its parameters, so the graph may
 * call them in any order it resolves.
 */
class RelationshipModule {

    companion object

    /**
     * Each call returns a new, empty event holder, so two consumers that each get one from a
     * separate call never share it.
     */
    fun createBooleanEvent():LiveEvent<Boolean> = LiveEvent<Boolean>()

    /**
     * Works like createBooleanEvent, but each event carries a StringPair of a Boolean and an Int.
     */
    fun createBooleanResultEvent():LiveEvent<StringPair<Boolean, Int>> = LiveEvent()

    /**
     * Does the same as createBooleanLiveDataTwo; each call gives a separate MutableLiveData that
     * starts with no value set.
     */
    fun createBooleanLiveData():MutableLiveData<Boolean> = MutableLiveData<Boolean>()

    fun createBooleanLiveDataTwo():MutableLiveData<Boolean> = MutableLiveData<Boolean>()


    /**
     * Combines both SnowPlow trackers and the preference helper into one EventTracker; with no
     * scope annotation here, every call builds a new tracker object.
     */
    fun provideTracker(
        preferenceHelper: AppPreferenceHelper,
        snowPlowBatchTracker: SnowPlowBatchTracker,
        snowPlowRealtimeTracker: SnowPlowRealtimeTracker
    ): EventTracker {
        return SnowPlowEventTracker(preferenceHelper, snowPlowBatchTracker, snowPlowRealtimeTracker)
    }
    @Singleton
    fun provideRelationshipRepo(
        api: Retrofit,
        preferenceHelper: AppPreferenceHelper,
        preparer: RequestBodyPreparer
    ): DefaultRelationshipRepository {
        // The arguments go in a different order from the method parameters, with the preparer
        // placed before the preference helper.
        return DefaultRelationshipRepository(
            api,
            preparer,
            preferenceHelper,
            MainScope()
        )
    }

    /**
     * The return type is inferred as RequestBodyPreparer, which is the type
     * provideRelationshipRepo asks for.
     */
    fun provideRequestBodyPreparer(preferenceHelper: AppPreferenceHelper) =
        RequestBodyPreparer(preferenceHelper)

    /**
     * Each bind method returns its argument unchanged and only widens the static type, so whoever
     * asks for the interface gets the same object as whoever holds the concrete class.
     */
    fun bindBannerHelper(bannerHelper: BannerHelper): IBannerHelper = bannerHelper

    fun bindConnectQueue(connectQueue: ConnectQueue): IConnectQueue = connectQueue

    fun bindPremiumMessageProvider(premiumMessageProvider: PremiumMessageProvider): IPremiumMessageProvider = premiumMessageProvider

    fun bindViewContactRepo(viewContactRepo: ViewContactRepo): IViewContactRepo = viewContactRepo

    fun bindTimerCallback(timerCallbackProvider: TimerCallbackProvider): ITimerCallbackProvider = timerCallbackProvider

    fun bindDateProvider(dateProvider: DateProvider): IDateProvider = dateProvider

    fun bindFree2FreeViewModel(free2FreeDraftViewModel: Free2FreeDraftViewModel): IFree2FreeDraftViewModel = free2FreeDraftViewModel

    fun bindPremiumConnectLogic(premiumConnectLogic: PremiumConnectLogic): IPremiumConnectLogic = premiumConnectLogic

    /**
     * When the graph fills this parameter from provideRelationshipRepo, requests for
     * RelationshipRepository get that single scoped repository.
     */
    fun bindRelationshipRepo(relationshipRepo: DefaultRelationshipRepository): RelationshipRepository = relationshipRepo

    fun bindItsAMatchUseCase(itsAMatchUseCase: ItsAMatchUseCase): IItsAMatchUseCase = itsAMatchUseCase

    fun bindViewModel(viewModel: DefaultProfileCardViewModel): ProfileCardViewModel = viewModel


    /**
     * Targets the nested interface IProfileOption.Repo; bindProfileOptionUseCase binds its
     * counterpart, IProfileOption.UseCase.
     */
    fun bindProfileOptionRepo(repo: ProfileOptionRepo): IProfileOption.Repo = repo

    fun bindPhotoRepo(repo: PhotoRepo): IPhotoRepo = repo

    fun bindPhotoUseCase(useCase: PhotoRequestUseCase): IPhotoRequestUseCase = useCase

    fun bindApi(api: RemoteApiImpl): RemoteApi = api

    fun bindProfileDetailLogic(profileDetailLogic: ProfileDetailLogic): IProfileDetailLogic = profileDetailLogic

    fun bindProfilePagerLogic(logic: ProfilePagerLogic): IProfilePagerLogic = logic

    /**
     * Despite the method name, this binds ProfileDetailRepo to IProfileDetailRepo.
     */
    fun bindPagerRepo(repo: ProfileDetailRepo): IProfileDetailRepo = repo

    fun bindProfileOptionApi(api: ProfileOptionApi): IProfileOptionApi = api

    fun bindProfileOptionUseCase(usecase: ProfileOptionsUseCase): IProfileOption.UseCase = usecase

}
