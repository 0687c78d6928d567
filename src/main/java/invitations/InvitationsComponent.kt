package invitations

/**
 * Injection entry points of this part; AppComponent extends it.
 */
interface InvitationsComponent
