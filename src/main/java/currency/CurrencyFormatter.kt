package currency

import java.text.NumberFormat
import java.util.Currency
import java.util.Locale

/** Formats whole amounts with the currency's symbol, e.g. 1200 in "INR" as "₹1,200". */
object CurrencyFormatter {

    fun format(amount: Int, currency: String): String {
        val symbol = when (currency.uppercase()) {
            "INR" -> "₹"
            else -> runCatching { Currency.getInstance(currency.uppercase()).getSymbol(Locale.US) }
                .getOrDefault(currency)
        }
        return symbol + NumberFormat.getIntegerInstance(Locale.US).format(amount)
    }
}
