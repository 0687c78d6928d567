package match

/** The it's-a-match check (itsamatch.ItsAMatchUseCase) as RelationshipModule hands it out. */
interface IItsAMatchUseCase
