package bottomsheet

/** A screen holding a bottom sheet that its children may ask to collapse. */
interface BottomSheetHost {
    fun collapseBottomSheet()
}
