package malepa

/**
 * The male member's PA status under the name the profile cards and pages inject it by: the one
 * app-wide [MalePaStatusUseCase], which their CTA managers follow.
 */
typealias MalePaStatusUsecase = MalePaStatusUseCase
