package matchitems

import items.DisplayItem

/** A section header of a profile list. */
class HeaderItem : DisplayItem

/** A section header that carries a banner. */
class HeaderBannerItem : DisplayItem

/** The separator row between the near-me matches and the member's other matches. */
object MyMatchesSeparatorItem : DisplayItem

/** The row that asks the member about the location used for near-me matches. */
object NearMeLocationVocItem : DisplayItem

/** The first row of a profile list. */
class LeadingItem : DisplayItem

/** The extra row that My Matches shows between the leading and the trailing rows. */
class MatchesExtraItem : DisplayItem

/** The last row of a profile list. */
class TrailingItem : DisplayItem
