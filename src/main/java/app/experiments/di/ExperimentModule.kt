/*
 * Assembles the experiment configuration from its parts. A Base64 encoder and a tracking object
 * built over the network gateway feed three event handlers, and a fixed list of view interaction
 * processors is created. Three of those processors take the member repository, and one takes three
 * named experiment bucket providers. The config method takes the encoder and the tracking object
 * as inputs, so both must exist before it is called.
 */
package app.experiments.di

import gateway.NetworkGateway
import eventhandling.Base64Encoder
import eventhandling.BatchEventHandler
import eventhandling.DefaultBase64Encoder
import eventhandling.DefaultTracking
import eventhandling.PayloadEventHandler
import eventhandling.Tracking
import eventhandling.TrackingEventHandler
import experimentconfig.DefaultExperimentConfig
import experimentconfig.ExperimentConfig
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import interactions.BannerViewInteractionProcessor
import interactions.CallViewInteractionProcessor
import interactions.ChatViewInteractionProcessor
import interactions.FilterViewInteractionProcessor
import interactions.HomeViewInteractionProcessor
import interactions.InboxViewInteractionProcessor
import interactions.MatchesViewInteractionProcessor
import interactions.MenuViewInteractionProcessor
import interactions.NotificationViewInteractionProcessor
import interactions.ProfileCompletionViewInteractionProcessor
import deeplink.interactions.ProfileUrlDefaultViewInteractionProcessor
import deeplink.interactions.RateUsViewInteractionProcessor
import deeplink.interactions.RecentVisitorsViewInteractionProcessor
import interactions.SearchViewInteractionProcessor
import deeplink.interactions.SettingsViewInteractionProcessor
import deeplink.interactions.BrandDefaultViewInteractionProcessor
import deeplink.interactions.LiveEventViewInteractionProcessor
import interactions.ShortlistViewInteractionProcessor
import deeplink.interactions.SubTabMappingViewInteractionProcessor
import deeplink.interactions.SubTabViewInteractionProcessor
import member.MemberRepository
import javax.inject.Named
import javax.inject.Provider

/**
 * No state is held here: every call to a provide method constructs fresh instances, so any reuse
 * depends on whoever calls it.
 */
class ExperimentModule {

    fun provideBase64Encoder(): Base64Encoder = DefaultBase64Encoder()

    /**
     * The returned tracking object is built around the gateway passed in, and each call creates a
     * new one.
     */
    fun provideTracking(networkGateway: NetworkGateway): Tracking = DefaultTracking(networkGateway)

    /**
     * The three Provider values are read through lambdas. Each get() therefore runs when the processor
     * invokes the lambda, not once when this config is built.
     */
    fun provideExperimentConfig(
        base64: Base64Encoder,
        tracking: Tracking,
        memberRepository: MemberRepository,
        @Named("FenteRioEventListingBucket") eventCardWidgetExp: Provider<ExperimentBucket>,
        @Named("FenteRioSectionBucket") newApproachExp: Provider<ExperimentBucket>,
        @Named("FenteRioSettingsBucket") fenteRioSettingsExp: Provider<ExperimentBucket>
    ): ExperimentConfig {
        // The single encoder passed in is shared by all three event handlers. One member
        // repository instance is shared by the matches, shortlist and profile URL processors. The
        // three bucket providers have the same type and are told apart only by their @Named
        // strings, so bindings must use exactly those names. Processors are handed over in the
        // order written here; whether that order decides which processor handles an interaction
        // rests on DefaultExperimentConfig.
        return DefaultExperimentConfig(
            eventHandlers = listOf(
                PayloadEventHandler(base64),
                TrackingEventHandler(base64, tracking),
                BatchEventHandler(base64)
            ),
            processors = listOf(
                BrandDefaultViewInteractionProcessor(),
                ChatViewInteractionProcessor(),
                MatchesViewInteractionProcessor(memberRepository),
                InboxViewInteractionProcessor(),
                ShortlistViewInteractionProcessor(memberRepository),
                RecentVisitorsViewInteractionProcessor(),
                BannerViewInteractionProcessor(),
                NotificationViewInteractionProcessor(),
                SearchViewInteractionProcessor(),
                ProfileCompletionViewInteractionProcessor(),
                ProfileUrlDefaultViewInteractionProcessor(memberRepository),
                HomeViewInteractionProcessor(),
                FilterViewInteractionProcessor(),
                CallViewInteractionProcessor(),
                RateUsViewInteractionProcessor(),
                LiveEventViewInteractionProcessor(
                    fenteRioEventCardWidgetBucket = { eventCardWidgetExp.get() },
                    fenteRioNewApproachExperiment = { newApproachExp.get() },
                    fenteRioSettingsExperiment = { fenteRioSettingsExp.get() }
                ),
                SettingsViewInteractionProcessor(),
                SubTabViewInteractionProcessor(),
                SubTabMappingViewInteractionProcessor(),
                MenuViewInteractionProcessor()
            )
        )
    }
}
