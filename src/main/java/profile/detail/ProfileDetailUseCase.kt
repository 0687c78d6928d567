package profile.detail

/** The profile detail screen's business rules, as its presenter uses them. */
interface ProfileDetailUseCase
