package homevm

import app.startup.factories.HomeEffect
import app.startup.factories.HomeUiEvent

/** What the home screen's view model asks HomeActivityDelegate to do (HomeRenderer carries it out). */
sealed class HomeEvent {
    /** A step of the home screen itself (HomeEventHandler). */
    data class Ui(val event: HomeUiEvent) : HomeEvent()

    /** What the start's work (HomeViewModel) asks for. */
    data class Start(val effect: HomeEffect) : HomeEvent()
}

typealias HomeState = app.startup.factories.HomeState
