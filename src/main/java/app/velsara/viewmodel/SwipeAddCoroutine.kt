/*
 * Routes each MatchAction from the swipe-matches stack to the matching SwipeDRContainerViewModel
 * work, as a suspending extension on that view model. Card and overlay events go to the match
 * flow, while snackbar, processing and not-contacted state go to the status flow. Swipe-like
 * actions update counts and tracking, and connect, block and report each launch a collector in
 * viewModelScope, so their results arrive after this call has returned. Within most branches the
 * overlay event is emitted before the result event, so collectors see them in that order.
 */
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
import com.assameseshaadi.android.R
import profiles.DisplayNameHolder
import profiles.ReportPropertiesBuilder

/**
 * Must be called from a coroutine, because every branch may suspend on a flow emission or a
 * use-case call; each call handles exactly one action.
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
                // Ignoring a profile shows the NotNow overlay without dismissing the card, then
                // drops all queued undo entries, and only then updates the counts for the skipped
                // position.
                getMatchFlow().emit(OverlayEvent(Overlay.NotNow))
                getMatchFlow().emit(NoOpResult)
                clearUndoQueue()
                updateCountsAfterSwipe(
                    action.profileId,
                    action.position,
                    action.positionWithoutAddOn
                )
            }

            is EventJourneyUpdate -> {
                onEventJourneyUpdate(InitialiseMatches(action.eventJourney))
            }

            is OnStackSwiped -> {
                handleExternallyPerformedEvents(action)
            }

            is ConnectSuccessAction -> {
                // Success and failure both dismiss the card and register the connect for undo;
                // they differ only in the snackbar Result and the overlay, Accept or Connect.
                getStatusFlow().emit(ShowSnackbarState(Result.Success))
                getMatchFlow().emit(OverlayEvent(Overlay.Accept))
                getMatchFlow().emit(DismissResult)
                registerPositiveActionForUndo(
                    action.profileId,
                    action.position,
                    action.positionWithoutAddOn,
                )
            }

            is ConnectFailureAction -> {
                getStatusFlow().emit(ShowSnackbarState(Result.Failure))
                getMatchFlow().emit(OverlayEvent(Overlay.Connect))
                getMatchFlow().emit(DismissResult)
                registerPositiveActionForUndo(
                    action.profileId,
                    action.position,
                    action.positionWithoutAddOn,
                )
            }

            is ConnectAction -> {
                // Cancelling the previous collector means that when connect is tapped again, only
                // the newest relationship view model's response reaches the stack.
                matchesJob?.cancel()
                val relationshipViewModel =
                    relationshipViewModelProvider.newInstance()
                relationshipViewModel.setFlag(true)
                // sendResponse() is LiveData turned into a flow and collected in viewModelScope;
                // it is wired up before setProfileId and setOnActionResponse so that responses
                // those calls trigger are observed.
                matchesJob = relationshipViewModel.sendResponse().asFlow()
                    .onEach {
                        when (it) {
                            is SendResponse.Success -> {
                                getMatchFlow().emit(CancelOverlay)
                                getMatchFlow().emit(
                                    ConnectMatchesEvent(
                                        action.profileId,
                                        action.position,
                                        action.positionWithoutAddOn
                                    )
                                )
                            }

                            // Progress changes nothing; the connect overlay stays until a Success
                            // or an Error arrives.
                            SendResponse.Progress -> {}

                            is SendResponse.Error -> {
                                getMatchFlow().emit(CancelOverlay)
                                // This when is an expression, so it must cover every Error
                                // subtype, and a new subtype will not compile until it is mapped;
                                // for example MonthlyLimitExceeded becomes monthly_limit_exceed,
                                // carried by RemoveMatchEvent.
                                val messageResource = when (it) {
                                    SendResponse.Error.DailyLimitExceeded -> R.string.daily_limit_exceed
                                    SendResponse.Error.MonthlyLimitExceeded -> R.string.monthly_limit_exceed
                                    SendResponse.Error.SomethingWentWrong -> R.string.something_went_wrong_error
                                }
                                getMatchFlow().emit(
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
                // The raw id is unwrapped from the profileId wrapper, and the view model's current
                // eventJourney goes into the MetaKey for the relationship request.
                relationshipViewModel.setProfileId(profileId, MetaKey(eventJourney))
                relationshipViewModel.setOnActionResponse(ConnectListener(this))
            }

            DemoAction -> {
                demoUsecase.incrementStackDemoCountDR()
            }

            CancelAction -> {
                showOnBoardingFlow()
            }

            ResetAction -> {
                useCase.markNoRecommendationAsViewed()
            }

            is TrackScrollEvent -> {
                trackScrollAndPassedEvent(action.profileId)
            }

            BackAction -> {
                // undo_clicked is published on every back press, even when the undo queue turns
                // out to be empty.
                publishTrackingEvent(com.zalvara.android.feature.velsara.view_tracking.Events.undo_clicked)
                // Peek happens before undo; undoing first would leave no entry to name the
                // profile in the undo_swipe tracking event.
                undoUsecase.peek()?.let {
                    trackProfileEvent(
                        it.profileId.id,
                        TrackableEvent.undo_swipe.toString()
                    )
                }
                // undo() is called even when peek() returned null, so an empty queue skips only
                // the undo_swipe tracking.
                undoUsecase.undo()
            }

            is OpenProfile -> trackProfileOpen(OpenBottomSheetProfile(action.profileId, action.isBottomsheetExpanded))

            // A refresh hides the layer-prop screen and may show the onboarding value prop again.
            RefreshAction -> {
                // Clearing the value-prop state before the value prop is shown resets the tab counts.
                iValuePropUseCase.clear()
                // The layer-prop screen is hidden before the value prop is shown, so the two
                // screens never appear together.
                setLayerPropScreenVisible(false)
                showOnBoardingValuePropIfAvailable()
            }

            ClearAction -> {
                // Clearing marks the value prop as shown for daily recommendations, so it is not
                // offered there again, and then moves on to the stack demo.
                iValuePropUseCase.markShownFor(ProfileTypeConstants.daily_recommendations)
                setLayerPropScreenVisible(false)
                showStackDemo()
            }

            ShowFilterAction -> setLayerPropScreenVisible(true)

            is BlockProfileAction -> {
                getMatchFlow().emit(OverlayEvent(Overlay.Block))
                getStatusFlow().emit(ProcessingEvent)
                getMatchFlow().emit(NoOpResult)
                // Block actions expose their data through accessor calls rather than the
                // properties used by the other actions.
                updateCountsAfterSwipe(action.profile(), action.position(), action.positionWithoutAddOn())
                // The holder pairs the "block" option with the profile's display name and the
                // current eventJourney for the profile-menu use case.
                val option = IProfileOption.UseCase.ProfileOptionDataHolder(
                    action.profile().id,
                    "block",
                    action.profileName(),
                    eventJourney,
                )
                trackProfileEvent(action.profile().id, "profile_blocked")
                // Block completion is handled asynchronously by ErrorSignalContinuation. The
                // counts and overlay have already been updated before the outcome is known.
                profileOptionUsecase.onProfileMenuOptionClick(option).asFlow()
                    .onEach(ErrorSignalContinuation(this, action))
                    .launchIn(viewModelScope)
            }

            is ReportOptionAction -> {
                // Report updates counts before emitting its overlay, which is the reverse of the
                // block branch; its outcome is handled by ErrorSignalNegativeContinuation.
                updateCountsAfterSwipe(action.profileId, action.position, action.positionWithoutAddOn)
                getMatchFlow().emit(OverlayEvent(Overlay.Report))
                getStatusFlow().emit(ProcessingEvent)
                getMatchFlow().emit(NoOpResult)
                val option = IProfileOption.UseCase.ProfileOptionDataHolder(
                    action.profileId.id,
                    "report",
                    action.reportOptionReason,
                    eventJourney
                )
                profileOptionUsecase.onProfileMenuOptionClick(option).asFlow()
                    .onEach(ErrorSignalNegativeContinuation(this, action))
                    .launchIn(viewModelScope)
            }

            NotContactedCheckAction -> {
                // The flag is read once when the check runs and wrapped in a status event, so
                // later changes need another NotContactedCheckAction.
                UpdateNotContactedProfileStatus(isNotContactedProfilesAvailable())
                    .run { getStatusFlow().emit(this) }
            }

            is NewMatchAction -> {
                // Fetches details for the single new-match id; an empty result skips the sheet,
                // but the connect-attempt event below is still tracked.
                profileDetailRepo
                    .fetchIds(
                        listOf(action.profile.id)
                    )
                    .takeIf {
                        it.isNotEmpty()
                    }?.first()?.let { profile ->
                        getMatchFlow().emit(
                            OpenSweepInSheet(
                                action.profile,
                                profile,
                            )
                        )
                    }
                trackProfileEvent(
                    profileId = action.profile.id,
                    eventType = "new_match_connect_attempt",
                )
            }

            is ReportProfileFromListAction -> {
                // emit returns Unit inside let, so the elvis return fires only when fetchProfile
                // gives null; that leaves add() early and skips the profile_report tracking.
                fetchProfile(action.profileId)?.let { profile ->
                    getMatchFlow().emit(
                        ReportMisuseResult(
                            action.profileId,
                            ReportPropertiesBuilder.forMisuse(
                                DisplayNameHolder(profile.basic.displayName)
                            ),
                        )
                    )
                } ?: return
                trackProfileEvent(
                    profileId = action.profileId.id,
                    eventType = "profile_report",
                )
            }

            is ReportProfileAction -> {
                // Same as the list report except that the properties come from forReport rather
                // than forMisuse.
                fetchProfile(action.profileId)?.let { profile ->
                    getMatchFlow().emit(
                        ReportMisuseResult(
                            action.profileId,
                            ReportPropertiesBuilder.forReport(
                                DisplayNameHolder(profile.basic.displayName)
                            ),
                        )
                    )
                } ?: return
                trackProfileEvent(
                    profileId = action.profileId.id,
                    eventType = "profile_report",
                )
            }

            is OnJustJoinPitchDismissed -> {
                // Dismissing the just-join pitch counts as a swipe like IgnoreProfileAction, but
                // it keeps the undo queue and updates counts before the overlay.
                updateCountsAfterSwipe(
                    action.profileId,
                    action.position,
                    action.positionWithoutAddOn,
                )
                getMatchFlow().emit(OverlayEvent(Overlay.NotNow))
                getMatchFlow().emit(NoOpResult)
            }

            is UpgradePitchClicked -> {
                // Only the just_join pitch type has a branch; because this when is a statement,
                // any other type does nothing.
                when (action.pitchType) {
                    UpgradePitchClicked.PitchType.just_join -> {
                        // A null caller still publishes the event and opens the plans screen,
                        // using the orEmpty fallback as the id.
                        val profile = action.caller?.id.orEmpty()
                        publishTrackingEvent(
                            events = Events.just_join_pitch_cta,
                            id = profile,
                        )
                        getMatchFlow().emit(
                            OpenPaymentPlansResult(
                                profileId = profile,
                            )
                        )
                    }
                }
            }

            is TrackBottomsheetInteraction -> {
                publishTrackingEvent(
                    events = if (action.isExpanded) {
                        Events.bottomsheet_expanded
                    } else {
                        Events.bottomsheet_collapsed
                    }
                )
            }
        }
    }
