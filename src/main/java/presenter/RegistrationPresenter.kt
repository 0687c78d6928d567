package presenter

/** Presenter of the first registration page. */
interface RegistrationPresenter
