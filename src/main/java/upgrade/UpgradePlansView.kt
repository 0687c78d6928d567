package upgrade

import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.ZalvaraCareData
import com.zalvara.payments.data.api.model.AddonsProducts
import com.zalvara.payments.data.api.model.PaymentPlansDataModel

/** The plans screen as its presenter drives it. */
interface UpgradePlansView {
    fun showLoading()
    fun hideLoading()
    fun showError()
    fun showPlans(plansData: PaymentPlansDataModel)
    /** The first offer's ticker: whether to show it, when the offer ends and the server's time now. */
    fun showOfferTicker(showTicker: Boolean, validTill: String, currentTime: String)
    /** The member has a PTP cart waiting, which takes the place of the plans. */
    fun showPtpScreen()
    fun setCompareData(imgCompareMembership: String, layerColor: String)
    fun showProductResult(success: Boolean)
    fun showBoosters(data: ZalvaraCareData?)
    fun showBoostersError()
    fun showAddons(addons: AddonsProducts)
    fun showAddonsError()
}
