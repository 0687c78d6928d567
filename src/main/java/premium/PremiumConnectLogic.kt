package premium

import javax.inject.Inject

/** The premium connect logic as RelationshipModule hands it out; nothing in the app calls a member of it yet. */
interface IPremiumConnectLogic

class PremiumConnectLogic @Inject constructor() : IPremiumConnectLogic
