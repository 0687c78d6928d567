/*
 * Each subclass carries one piece of the form, so a receiver can branch over the sealed type with
 * an exhaustive when and update only the widget that the message names. Text payloads stay
 * nullable strings, and no subclass here turns them into numbers or lists.
 */
package advancedsearch

/**
 * The search form's values as the view model sends them: each criterion's shown text, the two
 * switches, the age bounds and the height bounds (label and slider value).
 */
sealed class MessageState {
    /**
     * The two switches travel as booleans; the photo criterion's shown text is sent on its own as
     * Photo.
     */
    data class PhotoSwitch(val isChecked: Boolean) : MessageState()
    data class IncomeSwitch(val isChecked: Boolean) : MessageState()
    data class BodyType(val text: String?) : MessageState()
    data class SearchKeyword(val text: String?) : MessageState()
    data class Country(val text: String?) : MessageState()
    data class MotherTongue(val text: String?) : MessageState()
    data class Income(val text: String?) : MessageState()
    data class Diet(val text: String?) : MessageState()
    data class Drink(val text: String?) : MessageState()
    data class Education(val text: String?) : MessageState()
    data class WorkingWith(val text: String?) : MessageState()
    data class State(val text: String?) : MessageState()
    data class City(val text: String?) : MessageState()
    data class Community(val text: String?) : MessageState()
    /**
     * The two ends of the income range are sent apart from Income, which carries the criterion's
     * own text.
     */
    data class IncomeFrom(val text: String?) : MessageState()
    data class IncomeTo(val text: String?) : MessageState()
    data class Profession(val text: String?) : MessageState()
    data class Occupation(val text: String?) : MessageState()
    data class Smoke(val text: String?) : MessageState()
    data class Manglik(val text: String?) : MessageState()
    data class Residency(val text: String?) : MessageState()
    data class EducationArea(val text: String?) : MessageState()
    data class Complexion(val text: String?) : MessageState()
    data class District(val text: String?) : MessageState()
    /**
     * A label for the state field, sent apart from State, which carries the chosen states' text.
     */
    data class StateLabel(val text: String?) : MessageState()
    data class SelectedValue(val text: String?) : MessageState()
    data class Astro(val text: String?) : MessageState()
    data class Relationship(val text: String?) : MessageState()
    data class Photo(val text: String?) : MessageState()
    /**
     * Age bounds arrive as strings, so the receiver has to convert them to numbers.
     */
    data class MinAge(val age: String?) : MessageState()
    data class MaxAge(val age: String?) : MessageState()
    data class MinHeight(val label: String?, val height: String?) : MessageState()
    data class MaxHeight(val label: String?, val height: String?) : MessageState()
}
