package com.zalvara.android.ui.inbox.base

/** One row of an inbox list. */
interface InboxItem
