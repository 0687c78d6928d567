/*
 * Shows a bottom sheet that lists four fixed benefit lines, each with the same icon, and lets the
 * user confirm or close it. Injection runs in onViewCreated before setupViews, because setupViews
 * reads the stored gender to pick the top image. Confirm and close each pass their own event name
 * to trackClick and then dismiss the sheet. The confirm button's text gets a horizontal two-color
 * gradient, applied after layout because it needs the button's measured width.
 */
package com.zalvara.android.feature.wellavel.presentation.wellavel_pp_marketing.bottomsheet

import android.content.res.ColorStateList
import android.graphics.LinearGradient
import android.graphics.Shader
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat

import databinding.FragmentShaadiLivePaymentInfoBottomSheetBinding

import com.assameseshaadi.android.R
import com.zalvara.android.data.preference.AppPreferenceHelper
import com.zalvara.android.data.preference.getGender
import dimens.DimensionUtils
import com.zalvara.android.ui.custom.scrolview.SimpleItemDividerDecorator
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.shaaditech.helpers.fragment.BaseBottomSheetDialogFragment

import app.di.InjectorHolder
import adapter.bind

import javax.inject.Inject

/**
 * Bottom sheet that lists the benefits and lets the user confirm or close it.
 *
 * Each benefit row is filled by [BenefitBinder].
 */
class FenteRioPaymentInfoBottomSheet(private val trackClick: (String) -> Unit = {}) :
    BaseBottomSheetDialogFragment<FragmentShaadiLivePaymentInfoBottomSheetBinding>() {

    // Filled only when injectDependencies runs, so any read before onViewCreated throws for an
    // uninitialized lateinit.
    @Inject
    lateinit var appPreferenceHelper: AppPreferenceHelper

    override fun getLayoutId(): Int = R.layout.fragment_wellavel_payment_info_bottom_sheet

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.ConnectBottomSheetTheme)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must come before setupViews, which reads appPreferenceHelper for the gender check.
        injectDependencies()
        setupViews()
    }

    private fun injectDependencies() {
        InjectorHolder.injector.inject(this)
    }

    private fun setupViews() {
        binding.rvBenefits.addItemDecoration(
            SimpleItemDividerDecorator(DimensionUtils.dpToPx(requireContext(), 6f), false)
        )

        binding.rvBenefits.bind(benefits, R.layout.item_payment_benefit_c, BenefitBinder.instance)

        // Deferred through post because measuredWidth is still 0 before the first layout pass.
        applyGradientAfterLayout()

        binding.buttonConfirm.setOnClickListener {
            trackClick("wellavel_payment_info_confirm")
            dismiss()
        }

        binding.imageViewClose.setOnClickListener {
            trackClick("wellavel_payment_info_cross_clicked")
            dismiss()
        }

        // Only FEMALE gets the female image; every other value gets the male image.
        if (appPreferenceHelper.getGender() == GenderEnum.FEMALE) {
            binding.imageViewTopCircles.setImageResource(R.drawable.female_payment_wellavel_info)
        } else {
            binding.imageViewTopCircles.setImageResource(R.drawable.male_payment_wellavel_info)
        }
    }

    private fun applyGradientAfterLayout() {
        binding.buttonConfirm.post { applyTextGradient() }
    }

    private fun applyTextGradient() {
        // The gradient covers just the trimmed text, centered in the button. For example, a 300px
        // button with 120px of text gives a gradient from x=90 to x=210, and CLAMP keeps the end
        // colors beyond that range.
        val textWidth = binding.buttonConfirm.paint.measureText(binding.buttonConfirm.text.toString().trim())
        val textCenter = binding.buttonConfirm.measuredWidth / 2f
        val gradient = LinearGradient(
            textCenter - textWidth / 2f,
            0f,
            textCenter + textWidth / 2f,
            0f,
            intArrayOf(
                ContextCompat.getColor(requireContext(), R.color.red_24),
                ContextCompat.getColor(requireContext(), R.color.pink_4)
            ),
            floatArrayOf(0f, 1f),
            Shader.TileMode.CLAMP
        )
        binding.buttonConfirm.paint.shader = gradient
        // Gives the text a plain color equal to the gradient's first color, while the shader set
        // on the paint draws the gradient.
        binding.buttonConfirm.setTextColor(ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.red_24)))
    }

    companion object {
        /**
         * Shown in this order. The list is shared by every instance of the sheet.
         */
        private val benefits = listOf(
            "Exclusive Invite-only Events",
            "Meet your Matches \u2013 Live",
            "Video meetings with Multiple Matches",
            "5 Minute Meetings with each Match"
        )
    }

    /** Puts a benefit's text and icon into its item view. */
    private class BenefitBinder : (View, String) -> Unit {
        override fun invoke(view: View, item: String) {
            view.findViewById<TextView>(R.id.textView_benefit_description).text = item
            view.findViewById<ImageView>(R.id.imageView_benefit_icon).setImageResource(R.drawable.ic_sl_benefit_gradient)
        }

        companion object {
            /**
             * A single binder is reused for every row because it keeps no state between calls.
             */
            val instance = BenefitBinder()
        }
    }
}
