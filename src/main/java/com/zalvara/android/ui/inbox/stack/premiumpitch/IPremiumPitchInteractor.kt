/*
 * Declares what a premium pitch tracker offers: recording actions, banner and first-accept checks,
 * cached avatar stats, and a suspend init.
 */
package com.zalvara.android.ui.inbox.stack.premiumpitch

import com.zalvara.android.ui.inbox.stack.StackInboxViewModel
import avatars.AvatarStats

interface IPremiumPitchInteractor {
    fun canInsertPitchBanner(): Boolean
    suspend fun getAvatarOfIndividuallyCachedProfiles(): AvatarStats
    fun addAction(action: StackInboxViewModel.PitchAction)
    suspend fun init()
    fun isFirstAcceptMade(): Boolean
}
