package listing

/** A profile listing as its screen sees it. */
interface ListingContract
