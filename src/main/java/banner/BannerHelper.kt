package banner

import javax.inject.Inject

/** The banner helper as RelationshipModule hands it out; nothing in the app calls a member of it yet. */
interface IBannerHelper

class BannerHelper @Inject constructor() : IBannerHelper
