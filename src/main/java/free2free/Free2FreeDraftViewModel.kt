package free2free

import javax.inject.Inject

/** The free-to-free message draft as RelationshipModule hands it out; nothing in the app calls a member of it yet. */
interface IFree2FreeDraftViewModel

class Free2FreeDraftViewModel @Inject constructor() : IFree2FreeDraftViewModel
