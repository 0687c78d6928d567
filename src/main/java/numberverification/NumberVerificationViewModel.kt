/*
 * Turns user actions into network calls and folds every result into one observable stream of
 * screen states for phone-number verification. Callers post a request model, an OTP model, a
 * request body or a case-type number into a trigger LiveData. A switchMap hands each value to
 * NumberVerificationLogic, and the LiveData that call returns feeds the MediatorLiveData built in
 * createMergedState. Companion helpers map each Resource status, or each view-state value, to a
 * state object stamped with the shared loading and verified flags. The merged chain is built
 * lazily on first access, and its sources only run while that stream has an active observer.
 */
package numberverification

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.justadeveloper96.helpers.arch.Status
import com.zalvara.android.data.network.models.ROGOverviewModel
import com.zalvara.android.data.number_verification.RequestDataModel
import com.zalvara.android.data.number_verification.VerifyOtpRequestDataModel
import com.zalvara.android.data.number_verification.data_models.CountryAndCodeSeparated
import com.zalvara.android.data.retrofitwrapper.Resource
import com.zalvara.android.ui.number_verification.NumberVerificationViewState

/**
 * Most NumberVerificationView methods either write into a trigger LiveData or pass straight
 * through to logicCases; the only local state is the loading, verified and firstTimeRegistration
 * flags.
 */
class NumberVerificationViewModel(private val logicCases: NumberVerificationLogic) : ViewModel(), NumberVerificationView{

