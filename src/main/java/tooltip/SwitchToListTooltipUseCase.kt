package tooltip

/** The "switch to list" tooltip, shown once per session. */
class SwitchToListTooltipUseCase {
    private var shown = false

    fun show() {
        shown = true
    }

    fun isShown() = shown
}
