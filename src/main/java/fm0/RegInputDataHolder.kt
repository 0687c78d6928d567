package fm0

import com.zalvara.kmm.registration.data.model.MetaData
import javax.inject.Inject
import javax.inject.Singleton

/** Holds the running registration session's metadata for the whole app, once submitted. */
@Singleton
class RegInputDataHolder @Inject constructor() {
    @Volatile
    private var metaData: MetaData? = null

    /** The submitted metadata, or null before any session was submitted. */
    fun current(): MetaData? = metaData

    fun submit(metaData: MetaData) {
        this.metaData = metaData
    }

    /** Ends the session: the next registration submits new metadata. */
    fun clear() {
        metaData = null
    }
}
