package app.velsara.viewmodel

import androidx.lifecycle.asFlow
import androidx.lifecycle.viewModelScope
import app.matches.swipe.Result
import com.zalvara.android.feature.velsara.presentation.swipe_matches_container.viewmodel.UpgradePitchClicked
import com.zalvara.android.feature.velsara.view_tracking.Events
import com.zalvara.android.feature.matches_stack.presentation.matches_stack_component.viewmodel.Overlay
import com.zalvara.android.model.profile.menu.IProfileOption
import com.zalvara.android.model.relationship.MetaKey
import com.zalvara.android.tracking.TrackableEvent
import com.zalvara.android.ui.profile.detail.data.ProfileTypeConstants
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import profile.detail.DisplayNameInput
import profile.detail.ProfileNameMapper

/**
 * Each branch emits in order and suspends on every emit. The connect, block and report branches
 * launch collectors in viewModelScope that keep running after this call returns.
 */
internal suspend fun SwipeDRContainerViewModel.add(action: MatchAction) {
        when (action) {
            is PositiveAction -> {
                handlePositiveSwipe(
                    action.profileId,
                    action.position,
                    action.positionWithoutAddOn
                )
            }

            is NegativeAction -> {
                handleNegativeSwipe(
                    action.profileId,
                    action.position,
                    action.positionWithoutAddOn
                )
            }

            is IgnoreProfileAction -> {
                // A dismissal clears the undo queue, unlike connect success or failure, which
                // register a positive undo.
                eventFlow.emit(OverlayEvent(Overlay.NotNow))
                eventFlow.emit(NoOpResult)
                clearUndoQueue()
                updateCounts(
                    action.profileId,
                    action.position,
                    action.positionWithoutAddOn
                )
            }

            is EventJourneyUpdate -> {
                handleEventJourneyUpdate(action)
            }

            is ExternalEventAction -> {
                handleExternalEvents(action)
            }

            is ConnectSuccessAction -> {
                // Success and failure both register an undo, so the swiped card can come back
                // whatever the connect outcome was.
                resultFlow.emit(ResultEvent(Result.Success))
                eventFlow.emit(OverlayEvent(Overlay.Accept))
                eventFlow.emit(DismissResult)
                registerPositiveUndo(
                    action.profileId,
                    action.position,
                    action.positionWithoutAddOn,
                )
            }

            is ConnectFailureAction -> {
                resultFlow.emit(ResultEvent(Result.Failure))
                eventFlow.emit(OverlayEvent(Overlay.Connect))
                eventFlow.emit(DismissResult)
                registerPositiveUndo(
                    action.profileId,
                    action.position,
                    action.positionWithoutAddOn,
                )
            }

            is ConnectAction -> {
                // Cancels the collector from an earlier connect. Otherwise a late response for the
                // previous profile would still emit Connect or Remove events.
                relationshipViewModelFlow?.cancel()
                // Each connect gets a fresh relationship view model, so its response stream holds
                // no state from the previous profile.
                val relationshipViewModel =
                    relationshipViewModelProvider.newInstance()
                relationshipViewModel.withSource(true)
                // The collector starts before setProfile below, so responses that setProfile
                // triggers are collected for this action's profile and position.
                relationshipViewModelFlow = relationshipViewModel.sendResponse().asFlow()
                    .onEach {
                        when (it) {
                            is SendResponse.Success -> {
                                eventFlow.emit(CancelOverlay)
                                eventFlow.emit(
                                    ConnectMatchesEvent(
                                        action.profileId,
                                        action.position,
                                        action.positionWithoutAddOn
                                    )
                                )
                            }

                            // Progress emits nothing; the overlay stays until Success or Error
                            // cancels it.
                            SendResponse.Progress -> {}

                            is SendResponse.Error -> {
                                eventFlow.emit(CancelOverlay)
                                // Exhaustive over the error types, so a new SendResponse.Error
                                // case will not compile until it is given a message.
                                val messageResource = when (it) {
                                    SendResponse.Error.DailyLimitExceeded -> R.string.daily_limit_exceed
                                    SendResponse.Error.MonthlyLimitExceeded -> R.string.monthly_limit_exceed
                                    SendResponse.Error.SomethingWentWrong -> R.string.generic_error
                                }
                                eventFlow.emit(
                                    RemoveMatchEvent(
                                        action.profileId,
                                        action.position,
                                        action.positionWithoutAddOn,
                                        messageResource
                                    )
                                )
                            }
                        }
                    }.launchIn(viewModelScope)
                val profileId = action.profileId.id
                // The connect is tagged with the current eventJourney through MetaKey.
                relationshipViewModel.setProfile(profileId, MetaKey(eventJourney))
                relationshipViewModel.setListener(ConnectListener(this))
            }

            DemoAction -> {
                demoUsecase.restart()
            }

            CancelAction -> {
                showOnBoardingFlow()
            }

            ResetAction -> {
                useCase.markNoRecommendationAsViewed()
            }

            is ScrollPassedAction -> {
                trackScrollPassed(action.profileId)
            }

            BackAction -> {
                postTrackingEvent(com.zalvara.android.feature.velsara.view_tracking.Events.undo_clicked)
                // Peek happens before clear; clearing first would leave no entry to name the
                // profile in the undo_swipe tracking event.
                undoUsecase.peek()?.let {
                    trackProfileEvent(
                        it.second.id,
                        TrackableEvent.undo_swipe.toString()
                    )
                }
                undoUsecase.clear()
            }

            is OpenProfile -> trackProfileOpen(action)

            RefreshAction -> {
                // Clearing tabCountProvider before the value prop is shown resets the tab counts.
                tabCountProvider.clear()
                setLayerPropScreenVisible(false)
                showOnBoardingValueProp()
            }

            ClearAction -> {
                // Marks daily recommendations as shown, so their tab count is treated as seen.
                tabCountProvider.markShownFor(ProfileTypeConstants.daily_recommendations)
                setLayerPropScreenVisible(false)
                showValueProp()
            }

            ShowFilterAction -> setLayerPropScreenVisible(true)

            is BlockProfileAction -> {
                eventFlow.emit(OverlayEvent(Overlay.Block))
                resultFlow.emit(ProcessingEvent)
                eventFlow.emit(NoOpResult)
                updateCounts(action.profile(), action.position(), action.positionWithoutAddOn())
                val option = IProfileOption.UseCase.ProfileOptionDataHolder(
                    action.profile().id,
                    "block",
                    action.profileName(),
                    eventJourney,
                )
                trackProfileEvent(action.profile().id, "profile_blocked")
                // Block completion is handled asynchronously by BlockProfileContinuation. The
                // counts and overlay have already been updated before the outcome is known.
                profileOptionUsecase.onProfileMenuOptionClick(option).asFlow()
                    .onEach(BlockProfileContinuation(this, action))
                    .launchIn(viewModelScope)
            }

            is ReportOptionAction -> {
                updateCounts(action.profileId, action.position, action.positionWithoutAddOn)
                eventFlow.emit(OverlayEvent(Overlay.Report))
                resultFlow.emit(ProcessingEvent)
                eventFlow.emit(NoOpResult)
                val option = IProfileOption.UseCase.ProfileOptionDataHolder(
                    action.profileId.id,
                    "report",
                    action.reportOptionReason,
                    eventJourney
                )
                // The report outcome goes to ErrorSignalNegativeContinuation after the counts and
                // overlay have been updated.
                profileOptionUsecase.onProfileMenuOptionClick(option).asFlow()
                    .onEach(ErrorSignalNegativeContinuation(this, action))
                    .launchIn(viewModelScope)
            }

            NotContactedCheckAction -> {
                NotContactedStatusEvent(checkNotContacted())
                    .run { resultFlow.emit(this) }
            }

            is NewMatchAction -> {
                // The profile fetch can return an empty list. takeIf turns that into null, so no
                // event is emitted and first() is never called on an empty list.
                profileDetailRepo
                    .getProfiles(
                        listOf(action.profile.id)
                    )
                    .takeIf {
                        it.isNotEmpty()
                    }?.first()?.let { profile ->
                        eventFlow.emit(
                            NewMatchConnectEvent(
                                action.profile,
                                profile,
                            )
                        )
                    }
                // The connect attempt is tracked even when no profile was found.
                trackProfileEvent(
                    profileId = action.profile.id,
                    action = "new_match_connect_attempt",
                )
            }

            is ReportProfileFromListAction -> {
                // If fetchProfile returns null, the whole add call returns, so neither the report
                // options nor the profile_report tracking happen. The let block yields Unit, so
                // only a null profile reaches the elvis.
                fetchProfile(action.profileId)?.let { profile ->
                    eventFlow.emit(
                        ReportOptionsEvent(
                            action.profileId,
                            ProfileNameMapper.mapForList(
                                DisplayNameInput(profile.basic.displayName)
                            ),
                        )
                    )
                } ?: return
                trackProfileEvent(
                    profileId = action.profileId.id,
                    action = "profile_report",
                )
            }

            is ReportProfileAction -> {
                // Same as the list variant, except the display name goes through map instead of
                // mapForList.
                fetchProfile(action.profileId)?.let { profile ->
                    eventFlow.emit(
                        ReportOptionsEvent(
                            action.profileId,
                            ProfileNameMapper.map(
                                DisplayNameInput(profile.basic.displayName)
                            ),
                        )
                    )
                } ?: return
                trackProfileEvent(
                    profileId = action.profileId.id,
                    action = "profile_report",
                )
            }

            is OnJustJoinPitchDismissed -> {
                updateCounts(
                    action.profileId,
                    action.position,
                    action.positionWithoutAddOn,
                )
                eventFlow.emit(OverlayEvent(Overlay.NotNow))
                eventFlow.emit(NoOpResult)
            }

            is UpgradePitchClicked -> {
                when (action.pitchType) {
                    UpgradePitchClicked.PitchType.just_join -> {
                        // A null caller turns into an empty profile id in both the tracking value
                        // and JustJoinPitchEvent.
                        val profile = action.caller?.id.orEmpty()
                        postTrackingEvent(
                            name = Events.just_join_pitch_cta,
                            value = profile,
                        )
                        eventFlow.emit(
                            JustJoinPitchEvent(
                                profileId = profile,
                            )
                        )
                    }
                }
            }

            is TrackBottomsheetInteraction -> {
                postTrackingEvent(
                    name = if (action.isExpanded) {
                        Events.bottomsheet_expanded
                    } else {
                        Events.bottomsheet_collapsed
                    }
                )
            }
        }
    }
