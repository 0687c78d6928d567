package encoding

/** The deep links' Base64 helper under the name that the home screen imports. */
typealias Base64Encoder = bi0.Base64Helper
