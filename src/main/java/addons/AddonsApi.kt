/*
 * Fetches the membership add-ons through Retrofit and turns each outcome into a NetworkResult: a
 * success with the product list, or an error carrying a reason, the HTTP status when there is one,
 * and the exception. Each product is passed through withDefaults before it is returned, so fields
 * missing from the answer hold their declared defaults.
 */
package addons

import api.PaymentPlansService
import com.zalvara.payments.data.api.model.AddonsProducts
import com.zalvara.payments.data.api.model.OfferType
import com.zalvara.payments.data.api.model.ProductBenefits
import com.zalvara.payments.data.api.model.ProductItem
import result.ErrorInfo
import result.NetworkResult
import result.REASON_HTTP
import result.REASON_NETWORK
import retrofit2.HttpException
import retrofit2.Retrofit
import java.io.IOException
import javax.inject.Inject

/** The add-ons offered with a membership. */
class AddonsApi @Inject constructor(retrofit: Retrofit) {
    private val service = retrofit.create(PaymentPlansService::class.java)

    suspend fun getAddons(query: Map<String, String>): NetworkResult<AddonsProducts> =
        try {
            // Each product is rebuilt by withDefaults; the list keeps the answer's order.
            NetworkResult.Success(service.addons(query).let { AddonsProducts(it.products.map(::withDefaults)) })
        } catch (e: HttpException) {
            // An HTTP error status keeps its code; a network failure below has no code, so it is
            // null.
            NetworkResult.Error(ErrorInfo(REASON_HTTP), e.code(), e)
        } catch (e: IOException) {
            NetworkResult.Error(ErrorInfo(REASON_NETWORK), null, e)
        }
}

/**
 * Gson builds the items without their constructor, so fields the answer leaves out are null
 * rather than their defaults; this puts the defaults back.
 */
@Suppress("USELESS_CAST")
private fun withDefaults(p: ProductItem): ProductItem {
    // Built from the four fields the constructor takes, so every other field holds its declared
    // default, to be used wherever the parsed item has null.
    val d = ProductItem(p.productCode, p.name, p.price, p.salePrice)
    // The casts to nullable types let the elvis operator test fields declared non-null, which Gson
    // may still have left null. The boolean fields are copied as parsed, with no default put back.
    return d.copy(
        currency = (p.currency as String?) ?: d.currency,
        formattedPrice = (p.formattedPrice as String?) ?: d.formattedPrice,
        formattedSalePrice = (p.formattedSalePrice as String?) ?: d.formattedSalePrice,
        formattedPricePerMonth = (p.formattedPricePerMonth as String?) ?: d.formattedPricePerMonth,
        discountText = (p.discountText as String?) ?: d.discountText,
        showSpecialText = p.showSpecialText,
        productSpecialText = (p.productSpecialText as String?) ?: d.productSpecialText,
        productSubText = (p.productSubText as String?) ?: d.productSubText,
        showHighlightingTag = p.showHighlightingTag,
        highlightingTag = (p.highlightingTag as String?) ?: d.highlightingTag,
        productBenefits = (p.productBenefits as List<ProductBenefits>?) ?: d.productBenefits,
        defaultSelected = p.defaultSelected,
        offerType = (p.offerType as OfferType?) ?: d.offerType,
        tooltip = (p.tooltip as String?) ?: d.tooltip,
    )
}
