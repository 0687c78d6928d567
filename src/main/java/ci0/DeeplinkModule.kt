package ci0

import app.experiments.ExperimentKey
import com.zalvara.android.data.preference.IPreferenceHelper
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import member.MemberRepository
import javax.inject.Named

/** Provides the deep-link rules' view of the signed-in member and the live-event rule's buckets. */
class DeeplinkModule {
    fun provideMemberRepository(prefs: IPreferenceHelper): MemberRepository = object : MemberRepository {
        override fun currentProfileId(): String? = prefs.memberLogin.ifEmpty { null }
    }

    @Named("FenteRioEventListingBucket")
    fun provideEventListingBucket(experiments: ExperimentKey) = bucket(experiments, "FenteRioEventListingBucket")

    @Named("FenteRioSectionBucket")
    fun provideSectionBucket(experiments: ExperimentKey) = bucket(experiments, "FenteRioSectionBucket")

    @Named("FenteRioSettingsBucket")
    fun provideSettingsBucket(experiments: ExperimentKey) = bucket(experiments, "FenteRioSettingsBucket")

    // As AppGraph reads them: the control bucket A when none was assigned.
    private fun bucket(experiments: ExperimentKey, key: String): ExperimentBucket = experiments.getBucket(key) ?: ExperimentBucket.A
}
