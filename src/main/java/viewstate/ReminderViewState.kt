package viewstate

/** A sent invitation's card, which can remind the member. */
interface ReminderViewState : BaseViewState, ConnectableViewState
