package com.zalvara.android.ui.chat.meet

/** Where a call was started from. */
enum class CallContext {
    FenteRio,
}
