package malepa

/** The male PA status use case under the name the relationship CTA managers import. */
typealias MalePaStatusUseCase = MalePaStatusUsecase
