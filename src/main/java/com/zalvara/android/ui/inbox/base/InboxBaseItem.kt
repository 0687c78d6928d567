package com.zalvara.android.ui.inbox.base

/** One row of an inbox list; [payload] is the row's data (a MiniProfileData for a member row). */
open class InboxBaseItem(val payload: Any?)
