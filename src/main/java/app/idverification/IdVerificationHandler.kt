package app.idverification

/** Handles a finished ID verification. */
interface IdVerificationHandler {
    fun submit(requestDTO: RequestDTO)
}
