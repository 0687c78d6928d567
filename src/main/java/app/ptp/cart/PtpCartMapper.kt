/*
 * Builds the cart screen model from a PTPResponse. buildCartDetails is the only public method. It
 * calls private builders for the product line, the optional discount line, an optional
 * discounted-amount and additional-discount pair, and the save banner, then appends add-ons and
 * the total. The builders share no state and each reads the response again. In every branch perc
 * is checked before amount, so perc wins when both are set. Every money string comes from
 * CurrencyFormatter.format with the response's currency.
 */
package app.ptp.cart

import com.zalvara.payments.data.api.model.PTPResponse

import currency.CurrencyFormatter

class PtpCartMapper {

    /**
     * Returns null when neither perc nor amount is set, so the empty value string below is never
     * shown. The plain "Discount" label is used only in the amount case; with perc, originalPerc
     * 10 gives "Discount (10%)".
     */
    private fun buildDiscountLine(ptpResponseData: PTPResponse): Entry? {
        val discountDesc =
            ptpResponseData.perc?.let { "Discount (${ptpResponseData.perc?.originalPerc}%)" } ?: "Discount"

        // When additionalDiscountPerc or discountPerc is set, the value is the discount figure
        // held before any additional discount; otherwise it is totalSave. Either way it gets a "-
        // " prefix.
        val discountValue = when {
            ptpResponseData.perc != null -> {
                if (ptpResponseData.perc!!.additionalDiscountPerc) "- ${
                    CurrencyFormatter.format(
                        ptpResponseData.perc!!.originalDiscountAmount,
                        ptpResponseData.currency
                    )
                }"
                else "- ${CurrencyFormatter.format(ptpResponseData.totalSave, ptpResponseData.currency)}"
            }

            ptpResponseData.amount != null -> {
                if (ptpResponseData.amount!!.discountPerc) "- ${
                    CurrencyFormatter.format(
                        ptpResponseData.amount!!.originalDiscountTotal,
                        ptpResponseData.currency
                    )
                }"
                else "- ${CurrencyFormatter.format(ptpResponseData.totalSave, ptpResponseData.currency)}"
            }

