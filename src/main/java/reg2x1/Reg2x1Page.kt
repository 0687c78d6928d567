package reg2x1

/** The server's description of registration page 2.1 (GET /api/registration/page2-1). */
data class Reg2x1Page(
    val heading: String? = null,
    val fields: List<Field>? = null,
) {
    /** One field, named after its enum constant (e.g. "MaritalStatus", "GrewUpIn", "CasteNoBar"). */
    data class Field(
        val name: String? = null,
        val label: String? = null,
        val visible: Boolean? = null,
        val options: List<Option>? = null,
    )

    data class Option(val key: String? = null, val label: String? = null)
}
