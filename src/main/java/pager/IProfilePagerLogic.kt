package pager

/** The profile pager's logic (com.zalvara.android.model.ProfilePagerLogic) as RelationshipModule hands it out. */
interface IProfilePagerLogic