            else -> ""
        }

        val discount = if (ptpResponseData.perc != null) {
            Entry(
                discountDesc,
                discountValue,
                true
            )
        } else if (ptpResponseData.amount != null) {
            Entry(
                discountDesc,
                discountValue,
                true
            )
        } else {
            null
        }
        return discount
    }

    /**
     * perc's or amount's originalAmount takes priority over productAmount.
     */
    private fun buildProductLine(ptpResponseData: PTPResponse): Entry {
        val productPrice = when {
            ptpResponseData.perc != null -> CurrencyFormatter.format(
                ptpResponseData.perc!!.originalAmount,
                ptpResponseData.currency
            )

            ptpResponseData.amount != null -> CurrencyFormatter.format(
                ptpResponseData.amount!!.originalAmount,
                ptpResponseData.currency
            )

            else -> CurrencyFormatter.format(ptpResponseData.productAmount, ptpResponseData.currency)
        }

        // Tenure 0 leaves the name bare, 1 gives "Name (1 Month)" and 12 gives "Name (12 Months)".
        val productDesc = if (ptpResponseData.productTenure != 0) {
            val tenureText = if (ptpResponseData.productTenure == 1) {
                "(${ptpResponseData.productTenure} Month)"
            } else {
                "(${ptpResponseData.productTenure} Months)"
            }
            "${ptpResponseData.name} $tenureText"
        } else {
            ptpResponseData.name
        }

        val product = Entry(productDesc, productPrice)

        return product
    }

    /**
     * Requires perc to be non-null, which buildCartDetails checks first; the !! throws otherwise.
     * Both pair elements are always set despite the nullable type.
     */
    private fun buildPercDiscount(ptpResponseData: PTPResponse): Pair<Entry?, Entry?> {
        var abDiscountEntry: Entry? = null
        var abOnTopDiscountEntry: Entry? = null

        val abDiscountedValue =
            CurrencyFormatter.format(ptpResponseData.perc!!.originalPercAmount, ptpResponseData.currency)
        val abDiscountedDesc = "Discounted Amount"
        // Flagged as a discount for colouring, but unlike the additional row it has no "- "
        // prefix.
        abDiscountEntry = Entry(abDiscountedDesc, abDiscountedValue, true)

        // The percentage shows only when additionalDiscountPerc is true; additionalPerc 5 gives
        // "Additional Discount (5%)".
        val abOnTopDisDesc = if (ptpResponseData.perc?.additionalDiscountPerc == true) {
            "Additional Discount (${ptpResponseData.perc?.additionalPerc}%)"
        } else "Additional Discount"
        val abOnTopDiscountValue = "- ${
            CurrencyFormatter.format(
                ptpResponseData.perc!!.additionalPercAmount,
                ptpResponseData.currency
            )
        }"
        abOnTopDiscountEntry = Entry(abOnTopDisDesc, abOnTopDiscountValue, true)

        return Pair(abDiscountEntry, abOnTopDiscountEntry)
    }

    /**
     * Same shape as buildPercDiscount, but for amount, which must be non-null. The rows use
     * originalAmount and additionalDiscount, and the label shows additionalPerc only when
     * discountPerc is true.
     */
    private fun buildAmountDiscount(ptpResponseData: PTPResponse): Pair<Entry?, Entry?> {
        var abDiscountEntry: Entry? = null
        var abOnTopDiscountEntry: Entry? = null

        val abDiscountedValue =
            CurrencyFormatter.format(ptpResponseData.amount!!.originalAmount, ptpResponseData.currency)
        val abDiscountedDesc = "Discounted Amount"
        abDiscountEntry = Entry(abDiscountedDesc, abDiscountedValue, true)

        val abOnTopDisDesc = if (ptpResponseData.amount?.discountPerc == true) {
            "Additional Discount (${ptpResponseData.amount?.additionalPerc}%)"
        } else "Additional Discount"
        val abOnTopDiscountValue = "- ${
            CurrencyFormatter.format(
                ptpResponseData.amount!!.additionalDiscount,
                ptpResponseData.currency
            )
        }"
        abOnTopDiscountEntry = Entry(abOnTopDisDesc, abOnTopDiscountValue, true)

        return Pair(abDiscountEntry, abOnTopDiscountEntry)
    }

    /**
     * Null means no banner. For perc the gate is originalPercAmount > 0 and the sum is
     * originalDiscountAmount plus additionalPercAmount, so 20 and 5 give "Save " followed by 25
     * formatted. For amount the gate is originalDiscount > 0 and the sum is originalDiscountTotal
     * plus additionalDiscount.
     */
    private fun buildSaveMessage(ptpResponseData: PTPResponse): String? {
        val totalSaving: String?

        when {
            ptpResponseData.perc != null && ptpResponseData.perc!!.originalPercAmount > 0 -> {
                val saving =
                    ptpResponseData.perc!!.originalDiscountAmount + ptpResponseData.perc!!.additionalPercAmount
                totalSaving = "Save ${CurrencyFormatter.format(saving, ptpResponseData.currency)}"
            }

            ptpResponseData.amount != null && ptpResponseData.amount!!.originalDiscount > 0 -> {
                val saving =
                    ptpResponseData.amount!!.originalDiscountTotal + ptpResponseData.amount!!.additionalDiscount
                totalSaving = "Save ${CurrencyFormatter.format(saving, ptpResponseData.currency)}"
            }

            else -> totalSaving = null
        }
        return totalSaving
    }

    fun buildCartDetails(ptpResponseData: PTPResponse): PtpCartDetails {

        val product: Entry? = buildProductLine(ptpResponseData)

        val discount: Entry? = buildDiscountLine(ptpResponseData)


        // The pair appears only when an additional discount is positive. A perc with zero
        // additionalPercAmount falls through to the amount check; with neither check passing, both
        // rows stay null.
        val discountedAmountEntry: Entry?
        val additionalDiscountEntry: Entry?

        if (ptpResponseData.perc != null && ptpResponseData.perc!!.additionalPercAmount > 0) {
            val discounts = buildPercDiscount(ptpResponseData)
            discountedAmountEntry = discounts.first
            additionalDiscountEntry = discounts.second
        } else if (ptpResponseData.amount != null && ptpResponseData.amount!!.additionalDiscount > 0) {
            val discounts = buildAmountDiscount(ptpResponseData)
            discountedAmountEntry = discounts.first
            additionalDiscountEntry = discounts.second
        } else {
            discountedAmountEntry = null
            additionalDiscountEntry = null
        }

        // A null addons list yields no rows; each add-on becomes a plain, non-discount row.
        val addOns = ptpResponseData.addons?.map {
            Entry(it.description, CurrencyFormatter.format(it.amount, ptpResponseData.currency))
        } ?: emptyList()

        val totalTally = FinalTally(
            "Total Amount",
            CurrencyFormatter.format(ptpResponseData.totalAmount, ptpResponseData.currency)
        )

        // Order is product, discount, discounted amount, additional discount, then add-ons.
        // listOfNotNull drops the missing rows, and the total stays out of the list.
        val entries = listOfNotNull(
            product,
            discount,
            discountedAmountEntry,
            additionalDiscountEntry
        ) + addOns

        val totalSavingBanner = buildSaveMessage(ptpResponseData)
        return PtpCartDetails(totalSavingBanner, entries, totalTally)
    }

}
