/*
 * Drives the upgrade plans screen. start shows loading and fills request parameters on the calling
 * thread, fetches plans on the network executor, then hands the result to the main thread, where
 * the view shows plans, a PTP screen or an error. selectProduct makes the same
 * network-to-main-thread hop for a consultation request. A successful plan load stores its model,
 * which showMembershipCompare and loadAddonsAPI read afterwards. defaultParameters is one mutable
 * map, shared with the caller and with getParams, and each load adds to it.
 */
package app.payment.plans

import android.content.Context
import android.text.TextUtils
import app.di.InjectorHolder
import com.google.gson.Gson
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.model.ZalvaraCareBoostersData
import com.zalvara.android.data.network.soa_api.pages.premiumbanner.shaadicarenbooster.ZalvaraCareBstrApi
import com.zalvara.payments.data.api.model.PaymentPlansDataModel
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.model.PaymentReferralModel
import com.zalvara.android.ui.base.BasePresenter
import com.zalvara.android.utils.ZalvaraUtils
import com.zalvara.android.utils.Utils
import addons.AddonsApi
import result.NetworkResult.Error as ApiError
import result.NetworkResult.Success as ApiSuccess
import executors.AppExecutors
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.URLEncoder
import javax.inject.Inject
import upgrade.UpgradePlansView
import api.PlanSelectionApi
import api.ProductDetailsApi
import api.RequestConsultationApi

/**
 * defaultParameters is held by reference, so entries added by loadPlans and fetchPlans also appear
 * in the caller's map and in getParams.
 */
