package connect

import javax.inject.Inject

/** The connect timer's callbacks as RelationshipModule hands them out; nothing in the app calls a member yet. */
interface ITimerCallbackProvider

class TimerCallbackProvider @Inject constructor() : ITimerCallbackProvider
