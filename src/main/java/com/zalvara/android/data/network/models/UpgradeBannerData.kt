package com.zalvara.android.data.network.models

import items.DisplayItem

/** The upgrade banner row that a free member's profile list shows. */
class UpgradeBannerData : DisplayItem
