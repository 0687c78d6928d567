package stackactions

/** Lets a child stop the host's bottom sheet from snapping back to collapsed. */
interface BottomSheetCollapseListener {
    fun disableCollapse()
}
