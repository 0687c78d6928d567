package com.zalvara.android.ui.inbox.stack

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import avatars.AvatarStats
import com.zalvara.android.data.network.soa_api.inbox.Invitation
import com.zalvara.android.ui.inbox.stack.premiumpitch.IPremiumPitchInteractor
import kotlinx.coroutines.launch
import viewstate.AcceptState
import viewstate.Cta
import javax.inject.Inject
import javax.inject.Named

/**
 * The stack inbox: the received invitations as cards, accepted or declined one at a time. Each
 * answer goes to the backend; an accepted one also counts towards the premium pitch, whose banner
 * (the accepted profiles' avatars) is posted to [pitch] when the interactor allows it. The repo
 * is the one StackInboxModule binds under its NAMED_REPO_V2 name.
 */
class StackInboxViewModel @Inject constructor(
    @Named("stack_repo_v2") private val repo: IStackInbox.Repo,
    private val premiumPitch: IPremiumPitchInteractor
) : ViewModel() {

    /** What the pitch interactor counts: accepted profiles, and declines. */
    sealed class PitchAction {
        data class Accept(val profileId: String) : PitchAction()
        object Decline : PitchAction()
    }

    private val _cards = MutableLiveData<List<Invitation>>()
    val cards: LiveData<List<Invitation>> = _cards
    private val _pitch = MutableLiveData<AvatarStats>()
    val pitch: LiveData<AvatarStats> = _pitch
    private val _error = MutableLiveData<String>()
    val error: LiveData<String> = _error

    fun load() = viewModelScope.launch {
        premiumPitch.init()
        repo.received().onSuccess { _cards.value = it }.onFailure { _error.value = it.message }
    }

    fun accept(profileId: String) = viewModelScope.launch {
        repo.accept(profileId).onSuccess {
            removeCard(profileId)
            premiumPitch.addAction(PitchAction.Accept(profileId))
            if (premiumPitch.canInsertPitchBanner()) _pitch.value = premiumPitch.getAvatarOfIndividuallyCachedProfiles()
        }.onFailure { _error.value = it.message }
    }

    fun decline(profileId: String) = viewModelScope.launch {
        repo.decline(profileId).onSuccess {
            removeCard(profileId)
            premiumPitch.addAction(PitchAction.Decline)
        }.onFailure { _error.value = it.message }
    }

    /** The card state of a received invitation, whose buttons accept or decline it here. */
    fun acceptState(invitation: Invitation): AcceptState = AcceptState(invitation.profileId, { profileId, cta ->
        when (cta) {
            Cta.ACCEPT -> accept(profileId)
            Cta.DECLINE -> decline(profileId)
            else -> Unit
        }
    }, invitation.name)

    private fun removeCard(profileId: String) {
        _cards.value = _cards.value.orEmpty().filter { it.profileId != profileId }
    }
}
