package viewstate

/** A state whose card can show a tooltip. */
interface TooltipViewState : BaseViewState
