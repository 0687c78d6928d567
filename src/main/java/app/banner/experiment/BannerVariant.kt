/*
 * Two singleton banner variants, each usable as a DisplayItem.
 */
package app.banner.experiment

import display.DisplayItem

sealed class BannerVariant  : DisplayItem {
    object BannerVariantA: BannerVariant()
    object BannerVariantB: BannerVariant()
}