class CMainUpgradePlansPresenterSoa(
    var view: UpgradePlansView,
    private var defaultParameters: MutableMap<String, String>,
    var source: String?,
    plan: String?,
    var prefs: AppPreferenceHelper,
    var density: String, private var paymentReferralModel: PaymentReferralModel,
    strEvtRefBtn: String?, val context: Context?
) : BasePresenter {

    @Inject
    lateinit var planSelectionApi: PlanSelectionApi

    @Inject
    lateinit var getProductDetailsApi: ProductDetailsApi

    @Inject
    lateinit var requestConsultationAPIMain: RequestConsultationApi

    @Inject
    lateinit var executors: AppExecutors

    @Inject
    lateinit var addonsApi: AddonsApi

    /**
     * Set only by a successful plan load that is not routed to the PTP screen; until then it is
     * uninitialized.
     */
    private lateinit var paymentPlansDataModel: PaymentPlansDataModel

    private val zalvaraCareBstrApi: ZalvaraCareBstrApi by lazy {
        ZalvaraCareBstrApi()
    }

    init {
        InjectorHolder.injector.injectCMainUpgradePlansPresenterSoa(this)
    }

    /**
     * Reports booster results to the view; loading is hidden on failure and after every response,
     * whatever its outcome.
     */
    private val zalvaraCareBoostersCallback = object : Callback<ZalvaraCareBoostersData> {
        override fun onFailure(call: Call<ZalvaraCareBoostersData>, t: Throwable) {
            view.showBoostersError()
            view.hideLoading()
        }

        override fun onResponse(
            call: Call<ZalvaraCareBoostersData>,
            response: Response<ZalvaraCareBoostersData>
        ) {
            if (response.isSuccessful) {
                // A missing body turns into the string "null" here and so falls through to
                // showBoostersError.
                if ("200".equals(response.body()?.status.toString(), ignoreCase = true)) {
                    ZalvaraUtils.generateNoteOnSD(
                        context, "payments.txt",
                        "PP1 Zalvara care success: " + ZalvaraUtils.getDateFromMilliseconds(
                            System.currentTimeMillis(), "dd/MM/yyyy hh:mm:ss.SSS"
                        )
                    )
                    view.showBoosters(response.body()?.data)
                } else {
                    view.showBoostersError()
                }
            } else {
                view.showBoostersError()
            }
            view.hideLoading()
        }
    }

    override fun start() {
        view.showLoading()
        loadPlans()
    }

    override fun stop() {

    }

    /**
     * requestConsultation runs synchronously on the network executor, and the result is posted
     * back to the main thread for the view.
     */
    fun selectProduct(productCode: String) {
        executors.networkIO().execute {
            fetchProductDetails(productCode)
        }
    }

    private fun fetchProductDetails(productCode: String) {
        val memberId = prefs.memberInfo.memberLogin
        val productResource = requestConsultationAPIMain.requestConsultation(productCode, memberId)

        executors.mainThread().execute {
            postProductResult(productResource)
        }
    }

    private fun postProductResult(productResource: Resource<*>) {
        // Any status other than SUCCESS, including loading or error, reports false.
        if (Status.SUCCESS.equals(productResource.status)) {
            view.showProductResult(true)
        } else {
            view.showProductResult(false)
        }
    }

    /**
     * Returns the live map rather than a copy, so callers see and can change the parameters sent
     * on the next fetch.
     */
    fun getParams(): MutableMap<String, String> {
        return this.defaultParameters
    }

    private fun encodeParam(param: String): String {
        var encodedUTF = ""
        try {
            encodedUTF = URLEncoder.encode(param, "UTF-8")
        } catch (e: Exception) {
            encodedUTF = ""
        }

        return encodedUTF
    }

    private fun loadPlans() {

        var isExperimentAPILandingUI =
            prefs.experimentInfo.experimentUpgradeUi

        val gson = Gson()

        // The referral model is serialized to JSON with Gson and sent as the trackParams value.
        var trackParams = gson.toJson(paymentReferralModel)
        Utils.showLog(trackParams)

        encodeParam(trackParams)

        // put overwrites these keys, so a repeated load replaces type and trackParams instead of
        // adding duplicates.
        defaultParameters.put("type", "both")
        defaultParameters.put("trackParams", trackParams)
        // densityName is added only for a non-empty density; an earlier value stays in the shared
        // map otherwise.
        if (!TextUtils.isEmpty(density)) {
            defaultParameters.put("densityName", density)
        }
        executors.networkIO().execute {
            fetchPlans()
        }
    }

    private fun fetchPlans() {
        ZalvaraUtils.generateNoteOnSD(
            context, "payments.txt",
            "PP1 get plan: " + ZalvaraUtils.getDateFromMilliseconds(
                System.currentTimeMillis(), "dd/MM/yyyy hh:mm:ss.SSS"
            )
        )

        // Each tracking key is added only when its referral field is non-null; keys from earlier
        // calls are never removed.
        paymentReferralModel.source?.let { defaultParameters.put("x-entpt", it) }
        paymentReferralModel.evtLoc?.let { defaultParameters.put("x-evtloc", it) }
        paymentReferralModel.evtRef?.let { defaultParameters.put("x-evtref", it) }
        paymentReferralModel.evtLocButton?.let { defaultParameters.put("x-evtlocbtn", it) }

        source?.let {
            defaultParameters.put("source", it)
        }
        val memberId = prefs.memberId
        // Blocking call made on the network thread; the result is handed back to the main thread
        // below.
        val planResource = getProductDetailsApi.getPlans(memberId, defaultParameters)

        executors.mainThread().execute {
            handlePlansResult(planResource)
        }
    }

    /**
     * Three outcomes: PTP screen, plans with an optional offer ticker, or error. A null result, a
     * non-SUCCESS status or null data all end in showError, and every path hides loading.
     */
    private fun handlePlansResult(planResult: Resource<*>?) {
        val plansResource = planResult?.data as PaymentPlansDataModel?

        var result = plansResource?.toString()

        result = "is" + result

        if (planResult != null && Status.SUCCESS.equals(planResult.status)) {
            ZalvaraUtils.generateNoteOnSD(
                context, "payments.txt",
                "PP1 get plan success: " + ZalvaraUtils.getDateFromMilliseconds(
                    System.currentTimeMillis(), "dd/MM/yyyy hh:mm:ss.SSS"
                )
            )
            val paymentPlansDataModel = planResult.data as PaymentPlansDataModel?

            if (paymentPlansDataModel != null) {
                // Both conditions are needed; on this path the model is not stored, so
                // showMembershipCompare later does nothing.
                if (paymentPlansDataModel.data.isPtpApplicable && paymentPlansDataModel.data.statusCode == 303) {
                    view.showPtpScreen()
                    view.hideLoading()
                } else {
                    val paymentPlansDataModel = planResult.data as PaymentPlansDataModel
                    this.paymentPlansDataModel = paymentPlansDataModel

                    view.showPlans(plansData = paymentPlansDataModel)

                    // Only the first offer drives the ticker, and it is skipped when there are no
                    // offers.
                    if (paymentPlansDataModel.data.top_header.offer_details.isNotEmpty()) {
                        view.showOfferTicker(
                            paymentPlansDataModel.data.top_header.offer_details[0].show_ticker,
                            paymentPlansDataModel.data.top_header.offer_details[0].valid_till.toString(),
                            paymentPlansDataModel.data.current_time.toString()
                        )
                    }

                    view.hideLoading()
                }
            } else {
                view.showError()
                view.hideLoading()
            }
        } else {
            view.showError()
            view.hideLoading()
        }
    }

    fun showMembershipCompare(){
        // The isInitialized check makes this a no-op before a stored plan load.
        if (::paymentPlansDataModel.isInitialized) paymentPlansDataModel.let {
            view.setCompareData(it.data.imgCompareMembership, it.data.layer_color)
        }
    }

    suspend fun loadAddonsAPI() {
        val query = HashMap<String, String>()
        // Requires a stored plan model; reading it before a successful load throws
        // UninitializedPropertyAccessException. Only the first offer's discount code is sent, and
        // only when non-empty.
        paymentPlansDataModel.let {
            if (it.data.top_header.offer_details.isNotEmpty()) {
                if (!TextUtils.isEmpty(it.data.top_header.offer_details[0].discount_code)) {
                    query["discount_code"] = it.data.top_header.offer_details[0].discount_code
                }
            }
        }

        // Both result branches only update the view; an empty query is sent when there is no
        // discount code.
        when (val resource = addonsApi.getAddons(query)) {
            is ApiError -> {
                view.showAddonsError()
            }
            is ApiSuccess -> {
                view.showAddons(resource.data)
            }
        }

    }

    /**
     * Example: discount 20, total 500, finalPrice 400 gives 2000.0 / 100 / 100 = 0.2. With total
     * equal to finalPrice the double division yields Infinity, or NaN when discount is also 0.
     */
    fun computeRatio(discount: Int, total: Int, finalPrice: Int): Double {
        return (discount * 100.0)/(total - finalPrice)/100
    }
}
