package malepa

/** Asks a MalePaStatusUsecase for the signed-in member's own status. */
object MalePaStatusParams
