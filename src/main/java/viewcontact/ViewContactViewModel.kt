package viewcontact

import javax.inject.Inject

/** The view-contact flow's state holder that the relationship buttons are given. */
class ViewContactViewModel @Inject constructor()
