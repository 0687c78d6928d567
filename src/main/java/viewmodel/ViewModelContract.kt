package viewmodel

/** A screen's view model as the screen sees it. */
interface ViewModelContract
