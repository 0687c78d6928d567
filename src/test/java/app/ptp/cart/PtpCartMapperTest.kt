/*
 * Feeds PTPResponse values into PtpCartMapper.buildCartDetails and compares the cart rows, final
 * tally and saving banner. response() fixes a Gold product of 3000 with a total of 2700 and lets
 * each test set the offer, tenure and add-ons.
 */
package app.ptp.cart

import com.zalvara.payments.data.api.model.AddOn
import com.zalvara.payments.data.api.model.Amount
import com.zalvara.payments.data.api.model.PTPResponse
import com.zalvara.payments.data.api.model.Perc
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PtpCartMapperTest {
    private fun response(perc: Perc? = null, amount: Amount? = null, tenure: Int = 3, addons: List<AddOn>? = null) =
        PTPResponse("Asha Devi", "Ravi", "1800", "INR", tenure, "Gold", "G3", "D10", perc, amount,
            totalSave = 300, totalAmount = 2700, productAmount = 3000, totalDiscountPerc = 10, recordId = 7,
            addons = addons)

    @Test
    fun buildsRowsTotalAndSavingFromPercOffer() {
        val cart = PtpCartMapper().buildCartDetails(response(
            perc = Perc(3000, 10, 300, 2700, additionalDiscountPerc = true, additionalPerc = 5, additionalPercAmount = 135),
            addons = listOf(AddOn("Profile boost", 99))))
        // 3000 less 10% is 300, leaving 2700, and the additional 5% is 135. The add-on row follows
        // the discount rows, and rows flagged true are the discount-related rows.
        assertEquals(listOf(
            Entry("Gold (3 Months)", "₹3,000"),
            Entry("Discount (10%)", "- ₹300", true),
            Entry("Discounted Amount", "₹2,700", true),
            Entry("Additional Discount (5%)", "- ₹135", true),
            Entry("Profile boost", "₹99")), cart.entries)
        // The tally shows 2,700, not the 2,664 the rows would add up to.
        assertEquals(FinalTally("Total Amount", "₹2,700"), cart.finalTally)
        // The saving is 300 plus the extra 135, giving 435.
        assertEquals("Save ₹435", cart.totalDiscountBanner)
    }

    @Test
    fun amountOfferWithoutExtrasAndPlainProduct() {
        val amountCart = PtpCartMapper().buildCartDetails(response(amount = Amount(3000, 300, 300), tenure = 1))
        // Tenure 1 gives Month in the singular, and an Amount offer adds one Discount row with no
        // percentage.
        assertEquals(listOf(Entry("Gold (1 Month)", "₹3,000"), Entry("Discount", "- ₹300", true)), amountCart.entries)
        assertEquals("Save ₹300", amountCart.totalDiscountBanner)

        val plain = PtpCartMapper().buildCartDetails(response(tenure = 0))
        // Tenure 0 drops the duration, and with no offer there is no banner.
        assertEquals(listOf(Entry("Gold", "₹3,000")), plain.entries)
        assertNull(plain.totalDiscountBanner)
    }
}
