package invitation

/** The new-invitation redirection experiment under the name that the home screen imports. */
typealias NewInvitationNotificationRedirectionCase = redirection.NewInvitationNotificationRedirectionCase
