package api

import javax.inject.Inject

/** The remote API as RelationshipModule hands it out; nothing in the app calls a member of it yet. */
interface RemoteApi

class RemoteApiImpl @Inject constructor() : RemoteApi
