/*
 * Declares the Dagger component for the stack inbox screens. It is scoped by StackInboxScope, is
 * built from StackInboxModule, and depends on AppComponent for anything the module does not
 * provide. Each inject method fills the @Inject fields of one fragment, view holder or bottom
 * sheet. Those fields stay unset until the matching inject call runs on a built component.
 */
package com.zalvara.android.ui.inbox.stack.di

import com.zalvara.android.ui.inbox.expiring.expiry_sender.expired.ExpiredTabContainerFragment
import com.zalvara.android.ui.inbox.expiring.expiry_sender.sent_items.ExpiringSentConnectsContainerFragment
import com.zalvara.android.ui.inbox.received.switcher.SwitcherListingStackFragment
import com.zalvara.android.ui.inbox.stack.ExpiringInboxContainerFragment
import com.zalvara.android.ui.inbox.stack.adapter.PremiumPitchStackProfileViewHolder
import com.zalvara.android.ui.inbox.stack.adapter.StackProfileViewHolder
import com.zalvara.android.ui.inbox.stack.premiumpitch.FirstAcceptPremiumPitchForStack
import app.di.AppComponent
import dagger.Component

@StackInboxScope
@Component(
    modules = [StackInboxModule::class],
    dependencies = [AppComponent::class]
)
interface StackInboxComponent {
    fun inject(target: ExpiredTabContainerFragment)
    fun inject(target: ExpiringSentConnectsContainerFragment)
    fun inject(target: SwitcherListingStackFragment)
    fun inject(target: ExpiringInboxContainerFragment)
    fun inject(target: PremiumPitchStackProfileViewHolder)
    fun inject(target: StackProfileViewHolder)
    fun inject(target: FirstAcceptPremiumPitchForStack)
}
