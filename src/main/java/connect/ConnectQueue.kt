package connect

import javax.inject.Inject

/** The connect queue as RelationshipModule hands it out; nothing in the app calls a member of it yet. */
interface IConnectQueue

class ConnectQueue @Inject constructor() : IConnectQueue
