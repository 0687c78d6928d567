package com.zalvara.android.data.complete_your_profile.card_type_1

import items.DisplayItem

/** The card a list shows a member with no profile photo; tapping it opens the photo picker. */
class ProfileWithoutPhotoCardData : DisplayItem
