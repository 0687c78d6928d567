package deeplinkprocessing

/** The deep-link resolver under the name that the home screen imports. */
typealias ProcessDeeplink = ci0.ProcessDeeplink