    /**
     * The mappers take the view model as an argument, so the flags they stamp are read when a
     * result arrives, not when its request was posted.
     */
    companion object {

        //when number verification call is going, we will update merged state accordingly
        private fun applyNumberVerificationResult(merged: MediatorLiveData<NumberVerificationState>, viewModel: NumberVerificationViewModel, result: Resource<Boolean>?) {

            // A null result, or any status other than LOADING and SUCCESS, falls to the error
            // branch, whose message is then null as well. Between the three branches only the
            // first positional argument differs, plus the message in the error state.
            if(result?.status == Status.LOADING) {
                merged.postValue(NumberRequestLoadingState(true, false, "",
                    true, true, viewModel.getLoading(), viewModel.getVerified()))
            }else if(result?.status == Status.SUCCESS) {
                merged.postValue(NumberRequestSuccessState(false, false, "",
                    true, true, viewModel.getLoading(), viewModel.getVerified()))
            }else{
                merged.postValue(NumberRequestErrorState(false, false, "",
                    true, true, result?.errorModel?.message, viewModel.getLoading(), viewModel.getVerified()))
            }
        }

        private fun applyOtpSendResult(merged: MediatorLiveData<NumberVerificationState>, viewModel: NumberVerificationViewModel, result: Resource<Boolean>?) {

            // Same three-way split: LOADING shows progress, SUCCESS hides the enter-number layout,
            // and anything else, null included, becomes an error carrying the server message if
            // there is one.
            if(result?.status == Status.LOADING) {
                merged.postValue(OtpSendLoadingState(showProgress = true, loading = viewModel.getLoading(), verified = viewModel.getVerified()))
            }else if(result?.status == Status.SUCCESS) {
                merged.postValue(OtpSendSuccessState(showEnterVerifyNumberLayout = false, loading = viewModel.getLoading(), verified = viewModel.getVerified()))
            }else{
                merged.postValue(OtpSendErrorState(apiLoaderVisibility = false, errorMessage = result?.errorModel?.message, loading = viewModel.getLoading(), verified = viewModel.getVerified()))
            }
        }

        private fun applyVerifyOtpResult(merged: MediatorLiveData<NumberVerificationState>, viewModel: NumberVerificationViewModel, result: Resource<Boolean>?) {

            if(result?.status == Status.LOADING) {
                merged.postValue(VerifyOtpLoadingState(showVerifyOtpVisibility = true, loading = viewModel.getLoading(), verified = viewModel.getVerified()))
            }else if(result?.status == Status.SUCCESS) {
                // Success and error are told apart by their state type, since both pass
                // verificationDone = false.
                merged.postValue(VerifyOtpSuccessState(verificationDone = false, loading = viewModel.getLoading(), verified = viewModel.getVerified()))
            }else{
                merged.postValue(VerifyOtpErrorState(verificationDone = false, errorMessage = result?.errorModel?.message, loading = viewModel.getLoading(), verified = viewModel.getVerified()))
            }
        }

        private fun applyOverviewResult(merged: MediatorLiveData<NumberVerificationState>, result: Resource<ROGOverviewModel>?) {

            // Only SUCCESS posts the model; a LOADING emission, a null result or an error all post
            // OverviewErrorState.
            if(result?.status == Status.SUCCESS) {
                merged.postValue(OverviewSuccessState(overviewModel = result.data))
            }else{
                merged.postValue(OverviewErrorState())
            }
        }

        //when view state changes, we will update our merged state accordingly
        private fun applyViewState(viewModel: NumberVerificationViewModel, merged: MediatorLiveData<NumberVerificationState>, viewState: NumberVerificationViewState?) {

            // A null viewState or an unlisted value reaches the empty else branch and posts
            // nothing, but the flag reset after the when still runs.
            when (viewState) {
                NumberVerificationViewState.FIRST_TIME_REG_USER -> {
                    // Only the first view state ever handled can send this request, because the
                    // reset at the end of this method clears the flag after every call. Example:
                    // FIRST_TIME_REG_USER arrives first, requestOtpSend posts a request and the
                    // flag turns false, so a repeated FIRST_TIME_REG_USER only posts the layout
                    // state.
                    if (viewModel.getFirstTimeRegistration()) viewModel.requestOtpSend()
                    // The flags are set here while the request just queued is answered later, so
                    // its NumberRequest states read loading = true and verified = true.
                    viewModel.setLoading(true)
                    viewModel.setVerified(true)
                    merged.postValue(FirstTimeRegViewState(helpText = "You will receive an SMS with verification PIN to", changeSubmitNumberButtonVisiblity = false,
                        disableUpdateButton = false, callMeResendLayoutVisibility = false, loading = true, verified = true))
                }
                NumberVerificationViewState.USER_CLICKED_ON_VERIFY_PAGE -> {
                    // Every branch except FIRST_TIME_REG_USER clears both flags, so request states
                    // built afterwards report them as false.
                    viewModel.setLoading(false)
                    viewModel.setVerified(false)
                    merged.postValue(VerifyClickViewState(verifyMessageText = "Verifying mobile number makes your profile more credible and builds trust for your matches.",
                        resendLayoutVisibility = true, verifyButtonVisiblity = false, helpTextLeft = false, verifyMessageTextLeft = false, enterManuallyButtonVisibility = false))
                }
                NumberVerificationViewState.HIDE_LATER_PRIVACY -> {
                    viewModel.setLoading(false)
                    viewModel.setVerified(false)
                    merged.postValue(HideLaterViewState(helpText = "You will receive an SMS with verification PIN to", enterManuallyButtonVisibility = false,
                        verifyButtonVisiblity = false, verifyMessageTextLeft = false, helpTextLeft = false))
                }
                NumberVerificationViewState.VERIFY_NUMBER_AS_STOP_PAGE -> {
                    viewModel.setLoading(false)
                    viewModel.setVerified(false)
                    merged.postValue(StopPageViewState(verifyMessageText = "All MatchSite.example profiles are 100% Verified. \nVerify your Mobile number to unhide your Profile.",
                        resendLayoutVisibility = true, verifyButtonVisiblity = false, helpTextLeft = false,
                        verifyMessageTextLeft = false, enterManuallyButtonVisibility = false))
                }
                NumberVerificationViewState.USER_CLICKED_ON_NUBERSETTING -> {
                    viewModel.setLoading(false)
                    viewModel.setVerified(false)
                        merged.postValue(NumberVerifiedViewState(false, false,
                            "Phone No. is Verified.", false, false,
                            true, true, false))
                }

                NumberVerificationViewState.NUMBER_VERIFY_GAMIFICATION -> {
                    // Same one-time request as the first-registration branch, but the flags set
                    // next are false, so the resulting request states report loading and verified
                    // as false.
                    if (viewModel.getFirstTimeRegistration()) viewModel.requestOtpSend()
                    viewModel.setLoading(false)
                    viewModel.setVerified(false)
                    merged.postValue(GamificationViewState(
                        helpText = "You will receive an SMS with verification PIN to", enterOtpLayoutVisibility = false,
                        disableUpdateButton = false, callMeResendLayoutVisibility = false,
                        submitNumberButtonVisibility = false, changeSubmitNumberButtonVisiblity = false))
                }

                else -> {
                }
            }
           // Runs for every viewState, null and unmatched ones included, so whichever view state
           // comes first uses up the one-time request.
           viewModel.setFirstTimeRegistration(false)
        }
    }

