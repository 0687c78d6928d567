package detailsmapper

import com.zalvara.android.feature.wellavel.data.wellavel_event_details.network.model.FenteRioDetailPageContentResponse
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_listing.fragment.FenteRioOnboardingData
import com.zalvara.android.feature.wellavel.presentation.wellavel_event_onboarding_listing.viewmodel.DetailsTips

/** The helpline the onboarding footer offers. */
data class FooterDetails(val helplineNumber: String)

/** Turns the detail page content into the onboarding's FAQ and footer items. */
object ShaadiLiveDetailsMapper {

    /** Each FAQ becomes a (question, answer) tip, in the server's order. */
    fun toFaqDetails(faqs: List<FenteRioDetailPageContentResponse.Faq>): DetailsTips =
        DetailsTips(faqs.map { it.question to it.answer })

    /** No footer when the server sends no helpline number. */
    fun toFooterDetails(helplineNumber: String?): FooterDetails? =
        helplineNumber?.takeIf { it.isNotBlank() }?.let { FooterDetails(it) }

    /** The onboarding that a live event opens with: its videos, glimpses, FAQ and footer. */
    fun toOnboardingData(content: FenteRioDetailPageContentResponse): FenteRioOnboardingData =
        FenteRioOnboardingData(
            eventFenteRioEventOnboardingVideos = content.eventFenteRioEventOnboardingVideos,
            shortOnboardingVideos = content.shortOnboardingVideos,
            pastGlimpseVideos = content.pastGlimpseVideos,
            faqDetails = toFaqDetails(content.faqs),
            footerDetails = toFooterDetails(content.fenteRioHelplineNumber),
        )
}
