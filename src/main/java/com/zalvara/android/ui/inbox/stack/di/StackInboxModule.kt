/*
 * Binds the stack inbox interfaces to their concrete classes for StackInboxComponent, keeping one
 * instance of each per component under StackInboxScope. The concrete classes arrive through their
 * own injectable constructors and are returned unchanged as the interface type.
 */
package com.zalvara.android.ui.inbox.stack.di

import com.zalvara.android.data.network.soa_api.inbox.ExpiringInterestAPI
import com.zalvara.android.data.network.soa_api.inbox.IExpiringInterestAPI
import com.zalvara.android.ui.inbox.expiring.ExpiringInterestRepo
import com.zalvara.android.ui.inbox.expiring.IExpiringInterestRepo
import com.zalvara.android.ui.inbox.stack.IStackInbox
import com.zalvara.android.ui.inbox.stack.StackInboxRepo
import com.zalvara.android.ui.inbox.stack.premiumpitch.IPremiumPitchInteractor
import com.zalvara.android.ui.inbox.stack.premiumpitch.PremiumPitchUseCase
import dagger.Module
import dagger.Provides
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asCoroutineDispatcher
import executors.AppExecutors

@Module
class StackInboxModule {

    /**
     * Wraps the main-thread executor as a dispatcher. PremiumPitchUseCase takes an unqualified
     * CoroutineDispatcher, so within this component its withContext work runs on the main thread.
     */
    @Provides
    @StackInboxScope
    fun provideMainDispatcher(appExecutors: AppExecutors): CoroutineDispatcher {
        return appExecutors.mainThread().asCoroutineDispatcher()
    }

    @Provides
    @StackInboxScope
    fun provideExpiringInterestAPI(expiringInterestAPI: ExpiringInterestAPI): IExpiringInterestAPI {
        return expiringInterestAPI
    }

    @Provides
    @StackInboxScope
    fun provideExpiringInterestRepo(expiringInterestRepo: ExpiringInterestRepo): IExpiringInterestRepo {
        return expiringInterestRepo
    }

    @Provides
    @StackInboxScope
    fun provideStackInboxPremiumPitch(premiumPitchUseCase: PremiumPitchUseCase): IPremiumPitchInteractor {
        return premiumPitchUseCase
    }

    @Provides
    @StackInboxScope
    @Named(value = NAMED_REPO_V2)
    fun provideStackRepoV2(stackInboxRepo: StackInboxRepo): IStackInbox.Repo {
        return stackInboxRepo
    }

    companion object {
        const val NAMED_REPO_V2 = "stack_repo_v2"
    }
}
