/*
 * Open base type implementing DisplayItem that stores only a read-only string key for subclasses
 * to extend.
 */
package com.zalvara.android.feature.premium_bottom_nav.presentation.base.adapter

import display.DisplayItem

open class PremiumBottomNavDisplayableItem(val key: String): DisplayItem {

}
