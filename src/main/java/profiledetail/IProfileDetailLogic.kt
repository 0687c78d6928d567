package profiledetail

/** The profile page's logic (profile.detail.ProfileDetailLogic) as RelationshipModule hands it out. */
interface IProfileDetailLogic
