package com.zalvara.android.ui.relationship

/** How the member may contact a profile: as usual, through free access, or as recently joined. */
enum class AccessType { DEFAULT, FREE_ACCESS, RECENTLY_JOINED }
