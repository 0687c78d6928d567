/*
 * Chooses the data-binding layout for a current member's CTA and binds the view state into it. The
 * choice depends on the state's flags, access type and membership, plus the WhatsApp CTA bucket
 * and the Male PA variant. find checks the upgrade flag first, then splits free access from the
 * other access types. Within each split, compactness, VIP membership, the reminder flag and the
 * experiments pick the layout. VIP expiring layouts get expiry text with an optional animation,
 * and reminder layouts get a tooltip on their info view. Layouts inflated here are not attached to
 * sceneRoot.
 */
package app.relationship.scene

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import com.zalvara.android.model.relationship.GlobalMembership
import com.zalvara.android.ui.inbox.expiring.cta.getExpiryText
import com.zalvara.android.ui.inbox.expiring.cta.startAnimation
import com.zalvara.android.ui.relationship.AccessType
import com.zalvara.android.ui.relationship.views.BaseRelationshipViewManager
import com.zalvara.android.utils.tool_tip.BalloonUtils
import com.zalvara.kmm.experiments.data.repository.model.ExperimentBucket
import viewstate.CurrentMemberState
import databinding.CompactCtaBinding
import databinding.FreeAccessCtaBinding
import databinding.FreeCompactCtaBinding
import databinding.FreeReminderCtaBinding
import databinding.MemberCtaBinding
import databinding.MemberReminderCtaBinding
import databinding.UpgradeCtaBinding
import databinding.VipExpiringCtaBinding
import databinding.VipReminderCtaBinding
import experiment.ExperimentClient
import malepa.MalePaFeature
import experiment.ExperimentVariant

/**
 * CTA Scene Binder
 */
class RelationshipCtaBinder(
	val isMale: Boolean,
	private val whatsappCtaExperiment: ExperimentBucket,
	isProfileFooter: Boolean,
	private val showExpiringAnimation: Boolean,
	private val allowMalePa: ExperimentClient
) : BaseRelationshipViewManager.SceneFinder<CurrentMemberState> {

	override fun find(context: Context, viewState: CurrentMemberState, sceneRoot: ViewGroup): ViewDataBinding {

		// Both balloons are built on every call, before any branch, so the reminder click
		// listeners below can capture them.
		val layoutTipToolDefaultTop =
			BalloonUtils.getCustomBalloonForReminderTop(context)
		val layoutTipToolDefaultBottom =
			BalloonUtils.getCustomBalloonForReminderBottom(context)
		// The upgrade flag overrides everything else. For example, a VIP free-access state with
		// showUpgradeCta true still gets the upgrade layout.
		if (viewState.showUpgradeCta){
			val binding = UpgradeCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
			binding.setViewState(viewState)
			binding.setIsMale(this.isMale)
			return binding
		}
		when (viewState.accessType) {
			AccessType.FREE_ACCESS -> {
				// On the free-access path the order is compact, then VIP, then reminder, then the
				// experiment bucket. So a compact VIP state gets the compact layout.
				if (viewState.isCompact) {
					val cycle = FreeCompactCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
					cycle.setViewState(viewState)
					return cycle
				} else if (viewState.membership == GlobalMembership.vip) {
					return VipExpiringCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
						.apply {
							setViewState(viewState)
							setMembershipState(viewState)
							setReminderState(viewState)
							setAccessState(viewState)
							setExpiryState(viewState)
							val expiryText = getExpiryText(context, viewState)
							tvExpiry.text = expiryText
							// A blank expiry text counts as not expiring soon, and that result is
							// passed to the animation. When showExpiringAnimation is false, no
							// animation starts either way.
							val isExpiringSoon = expiryText.isNotBlank()
							if (showExpiringAnimation) {
								startAnimation(this, isExpiringSoon)
							}
						}
				} else if (viewState.showReminder) {
					val cycle = FreeReminderCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
					cycle.setViewState(viewState)
					cycle.reminderInfo.setOnClickListener {
						// The tooltip is anchored to the clicked view and uses the top and bottom
						// balloons built at the start of find.
						ReminderTooltipHelper.showReminderTooltip(context, it, layoutTipToolDefaultTop,
							layoutTipToolDefaultBottom)
					}
					return cycle
				} else {

					// In bucket B, the Male PA variant chooses between the shared simple scene and
					// the premium expiring scene. Every other bucket uses the plain free-access
					// layout.
					when (whatsappCtaExperiment) {
						ExperimentBucket.B -> {
							when ( allowMalePa.getVariant(MalePaFeature.MALE_PA)) {
								ExperimentVariant.ENABLED -> {
									return  RelationshipSceneUtils.inflateSimpleScene(
										context,
										sceneRoot,
										isMale,
										showExpiringAnimation,
										viewState
									)
								}
								else -> {
									return bindPremiumExpiringScene(
										context,
										sceneRoot,
										showExpiringAnimation,
										viewState,
										isMale
									)
								}
							}
						}
						else ->{
							val cycle =
								FreeAccessCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
							cycle.setViewState(viewState)
							cycle.setIsMale(this.isMale)
							return cycle
						}
					}
				}
			}
			else -> {
				// Here the bucket check comes before compactness, unlike the free-access path. A
				// compact, non-VIP state in bucket B never reaches CompactCtaBinding, and VIP
				// states skip this branch whatever the bucket.
				return if (whatsappCtaExperiment == ExperimentBucket.B && viewState.membership != GlobalMembership.vip) {
					when ( allowMalePa.getVariant(MalePaFeature.MALE_PA)) {
						ExperimentVariant.ENABLED -> {
							return  RelationshipSceneUtils.inflateSimpleScene(
								context,
								sceneRoot,
								isMale,
								showExpiringAnimation,
								viewState
							)
						}
						else -> {
							return bindExpiringScene(
								context,
								sceneRoot,
								isMale,
								showExpiringAnimation,
								viewState
							)
						}
					}


				} else if (viewState.isCompact) {
					val cycle = CompactCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
					cycle.setViewState(viewState)
					cycle
				} else if (viewState.membership == GlobalMembership.vip) {
					// For VIP members outside free access, showReminder chooses the reminder
					// layout with its tooltip over the expiring layout.
					if (!viewState.showReminder) {
						VipExpiringCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
							.apply {
								setViewState(viewState)
								setMembershipState(viewState)
								setReminderState(viewState)
								setAccessState(viewState)
								setExpiryState(viewState)
								val expiryText = getExpiryText(context, viewState)
								tvExpiry.text = expiryText
								val isExpiringSoon = expiryText.isNotBlank()
								if (showExpiringAnimation) {
									startAnimation(this, isExpiringSoon)
								}
							}
					} else {
						VipReminderCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false).apply {
							setViewState(viewState)
							this.reminderInfo.setOnClickListener {
								ReminderTooltipHelper.showReminderTooltip(context, it, layoutTipToolDefaultTop,
									layoutTipToolDefaultBottom)
							}
						}
					}
				} else {
					// For non-VIP members outside bucket B, showReminder chooses between the plain
					// member layout and the reminder layout.
					if (!viewState.showReminder) {
						MemberCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
							.apply {
								setViewState(viewState)
							}
					} else {
						MemberReminderCtaBinding.inflate(LayoutInflater.from(context), sceneRoot, false)
							.apply {
								setViewState(viewState)
								this.reminderInfo.setOnClickListener {
									ReminderTooltipHelper.showReminderTooltip(context, it, layoutTipToolDefaultTop, layoutTipToolDefaultBottom)
								}
							}
					}
				}
			}
		}
	}

}
