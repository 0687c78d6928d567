package presentation

/** The profile detail screen as its presenter sees it. */
interface ProfileDetailView