    // combines all request results and view state changes into a single state stream
    private fun createMergedState(): MutableLiveData<NumberVerificationState> {
        return MediatorLiveData<NumberVerificationState>().apply {

             // Carries results for both postNumberRequest and requestOtpSend, since both write to
             // requestDataLiveData.
             addSource(numberVerificationResult) {
                 applyNumberVerificationResult(this, this@NumberVerificationViewModel, it)
             }

             // Driven only by postResendRequest.
             addSource(otpSendResult) {
                 applyOtpSendResult(this, this@NumberVerificationViewModel, it)
             }

             addSource(verifyOtpResult) {
                 applyVerifyOtpResult(this, this@NumberVerificationViewModel, it)
             }

             addSource(overviewResult) {
                 applyOverviewResult(this, it)
             }

             addSource(viewStateLive) {
                 applyViewState(this@NumberVerificationViewModel, this, it)
             }

             // Gives observers a starting state before any request or view state has arrived.
             postValue(InitialMergedState())
         }
    }

    /**
     * getOverview is called only after postBody has set a value, and a new body drops the
     * observation of the previous call's LiveData.
     */
    private val overviewResult : LiveData<Resource<ROGOverviewModel>> by lazy {
        Transformations.switchMap(bodyLive) {
            logicCases.getOverview(it)
        }
    }

    /**
     * Written only by postBody; the map goes to getOverview as posted.
     */
    private val bodyLive: MutableLiveData<Map<String, String>> by lazy {
        MutableLiveData<Map<String, String>>()
    }

    private val requestDataLiveData: MutableLiveData<RequestDataModel> by lazy {
        MutableLiveData<RequestDataModel>()
    }

    /**
     * A newer request model replaces the earlier call's LiveData, so a late result from the
     * earlier call is no longer delivered to the merged state.
     */
    private val numberVerificationResult : LiveData<Resource<Boolean>> by lazy {
        Transformations.switchMap(requestDataLiveData) {
            logicCases.verifyNumber(it)
        }
    }

    /**
     * Because every trigger and result property is lazy, createMergedState can reference sources
     * declared further down; the whole chain is built on the first getMergedState or
     * getMergedStateLiveData call.
     */
    private val mergedStateLive : MutableLiveData<NumberVerificationState> by lazy {
        createMergedState()
    }

    /**
     * loading is written by setLoading, updateLoading and applyViewState; verified by setVerified,
     * setVerifiedState and applyViewState. The mappers read both each time they build a request
     * state.
     */
    private var loading = false
    private var verified = false

    fun setLoading(loading : Boolean){
        this.loading = loading
    }
    fun getLoading() = this.loading

    fun getVerified() = this.verified

    /**
     * Starts true so the first FIRST_TIME_REG_USER or NUMBER_VERIFY_GAMIFICATION view state calls
     * requestOtpSend; applyViewState clears it after the first view state of any kind.
     */
    private var firstTimeRegistration = true
    fun getFirstTimeRegistration() = firstTimeRegistration

    fun setFirstTimeRegistration(value : Boolean){
        firstTimeRegistration = value
    }


    /**
     * Returns the mutable stream itself, so a caller can post into it alongside the mappers.
     */
    fun getMergedState() : MutableLiveData<NumberVerificationState> {
        return mergedStateLive
    }

    fun setVerified(verified : Boolean){
        this.verified = verified
    }

    /**
     * Writes the same field as setLoading.
     */
    override fun updateLoading(loading: Boolean) {
        this.loading = loading
    }


    override fun getAbcToken(): String {
        return logicCases.getAbcToken()
    }

    override fun postNumberRequest(requestDataModel: RequestDataModel) {
        requestDataLiveData.postValue(requestDataModel)
    }

