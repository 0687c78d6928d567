/*
 * Shows the membership plans as one horizontally snapping carousel inside an adapter-delegate
 * list, and reports plan-selection events to a PaymentProductTracker. The delegate claims the list
 * item that is a MembershipProducts entry; its PlanViewHolder binds one card per product, a dot
 * indicator and a scroll listener. The delegate-level selectedIndex is shared state: bindPlans
 * seeds it from the default product, the scroll listener moves it on each snap, and
 * trackDefaultPlan reads it. Nothing is sent to the tracker, and no interaction is counted, until
 * trackDefaultPlan has set isTrackingEnabled to true.
 */
package app.payments.plans

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import carousel.CarouselAdapter
import colors.ColorUtils
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.zalvara.payments.data.api.model.ProductBenefits
import com.zalvara.payments.data.api.model.ProductItem
import com.zalvara.payments.presentation.pp1.DisplayableItem
import config.PlanListConfig
import databinding.PlanItemBinding
import databinding.PlanListBinding
import decoration.SpaceItemDecoration
import dimens.DimensionUtils
import loading.LoadingDelegate
import spans.span
import tracking.PaymentProductTracker
import tracking.PlanInteractionTracking
import tracking.PlanSelectedEvent

class PlanListDelegate(
    private val paymentProductTracking: PaymentProductTracker,
    private val highlightColor: Int,
    private val onPlanSelected: (ProductItem) -> Unit,
    private val getItems: () -> List<DisplayableItem>?,
    private val onTooltipClicked: () -> Unit,
) : AdapterDelegate<List<DisplayableItem>>(),
    PlanInteractionTracking {

    init {
        // Registers itself so the tracker can call the PlanInteractionTracking members declared
        // below.
        paymentProductTracking.register(this)
    }

    override var isTrackingEnabled: Boolean = false
    override var interactionCount: Int = 0

    /**
     * Index into the current product list of the plan that is snapped into view; the snap listener
     * only reports a plan when this value changes.
     */
    var selectedIndex: Int = 0

    /**
     * Turns tracking on and then reports whichever plan selectedIndex points at, which is the
     * default plan unless the user has already scrolled. getItems must hold a MembershipProducts
     * entry whose products cover selectedIndex, or else the cast or the list access throws.
     */
    override fun trackDefaultPlan() {
        isTrackingEnabled = true
        val membershipProducts = getItems()
            ?.firstOrNull { it is DisplayableItem.MembershipProducts } as DisplayableItem.MembershipProducts
        trackPlanSelected(membershipProducts.products[selectedIndex])
    }

    /**
     * Lets callers test whether a holder belongs to this list, which includes the loading
     * placeholder holder as well as PlanViewHolder.
     */
    fun isForViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean {
        return viewHolder is PlanViewHolder ||
                viewHolder is LoadingDelegate.ViewHolder
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return PlanViewHolder(
            PlanListBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun isForViewType(items: List<DisplayableItem>, position: Int): Boolean {
        return items[position] is DisplayableItem.MembershipProducts
    }

    override fun onBindViewHolder(
        items: List<DisplayableItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        // Both casts depend on isForViewType having sent only MembershipProducts positions to this
        // delegate, and payloads are not used, so every bind does a full rebind.
        val membershipProducts = items[position] as DisplayableItem.MembershipProducts
        val delegate = holder as PlanViewHolder
        delegate.bindItem(membershipProducts)
    }

    inner class PlanViewHolder(
        private val binding: PlanListBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private val itemContext: Context
            get() = itemView.context
        /**
         * Despite its name, this manager is set on the plans carousel in bindPlans, and the snap
         * listener must read positions from that same instance.
         */
        private val benefitsLayoutManager =
            LinearLayoutManager(itemContext, LinearLayoutManager.HORIZONTAL, false)
        private val plansSnapHelper = LinearSnapHelper()
        private var plansScrollListener: RecyclerView.OnScrollListener? = null

        fun bindItem(item: DisplayableItem.MembershipProducts) {
            // One drawable instance is shared by the container and the dot indicator, so both show
            // the colour parsed from the item.
            val bgDrawable = ColorDrawable(ColorUtils.parseColor(item.backgroundColor))
            binding.container.background = bgDrawable

            //same background for the indicator
            binding.dotsView.background = bgDrawable
            bindPlans(item.products)
        }

        private fun bindPlans(products: List<ProductItem>) {
            // The snap helper has to be attached before the scroll listener is added, because the
            // listener asks it for the snapped view.
            plansSnapHelper.attachToRecyclerView(binding.rvPlans)
            CarouselAdapter.bind(
                binding.rvPlans,
                products,
                PlanListConfig.planLayoutRes
            ) { itemView: View, item: ProductItem ->
                val binding = PlanItemBinding.bind(itemView)

                //name
                binding.tvPlanName.text = item.name

                //offer sub text
                if (item.showSpecialText) {
                    binding.tvOfferSubtext.text = item.productSpecialText
                    binding.tvOfferSubtext.visibility = View.VISIBLE
                } else {
                    // INVISIBLE rather than GONE keeps the card's space, so cards stay the same
                    // height whether or not they have the optional text.
                    binding.tvOfferSubtext.visibility = View.INVISIBLE
                }

                //sub text
                binding.tvSubText.text = item.productSubText

                //tag
                binding.tvTag.visibility =
                    if (item.showHighlightingTag) View.VISIBLE else View.INVISIBLE
                binding.tvTag.text = item.highlightingTag

                //prices
                if (item.allowDiscount) {
                    binding.tvDiscount.text = item.discountText
                    binding.tvOriginalPrice.text =
                        span {
                            strikethrough {
                                append(item.formattedPrice)
                            }
                        }.build()
                    binding.tvDiscount.visibility = View.VISIBLE
                    binding.tvOriginalPrice.visibility = View.VISIBLE
                } else {
                    binding.tvDiscount.visibility = View.INVISIBLE
                    binding.tvOriginalPrice.visibility = View.INVISIBLE
                }

                //sale price
                binding.tvSalePrice.text = item.formattedSalePrice
                //price p.m
                binding.tvPricePerMonth.text = item.formattedPricePerMonth

                //benefits
                bindBenefits(binding, item.productBenefits)
                binding.cardView.setOnClickListener {
                    onPlanSelected(item)
                }
            }.layoutManager = benefitsLayoutManager

            //snap event
            attachScrollListener(plansSnapHelper, products)

            //indicator
            binding.dotsView.attachTo(binding.rvPlans)

            //initial state
            selectedIndex = products.indexOfFirst(ProductItem::defaultSelected).coerceAtLeast(0)
            // The default plan's index is used for the dots and for the first scroll. For products
            // Silver, Gold (defaultSelected) and Diamond it is 1. If no product is marked default,
            // indexOfFirst returns -1 and this is raised to 0.
            binding.dotsView.setDots(mapPlanAbbreviations(products), selectedIndex, highlightColor)

            //dot click
            binding.dotsView.setOnDotClickListener { position ->
                binding.rvPlans.smoothScrollToPosition(position)
            }

            // When the initial scroll settles on selectedIndex, the listener finds no change, so
            // binding reports no selection.
            binding.rvPlans.smoothScrollToPosition(selectedIndex)
        }

        private fun attachScrollListener(
            rvPlansSnapHelper: LinearSnapHelper,
            products: List<ProductItem>
        ) {
            //snap event
            plansScrollListener?.let { binding.rvPlans.removeOnScrollListener(it) }
            // The old listener is removed first so rebinding a recycled holder does not stack
            // listeners that would each report the same snap.
            plansScrollListener = object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        val snapView = rvPlansSnapHelper.findSnapView(benefitsLayoutManager)
                        // If no view is snapped, the position becomes -1, and the check below
                        // ignores that idle state.
                        val position = snapView?.let(benefitsLayoutManager::getPosition) ?: -1
                        if (position >= 0) {
                            if (selectedIndex != position) {
                                // The listener keeps the products list it was created with, so a
                                // later bind must replace the listener to point it at the new
                                // list.
                                onPlanClicked(products, position)
                            }
                            selectedIndex = position
                        }
                    }
                }
            }.also { binding.rvPlans.addOnScrollListener(it) }
        }

        private fun mapPlanAbbreviations(products: List<ProductItem>): List<String> {
            return products.map {
                // Matching ignores case, so "Gold Plus" and "gold +" both become "G+". Any name
                // not listed gives an empty dot label.
                when (it.name.lowercase()) {
                    "gold" -> "G"
                    "gold +" -> "G+"
                    "gold plus" -> "G+"
                    "silver" -> "S"
                    "diamond +" -> "D+"
                    "diamond plus" -> "D+"
                    "diamond" -> "D"
                    "platinum +" -> "P+"
                    "platinum plus" -> "P+"
                    else -> ""
                }
            }
        }

        private fun onPlanClicked(
            products: List<ProductItem>,
            position: Int
        ) {
            // trackPlanSelected checks isTrackingEnabled itself, and the count below is raised
            // only under the same flag, so snaps made before trackDefaultPlan are neither sent nor
            // counted.
            trackPlanSelected(products[position])
            if (isTrackingEnabled) {
                //interaction count
                interactionCount++
            }
        }

        private fun bindBenefits(
            binding: PlanItemBinding,
            productBenefits: List<ProductBenefits>
        ) {
            // Card views are reused, so a zero decoration count marks a benefits list that has not
            // been set up yet. This stops a 4dp spacing decoration from being added again on every
            // bind.
            if (binding.rvBenefits.itemDecorationCount == 0) {
                binding.rvBenefits.isNestedScrollingEnabled = false
                binding.rvBenefits.setHasFixedSize(true)
                binding.rvBenefits.addItemDecoration(
                    SpaceItemDecoration(
                        DimensionUtils.dpToPx(itemContext, 4f),
                        true
                    )
                )
            }
            // onTooltipClicked is passed through unchanged, so every benefit list calls back into
            // the same delegate-level handler.
            BenefitsBinder.bind(binding.rvBenefits, productBenefits, onTooltipClicked)
        }
    }

    fun trackPlanSelected(product: ProductItem) {
        if (isTrackingEnabled) {
            // The event uses the enum name of offerType as the offer id, together with the raw
            // price fields rather than the formatted text shown on the card.
            paymentProductTracking.track(
                PlanSelectedEvent(
                    planName = product.name,
                    price = product.price,
                    salePrice = product.salePrice,
                    currency = product.currency,
                    membershipOfferId = product.offerType.name
                )
            )
        }
    }
}
