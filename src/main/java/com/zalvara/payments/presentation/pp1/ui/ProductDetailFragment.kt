/*
 * Shows a payment product list and then a cart, driven by ProductsViewModel through a
 * FlowVMConnector that calls render for each state and onEvent for each one-off event. onCreate
 * injects dependencies and loads the view model with arguments parsed from the fragment bundle.
 * onViewCreated starts the connector. render swaps the root layout with scene transitions for the
 * Empty, Products and Cart states, and finishes the activity on Error. The pause and resume
 * callbacks open and close funnel stages according to the current state, and injection must run
 * before the view model is first touched because its lazy factory reads viewModelProvider.
 */
package com.zalvara.payments.presentation.pp1.ui

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.transition.AutoTransition
import androidx.transition.Scene
import androidx.transition.Transition
import androidx.transition.TransitionManager
import app.ptp.cart.PtpCartView
import app.singletons.ProductsEvent
import app.singletons.ProductsState
import com.zalvara.kmm.helpers.json.JsonMapper
import com.shaaditech.helpers.view.connector.FlowVMConnector.FlowView
import com.shaaditech.helpers.view.connector.FlowVMConnector
import payments.R
import com.zalvara.payments.databinding.PreOtpViewState
import com.zalvara.payments.databinding.ProductDetailBinding
import com.zalvara.payments.data.api.model.ProductItem
import com.zalvara.payments.di.PaymentComponent
import com.zalvara.payments.di.findComponent
import com.zalvara.payments.experiment.Experiment
import com.zalvara.payments.presentation.args.ProductArgsParser
import com.zalvara.android.ui.custom.CustomDimProgressDialog as LoadingDialog
import com.zalvara.payments.presentation.pp1.ui.contextual_pitch.ContextualPaymentOnboardingBottomSheet
import com.zalvara.payments.presentation.pp1.ui.productdetail.ProductDetailContainer
import com.zalvara.payments.presentation.pp1.ui.productdetail.ProductDetailView
import un0.OrderSummarySheet
import com.zalvara.payments.presentation.pp2.PP2ActivityIntentProvider
import com.zalvara.payments.presentation.pp2.FenteRioBenefitsHandler
import com.zalvara.payments.presentation.pp2.adapter.AdapterFactory
import com.zalvara.payments.presentation.products.ProductsViewModel
import ho0.FunnelEvent
import ho0.FunnelStep as FunnelStage
import ho0.FunnelTracker
import com.zalvara.payments.tracking.PPEventType
import com.zalvara.payments.tracking.PaymentFlowEvent
import com.zalvara.payments.tracking.PaymentFlowTracker
import com.zalvara.payments.tracking.PaymentProductTracker
import com.zalvara.payments.util.DensityNames
import com.shaaditech.android.performance_tracking.FirebasePerformanceBaseFragmentDatabinding
import kotlin.LazyThreadSafetyMode.NONE
import viewmodel.ViewModelFactory

/**
 * Implementing FlowView is what lets FlowVMConnector deliver ProductsState values to render and
 * ProductsEvent values to onEvent.
 */