    override fun splitCountryAndCode(combinedString: String): CountryAndCodeSeparated {
        return logicCases.splitCountryAndCode(combinedString)
    }

    override fun isSameMobile(mobileNo: String?, countryCode: String?): Boolean {
        return logicCases.isSameMobile(mobileNo, countryCode)

    }

    override fun reset() {
        logicCases.reset()
    }

    override fun requestOtpSend() {
        // Builds the request from the stored token, number and country with an empty second field,
        // and sends it down the same path as postNumberRequest, so its progress shows as
        // NumberRequest states rather than OtpSend states.
        val requestDataModel = RequestDataModel(getAbcToken(), "", getMobileNumber(), getMobileCountry())
        requestDataLiveData.postValue(requestDataModel)
    }


    override fun postVerifyOtp(verifyOtpRequestDataModel: VerifyOtpRequestDataModel) {
        verifyOtpLiveData.postValue(verifyOtpRequestDataModel)
    }

    override fun getMergedStateLiveData(): LiveData<NumberVerificationState> {
        return getMergedState()
    }

    /**
     * The int goes to getCaseTypeViewState, whose result then drives applyViewState.
     */
    override fun postCaseType(i: Int) {
        caseTypeLive.postValue(i)
    }

    /**
     * Writes the same field as setVerified.
     */
    override fun setVerifiedState(verified: Boolean) {
        this.verified = verified
    }

    override fun getEnc(): String {
        return logicCases.getEnc()
    }

    override fun getMobileCountry(): String {
        return logicCases.getMobileCountry()
    }

    override fun getMobileNumber(): String {
        return logicCases.getMobileNumber()
    }

    override fun getMobileVerified(): Boolean {
        return logicCases.isMobileVerified()
    }

    override fun getRegLogger(): String {
        return logicCases.getRegLogger()
    }

    override fun postBody(body: Map<String, String>) {
        bodyLive.postValue(body)
    }

    override fun postResendRequest(requestDataModel: RequestDataModel) {
        resendRequestLiveData.postValue(requestDataModel)
    }

    override fun setMobileStdCode(mobileStdCode: String) {
        logicCases.setMobileStdCode(mobileStdCode)
    }

    override fun setAbcToken(abcToken: String) {
        logicCases.setAbcToken(abcToken)
    }

    override fun setLoggerMobile(loggerMobile: String) { logicCases.setLoggerMobile(loggerMobile) }

    override fun setMobileCountry(mobileCountry: String) { logicCases.setMobileCountry(mobileCountry) }

    override fun setMobileNumber(mobileNumber: String) { logicCases.setMobileNumber(mobileNumber) }

    override fun setMobileVerified(verifiedText: String) { logicCases.setMobileVerified(verifiedText) }

    private val resendRequestLiveData: MutableLiveData<RequestDataModel> by lazy {
        MutableLiveData<RequestDataModel>()
    }

    /**
     * The only source of the OtpSend states; a newer resend model replaces the earlier call's
     * LiveData.
     */
    private val otpSendResult : LiveData<Resource<Boolean>> by lazy {
        Transformations.switchMap(resendRequestLiveData) {
            logicCases.sendOtp(it)
        }
    }

    private val caseTypeLive: MutableLiveData<Int> by lazy {
        MutableLiveData<Int>()
    }

    /**
     * Each emission is mapped in applyViewState and, on the first one, may also post a request
     * through requestOtpSend.
     */
    private val viewStateLive : LiveData<NumberVerificationViewState> by lazy {
        Transformations.switchMap(caseTypeLive) {
            logicCases.getCaseTypeViewState(it)
        }
    }

    private val verifyOtpLiveData: MutableLiveData<VerifyOtpRequestDataModel> by lazy {
        MutableLiveData<VerifyOtpRequestDataModel>()
    }

    /**
     * Fed by postVerifyOtp; a newer model replaces the earlier call's LiveData, so only the latest
     * verification result reaches the merged state.
     */
    private val verifyOtpResult : LiveData<Resource<Boolean>> by lazy {
        Transformations.switchMap(verifyOtpLiveData) {
            logicCases.verifyOtp(it)
        }
    }
}
