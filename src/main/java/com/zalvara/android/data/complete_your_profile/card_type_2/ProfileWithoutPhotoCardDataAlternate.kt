package com.zalvara.android.data.complete_your_profile.card_type_2

import items.DisplayItem

/** The other design of the add-a-photo card, for the experiment's second bucket; tapping it opens the photo picker. */
class ProfileWithoutPhotoCardDataAlternate : DisplayItem
