package app.home.di

import com.zalvara.android.ui.chat.meet.IZalvaraMeetManager
import com.zalvara.android.ui.chat.meet.ZalvaraMeetManager
import com.zalvara.android.ui.on_boarding.BulkInterestOnboardingRepo
import com.zalvara.android.ui.on_boarding.OnboardingRepo

/** Binds the home screen's services that it injects under an interface. */
class HomeServicesModule {
    fun provideMeetManager(manager: ZalvaraMeetManager): IZalvaraMeetManager = manager

    fun provideOnboardingRepo(repo: BulkInterestOnboardingRepo): OnboardingRepo = repo
}
