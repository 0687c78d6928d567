package contact

/** The view-contact store as RelationshipModule hands it out (contactdata.ViewContactRepo); nothing calls a member yet. */
interface IViewContactRepo
