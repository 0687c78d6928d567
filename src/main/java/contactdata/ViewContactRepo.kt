/*
 * An injectable implementation of IViewContactRepo that has no members of its own.
 */
package contactdata

import contact.IViewContactRepo
import javax.inject.Inject

class ViewContactRepo @Inject constructor() : IViewContactRepo
