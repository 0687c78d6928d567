package photo

/** The photo request (photorequest.PhotoRequestUseCase) as RelationshipModule hands it out. */
interface IPhotoRequestUseCase
