package hi0

import java.util.UUID
import javax.inject.Inject

/** Starts a registration session, whose id ties the pages' requests together. */
class CreateRegSession @Inject constructor() {

    class Session(private val id: String) {
        fun newSessionId(): String = id
    }

    operator fun invoke(): Session = Session(UUID.randomUUID().toString())
}
