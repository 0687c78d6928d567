package connectedsheet

/** The host of the connected-profiles sheet, which the sheet asks to collapse. */
typealias ConnectedSheetHost = bottomsheet.BottomSheetHost

/** The sheet's fragment, told of the sheet's moves. */
typealias ConnectedSheetListener = bottomsheet.BottomSheetFragment
