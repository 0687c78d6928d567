package inbox

import javax.inject.Inject

/** The order of the inbox's invitations; the home screen holds it for the inbox it opens. */
class InboxSortingCase @Inject constructor()
