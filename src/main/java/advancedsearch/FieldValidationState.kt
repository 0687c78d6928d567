/*
 * Lists the signals that the criteria search form renders: one type per form field carrying a View
 * visibility, the age and height slider ranges, and loading and error states. The view model
 * creates these and sends them to the form through a queue.
 */
package advancedsearch

/**
 * Which of the search form's fields the member's search configuration shows (each a View
 * visibility), the sliders' ranges, and the form's loading and error states.
 */
sealed class FieldValidationState {
    data class Loading(val isLoading: Boolean) : FieldValidationState()
    data class Error(val message: String?) : FieldValidationState()
    /**
     * The view model's creation sends 18 to 70 here, with a step of 1.
     */
    data class AgeRange(val min: Int, val max: Int, val stepsApart: Int) : FieldValidationState()
    /**
     * Bounds are in inches; creation sends 53 to 84, with a step of 1.
     */
    data class HeightRange(val min: Int, val max: Int, val stepsApart: Int) : FieldValidationState()
    /** A field the form doesn't show at all. */
    object Ignored : FieldValidationState()
    /**
     * Each field's visibility is a View constant; the view model's creation sends View.VISIBLE for
     * every field it lists.
     */
    data class Age(val visibility: Int) : FieldValidationState()
    data class Height(val visibility: Int) : FieldValidationState()
    data class MaritalStatus(val visibility: Int) : FieldValidationState()
    data class Children(val visibility: Int) : FieldValidationState()
    data class Religion(val visibility: Int) : FieldValidationState()
    data class Community(val visibility: Int) : FieldValidationState()
    data class MotherTongue(val visibility: Int) : FieldValidationState()
    data class Manglik(val visibility: Int) : FieldValidationState()
    /**
     * Where the member grew up; the next type is the country where they live now.
     */
    data class CountryGrewUpIn(val visibility: Int) : FieldValidationState()
    data class CountryLivingIn(val visibility: Int) : FieldValidationState()
    data class State(val visibility: Int) : FieldValidationState()
    data class City(val visibility: Int) : FieldValidationState()
    data class Education(val visibility: Int) : FieldValidationState()
    data class EducationArea(val visibility: Int) : FieldValidationState()
    data class WorkingWith(val visibility: Int) : FieldValidationState()
    data class ProfessionArea(val visibility: Int) : FieldValidationState()
    data class WorkingAs(val visibility: Int) : FieldValidationState()
    data class Income(val visibility: Int) : FieldValidationState()
    data class IncludeNotSpecifiedIncome(val visibility: Int) : FieldValidationState()
    data class ProfileCreatedBy(val visibility: Int) : FieldValidationState()
    data class PhotoSettings(val visibility: Int) : FieldValidationState()
    data class Diet(val visibility: Int) : FieldValidationState()
    data class ViewedSwitch(val visibility: Int) : FieldValidationState()
    data class FilteredMemberSwitch(val visibility: Int) : FieldValidationState()
    data class Drink(val visibility: Int) : FieldValidationState()
    data class SkinTone(val visibility: Int) : FieldValidationState()
    data class BodyType(val visibility: Int) : FieldValidationState()
    data class Smoke(val visibility: Int) : FieldValidationState()
    data class HasHoroscope(val visibility: Int) : FieldValidationState()
    data class IncludeManglikProfile(val visibility: Int) : FieldValidationState()
    data class ResidencyStatus(val visibility: Int) : FieldValidationState()
}