class ProductDetailFragment : FirebasePerformanceBaseFragmentDatabinding<ProductDetailBinding>(),
    FlowView<ProductsState, ProductsEvent> {


    /**
     * Set by component.inject in onCreate and read only inside the productsViewModel factory, so
     * touching the view model before inject throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelProvider: Experiment<ProductsViewModel>

    /**
     * Scoped to this fragment's ViewModelStore, so the factory lambda runs only when no stored
     * instance exists. lazy(NONE) does no locking, so the first access must come from a single
     * thread.
     */
    private val productsViewModel by lazy(NONE) {
        ViewModelProvider(
            this,
            ViewModelFactory { viewModelProvider.get() }).get(
            ProductsViewModel::class.java
        )
    }

    lateinit var adapterFactory: AdapterFactory

    /**
     * Not cancelable, so back presses cannot hide it; only the branches in onEvent dismiss it. It
     * needs an attached context when first touched.
     */
    private val loadingDialog by lazy(NONE) {
        LoadingDialog(requireContext()).apply {
            setCancelable(false)
        }
    }

    private val vmConnector by lazy(NONE) {
        FlowVMConnector(this, productsViewModel)
    }

    /**
     * Inflated on first access; render hides its progress bar for the Error and Products states.
     */
    private val loadingBinding by lazy(NONE) {
        PreOtpViewState.inflate(layoutInflater)
    }

    /**
     * Reassigned on every Products render. UpdateSelection checks isInitialized because an event
     * can arrive before any Products state has been rendered.
     */
    private lateinit var productDetailView: ProductDetailView

    lateinit var pp2ActivityIntentProvider: PP2ActivityIntentProvider

    lateinit var funnelTracker: FunnelTracker

    lateinit var paymentProductTracking: PaymentProductTracker

    lateinit var paymentFlowTracker: PaymentFlowTracker

    lateinit var fenteRioBenefitsHandler: FenteRioBenefitsHandler

    private fun bindConnector() {
        // Called from onViewCreated so that binding exists by the time render runs; collection is
        // tied to the STARTED lifecycle state.
        vmConnector.connect(lifecycleScope, FlowVMConnector.LaunchWhen.STARTED)
    }

    override fun getLayoutResId(): Int = R.layout.fragment_product_detail

    private fun inject() {
        // Throws ClassCastException if the component found is not a PaymentComponent.
        val component = findComponent() as PaymentComponent
        component.inject(this)
    }

    private fun onDismissOrderSummary() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before the load call below, since the first productsViewModel access calls
        // viewModelProvider.get().
        inject()
        // Without this, onCreateOptionsMenu would never be called and the done action would not
        // appear.
        setHasOptionsMenu(true)
        productsViewModel.load(ProductArgsParser.parse(requireArguments()))
        // Opens the ProductSelection stage once per fragment creation; render closes it when
        // products arrive.
        funnelTracker.track(FunnelEvent.Stage(FunnelStage.ProductSelection, PPEventType.EventStart))
    }

    /**
     * Passed to ProductDetailView as configureToolbar, so the product view decides the toolbar
     * mode. showMenu is saved for onCreateOptionsMenu, which reads it whenever the menu is built.
     */
    private fun setUpToolbar(
        toolbar: Toolbar,
        showTitle: Boolean,
        showMenu: Boolean
    ) {
        val activity = requireActivity() as AppCompatActivity

        this.showMenu = showMenu

        activity.setSupportActionBar(toolbar)
        activity.supportActionBar?.setDisplayShowHomeEnabled(false)
        activity.supportActionBar?.setDisplayHomeAsUpEnabled(showTitle)
        activity.supportActionBar?.setDisplayShowTitleEnabled(showTitle)
    }

    /**
     * Defaults to false, so no menu is inflated until ProductDetailView calls setUpToolbar with
     * showMenu set to true.
     */
    private var showMenu = false

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        val activity = requireActivity() as AppCompatActivity
        // When the menu is shown, the title and up arrow are hidden, which overrides the showTitle
        // value given to setUpToolbar.
        if (showMenu) {
            requireActivity().menuInflater.inflate(R.menu.menu_product_detail, menu)
            activity.supportActionBar?.setDisplayShowTitleEnabled(false)
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(false)
        }
    }


    private fun onProductSelected(item: ProductItem) {
        productsViewModel.selectProduct(item)
    }

    private fun onToolTipClicked() {
        fenteRioBenefitsHandler.show(requireActivity() as AppCompatActivity)
    }

    private fun requestConsultation(metricsSource: String) {
        productsViewModel.requestConsultation(metricsSource)
    }

    private fun createTransition(): Transition {
        return AutoTransition()
    }

    override fun onDestroy() {
        super.onDestroy()
        paymentProductTracking.destroy()
    }

    private fun finishWithAnimation() {
        // getBoolean returns false for a missing key and a null bundle skips the block, so the
        // custom animation plays only when the flag is explicitly true. It runs right after finish
        // so that it applies to the finish transition.
        arguments?.getBoolean("payment_should_animate")?.apply {
            if (this) {
                activity?.overridePendingTransition(
                    R.anim.anim_enter,
                    R.anim.anim_exit
                )
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Makes the toolbar up arrow behave exactly like the system back button.
            android.R.id.home -> {
                activity?.onBackPressed()
                true
            }

            R.id.action_done -> {
                // Reports RESULT_OK to the caller before finishing.
                activity?.setResult(Activity.RESULT_OK)
                activity?.finish()
                finishWithAnimation()
                true
            }

            else -> false
        }
    }

    override fun onPause() {
        super.onPause()
        paymentProductTracking.pause()

        val state = productsViewModel.state
        // Closes whichever funnel stage matches the visible state: Products ends ProductSelection
        // and Cart ends Checkout. Any other state sends nothing; onResume below sends the matching
        // starts.
        when (state) {
            is ProductsState.Products -> {
                funnelTracker.track(FunnelEvent.Change(FunnelStage.ProductSelection, PPEventType.EventEnd))
            }

            is ProductsState.Cart -> {
                funnelTracker.track(FunnelEvent.Change(FunnelStage.Checkout, PPEventType.EventEnd))
            }

            else -> {

            }
        }
    }

    override fun onResume() {
        super.onResume()
        paymentProductTracking.resume()

        val state = productsViewModel.state
        when (state) {
            is ProductsState.Products -> {
                funnelTracker.track(FunnelEvent.Change(FunnelStage.ProductSelection, PPEventType.EventStart))
            }

            is ProductsState.Cart -> {
                funnelTracker.track(FunnelEvent.Change(FunnelStage.Checkout, PPEventType.EventStart))
            }

            else -> {

            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindConnector()
    }

    /**
     * Error hides the loader, shows the message and finishes the host activity. Empty loads
     * scene_empty into the root. Products and Cart each build a fresh view and replace the root's
     * children through a Scene.
     */
    override fun render(state: ProductsState) {
        if (state is ProductsState.Error) {
            loadingBinding.progressBar.visibility = View.GONE
            Toast.makeText(requireContext(), state.message, Toast.LENGTH_LONG).show()
            requireActivity().finish()
        } else if (state == ProductsState.Empty) {
            // Clears the old container content before the empty scene layout is inflated into the
            // root.
            binding.container.removeAllViews()
            val emptyTransition = Scene.getSceneForLayout(
                binding.root as ViewGroup, R.layout.scene_empty,
                requireContext()
            )
            TransitionManager.go(emptyTransition, AutoTransition())
        } else if (state is ProductsState.Products) {
            loadingBinding.progressBar.visibility = View.GONE
            // A new view is built on each Products state. Its callbacks route selection, tooltip,
            // toolbar and consultation requests back through this fragment to the view model or
            // handlers.
            productDetailView = ProductDetailView(
                requireContext(),
                name = state.processId,
                state = state,
                onProductItemSelected = this::onProductSelected,
                showToolTip = this::onToolTipClicked,
                configureToolbar = this::setUpToolbar,
                adapterFactory = adapterFactory,
                paymentProductTracker = paymentProductTracking,
                requestConsultation = this::requestConsultation
            )

            // Going to this scene removes the root's current children and adds productDetailView,
            // animated by an AutoTransition.
            val scene = Scene(binding.root as ViewGroup, productDetailView)
            val transition = createTransition()
            TransitionManager.go(scene, transition)
            // Logged on every Products render, pairing with the EventStart sent in onCreate.
            funnelTracker.track(FunnelEvent.Stage(FunnelStage.ProductSelection, PPEventType.EventEnd))

            paymentFlowTracker.track(
                PaymentFlowEvent(
                    processId = state.processId,
                    processType = state.processType
                )
            )

        } else if (state is ProductsState.Cart) {
            // Uses the fragment's own binding progress bar, unlike the Error and Products
            // branches, which hide loadingBinding's.
            binding.progressBar.visibility = View.GONE

            val cartView = PtpCartView(
                requireContext(),
                null,
                ptpPage = state.page,
                onLaterClicked = { activity?.finish() },
                viewModel = productsViewModel.ptpViewModel
            )
            val scene = Scene(binding.root as ViewGroup, cartView)
            val transition = createTransition()
            TransitionManager.go(scene, transition)

            paymentFlowTracker.trackCart(
                PaymentFlowEvent(
                    processId = state.processId,
                    processType = state.processType
                )
            )
        }
    }

    /**
     * Every branch except ShowOnboarding, Loading and UpdateSelection first dismisses the loading
     * dialog, so it does not stay over the next UI. Loading shows the dialog only if it is not
     * already showing.
     */
    override fun onEvent(event: ProductsEvent) {
        when (event) {
            is ProductsEvent.ShowOrderSummary -> {
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }

                // Built from the event's product, add-ons, source and theme color, with the shared
                // funnelTracker and intent provider. Dismissal calls onDismissOrderSummary.
                OrderSummarySheet(
                    requireContext(),
                    selectedProduct = event.product,
                    addonsProducts = event.addonsProducts,
                    paymentSource = event.paymentSource,
                    themeColor = event.themeColor,
                    funnelTracker = funnelTracker,
                    pp2ActivityIntentProvider = pp2ActivityIntentProvider,
                    onDismiss = this::onDismissOrderSummary
                )
            }

            is ProductsEvent.ShowRefund -> {
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
                // With map +, the right-hand entry wins on a duplicate key, so any "refundTooltip"
                // in event.params is replaced by the string resource.
                val refundTooltip = mapOf("refundTooltip" to getString(R.string.refund_tooltip))
                val intent = pp2ActivityIntentProvider.createIntent(requireContext(), event.params + refundTooltip)
                startActivity(intent)
            }

            is ProductsEvent.ShowToast -> {
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }
                Toast.makeText(requireContext(), event.message, Toast.LENGTH_LONG).show()
            }

            is ProductsEvent.Close -> {
                if (loadingDialog.isShowing) {
                    loadingDialog.dismiss()
                }

                val p = parentFragment
                // Inside a ProductDetailContainer, closing is left to the parent; otherwise the
                // view model reloads with the original arguments and restarts the flow.
                if (p != null && p is ProductDetailContainer) {
                    p.onCloseRequested()
                } else {
                    productsViewModel.load(ProductArgsParser.parse(requireArguments()))
                }
            }

            is ProductsEvent.ShowOnboarding -> {
                // The tag is not looked up first, so each ShowOnboarding event adds another bottom
                // sheet instance.
                childFragmentManager.beginTransaction()
                    .add(ContextualPaymentOnboardingBottomSheet(), "ContextualPaymentOnboardingBottomSheet")
                    .commit()
            }

            ProductsEvent.Loading -> {
                if (!loadingDialog.isShowing) {
                    loadingDialog.show()
                }
            }

            is ProductsEvent.UpdateSelection -> {
                if (::productDetailView.isInitialized) {
                    productDetailView.update(event.selection)
                }
            }
        }
    }


    companion object {
        /**
         * Attaches the bundle as given. onCreate parses it through requireArguments, which throws
         * if no arguments are set.
         */
        fun create(args: Bundle): Fragment {
            val fragment = ProductDetailFragment()
            fragment.arguments = args
            return fragment
        }

        fun createWithArguments(
            context: Context,
            paymentSource: String,
            referral: Map<String, String>,
            profileId: String?,
            promoName: String?,
            showBackArrow:Boolean,
            showSkipButton:Boolean
        ): ProductDetailFragment {
            val fragment = ProductDetailFragment()
            // The referral map is stored as a JSON string under "trackParams", "type" is fixed to
            // "both", and a null profileId or promoName is stored as null.
            fragment.arguments = bundleOf(
                "source" to paymentSource,
                "profile_id" to profileId,
                "specialpromoname" to promoName,
                "trackParams" to JsonMapper.toJson(referral).toString(),
                "densityName" to DensityNames.of(context),
                "type" to "both",
                "show_back_arrow" to showBackArrow,
                "show_skip_button" to showSkipButton
            )
            return fragment
        }

    }
}
