package bottomsheet

/** A child fragment shown inside its host's bottom sheet; the host passes the sheet's moves on. */
interface BottomSheetFragment {
    /** One of BottomSheetBehavior's STATE_ constants. */
    fun onBottomSheetStateChanged(newState: Int)

    /** From 0 (collapsed) to 1 (expanded). */
    fun onBottomSheetSlide(slideOffset: Float)
}
