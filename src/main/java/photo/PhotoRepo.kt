package photo

import javax.inject.Inject

/** The photo store as RelationshipModule hands it out; nothing in the app calls a member of it yet. */
interface IPhotoRepo

class PhotoRepo @Inject constructor() : IPhotoRepo
