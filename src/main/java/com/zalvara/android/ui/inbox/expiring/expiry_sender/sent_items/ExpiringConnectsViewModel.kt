/*
 * Holds one list of sent invitations and the latest error message. The list holds either the
 * expiring-soon or the expired invitations, depending on which load call ran last. Loads and
 * reminders run in viewModelScope and write the same invitations LiveData, so a reminder's result
 * is merged into whichever list is current. stateOf turns each invitation into a card state whose
 * connect action calls remind.
 */
package com.zalvara.android.ui.inbox.expiring.expiry_sender.sent_items

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.zalvara.android.data.network.soa_api.inbox.Invitation
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestCase
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestUseCase
import com.zalvara.android.ui.profile.detail.data.RelationshipActions
import com.zalvara.android.ui.relationship.AccessType
import kotlinx.coroutines.launch
import viewstate.Cta
import viewstate.InvitationSentState
import javax.inject.Inject

/**
 * The member's sent invitations that are expiring (shown only when the experiment allows it) or
 * expired, and reminders on them: a reminded invitation is replaced by the backend's answer.
 */
class ExpiringConnectsViewModel @Inject constructor(
    private val useCase: ExpiringInterestUseCase,
    private val expiringInterestCase: ExpiringInterestCase
) : ViewModel() {
    private val _invitations = MutableLiveData<List<Invitation>>()
    val invitations: LiveData<List<Invitation>> = _invitations
    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    fun loadSentExpiring() = viewModelScope.launch {
        // When the experiment check fails, the list is set to empty rather than left unset, so
        // observers still render a blank list.
        if (!expiringInterestCase.canShowExpiringSoonInSentTab()) {
            _invitations.value = emptyList()
            return@launch
        }
        useCase.sentExpiring().onSuccess { _invitations.value = it }.onFailure { _error.value = it.message }
    }

    fun loadExpired() = viewModelScope.launch {
        useCase.expired().onSuccess { _invitations.value = it }.onFailure { _error.value = it.message }
    }

    /**
     * On success, every entry with this profileId is swapped for the backend's invitation and the
     * order is kept; if no list was loaded yet, orEmpty yields an empty list and nothing changes.
     */
    fun remind(profileId: String) = viewModelScope.launch {
        useCase.remind(profileId).onSuccess { sent ->
            _invitations.value = _invitations.value.orEmpty().map { if (it.profileId == profileId) sent else it }
        }.onFailure { _error.value = it.message }
    }

    /** The card state of an invitation: remindable until it expired, with its reminder note. */
    fun stateOf(invitation: Invitation): InvitationSentState {
        // An expiringState that matches no enum name, null included, falls back to not_expiring,
        // so that invitation stays remindable; "expired" gives expired and isRemindable false.
        val expiring = RelationshipActions.EnumExpiringStates.values().firstOrNull { it.name == invitation.expiringState }
            ?: RelationshipActions.EnumExpiringStates.not_expiring
        return InvitationSentState(
            invitation.profileId, { profileId, cta -> if (cta == Cta.CONNECT) remind(profileId) },
            expiring, invitation.daysRemaining, invitation.name, AccessType.DEFAULT,
            isRemindable = expiring != RelationshipActions.EnumExpiringStates.expired,
            reminderMessage = if (invitation.reminders > 0) "Reminder sent to ${invitation.name}" else null
        )
    }
}
