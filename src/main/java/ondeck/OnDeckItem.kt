package ondeck

/** The same on-deck message as [item.OnDeckItem], which the providers import from here. */
typealias OnDeckItem = item.OnDeckItem
