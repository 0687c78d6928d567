package viewstate

/*
 * The roles that one relationship view state plays for a scene layout: the scene binds the same
 * object to one variable per role, so a state that a scene shows implements each role it binds.
 */

/** The state that a scene built around one view state reads. */
interface ViewStateSource

/** The state of a prompt shown as a dialog. */
interface DialogViewState
