/*
 * Counts accepts and decides when a premium pitch banner may show; premium members never get one.
 * init pushes the moduli 5, 3 and 1. addAction pops the top modulus once the accept count passes
 * it, and a banner is due whenever the count is a multiple of the current top. Accepted ids feed
 * getAvatarOfIndividuallyCachedProfiles, which loads photo icons for them.
 */
package com.zalvara.android.ui.inbox.stack.premiumpitch

import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.android.data.preference.isMemberPremium
import com.zalvara.android.ui.inbox.stack.StackInboxViewModel
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import avatars.AvatarStats
import repo.profile.ProfileDetailRepo
import profiledb.ProfilePhotoIcon
import java.util.Stack
import javax.inject.Inject

class PremiumPitchUseCase @Inject constructor(
    private val profileDetailRepo: ProfileDetailRepo,
    private val prefs: IPreferenceHelper,
    val coroutineDispatcher: CoroutineDispatcher
): IPremiumPitchInteractor {

    private val acceptModulusStack = Stack<Int>()
    private var acceptCount = 0
    private val maxModulusForAccept = 5
    /**
     * A linked set, so repeat accepts of one id are stored once, in first-accept order.
     */
    private val acceptedIds = linkedSetOf<String>()
    private val isPremium by lazy { prefs.isMemberPremium() }

    private fun cacheAcceptedId(acceptedId: String) {
        acceptedIds.add(acceptedId)
    }

    private fun getAcceptModulus(): Int {
        return if (acceptModulusStack.isNotEmpty()) {
            acceptModulusStack.peek()
        } else {
            maxModulusForAccept
        }
    }

    private fun removeAcceptModulusStackFromTop() {
        if (acceptModulusStack.isNotEmpty()) {
            acceptModulusStack.pop()
        }
    }

    override fun addAction(action: StackInboxViewModel.PitchAction) {
        when(action) {
            is StackInboxViewModel.PitchAction.Accept -> {
                acceptCount++
                cacheAcceptedId(action.profileId)
                // Trace after init: accept 1 keeps 1 on top, accept 2 pops to 3, and accept 4 pops
                // to 5. Accept 6 pops the last 5, leaving the default 5, so banners fall on
                // accepts 1, 3, 5, 10, 15.
                if (acceptCount > getAcceptModulus()) {
                    removeAcceptModulusStackFromTop()
                }
            }
            StackInboxViewModel.PitchAction.Decline -> {}
        }
    }

    override fun canInsertPitchBanner(): Boolean {
        return if (isPremium)
            false
        else
            when (acceptCount) {
                // Zero accepts never shows a banner, even though 0 is a multiple of any modulus.
                0 -> false
                else -> acceptCount % getAcceptModulus() == 0
            }
    }

    /**
     * With no accepted ids it returns an empty list and zero without calling the repo.
     */
    override suspend fun getAvatarOfIndividuallyCachedProfiles() = withContext(coroutineDispatcher) {
        if (acceptedIds.isEmpty()) {
            AvatarStats(emptyList(), 0)
        } else {
            val profiles = profileDetailRepo.loadPhotoIconsForProfiles(acceptedIds.toList())
                .map {
                    Pair(
                        it.photo ?: "",
                        it.size
                    )
                }
            // The count includes profiles without a photo url
            AvatarStats(
                profiles.filter { (url, _) ->
                    url.isNotEmpty()
                },
                profiles.size
            )
        }

    }

    override suspend fun init() {
        acceptedIds.clear()
        // Pushed bottom to top, so 1 is the first modulus checked.
        acceptModulusStack.add(maxModulusForAccept)
        acceptModulusStack.add(3)
        acceptModulusStack.add(1)
    }

    /**
     * True only right after the first accept, while 1 is still on top and the count is exactly
     * one.
     */
    override fun isFirstAcceptMade() = getAcceptModulus() == 1 && acceptCount == 1
}

/** Photos the icon carries: its small photo, if it has one. */
private val ProfilePhotoIcon.size: Int get() = if (photo.isNullOrEmpty()) 0 else 1
