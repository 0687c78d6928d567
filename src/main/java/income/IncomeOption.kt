package income

/**
 * One bound of an income range as the income picker takes it: the amount, its currency and the
 * position of the lowest amount the picker offers for that currency.
 */
data class IncomeOption(
    val currency: String,
    val amount: String,
    val minOrdinal: Int
)
