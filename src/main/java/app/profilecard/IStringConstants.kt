package app.profilecard

/** String resource ids that the input validators resolve through the string loader. */
interface IStringConstants {
    /** The "enter a valid email address" message. */
    fun mb17(): Int
}
