package com.zalvara.android.utils.constants

/** Values that screens hand back to the listing that opened them. */
object ActivityResponseConstants {
    /** What a contact dialog submits: a phone call or an SMS to the profile's number. */
    enum class SUBMIT_TYPE { PHONE_NO, SMS }
}
