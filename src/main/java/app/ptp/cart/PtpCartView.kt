/*
 * Builds the cart screen from a ready PtpUiState.PtpPage. The init block inflates the layout,
 * fills the savings banner, title, greeting, order rows and total from the page's cart details,
 * and wires the buttons. Checkout and cancellation go to PtpViewModel, the later link goes to the
 * onLaterClicked callback, and the call button opens the phone dialer. Cancelling opens a dialog
 * whose confirm button needs a checked reason before it calls the view model. Until then it shows
 * an error text, which checking any reason hides.
 */
package app.ptp.cart

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.core.content.ContextCompat

import databinding.ItemPtpCartEntryBinding
import databinding.LayoutPtpCartBinding

import payments.R

import ptp.PtpUiState

import recycler.withItems

import spans.span

import viewmodel.PtpViewModel

/**
 * There is no constructor that XML inflation could use, because the page, callback and view model
 * must be passed in, so this view is created in code.
 */
@SuppressLint("ViewConstructor")
class PtpCartView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
    private val ptpPage: PtpUiState.PtpPage,
    private val onLaterClicked: () -> Unit,
    private val viewModel: PtpViewModel
) : FrameLayout(context, attrs, defStyleAttr) {

    init {
        // attachToRoot true adds the inflated layout as this FrameLayout's child.
        val binding = LayoutPtpCartBinding.inflate(LayoutInflater.from(context), this, true)

        // A non-null banner shows the save text, its background and the saving title; null hides
        // both and uses the other title.
        getCartDetails().totalDiscountBanner?.let {
            binding.tvSave.text = it
            binding.saveBackground.visibility = VISIBLE
            binding.titleText.text = context.getString(R.string.title_with_saving)
            binding.tvSave.visibility = VISIBLE
        } ?: let {
            binding.titleText.text = context.getString(R.string.title_without_saving)
            binding.tvSave.visibility = GONE
            binding.saveBackground.visibility = GONE
        }

        // formatName shortens the name, so "First Second" becomes "First S".
        binding.summaryText.text = context.getString(R.string.summary_with_name, formatName(ptpPage.name))
        binding.callButton.setOnClickListener { dialPhone(context, it) }

        // The predicate lets only Entry items reach this layout, which is what keeps the cast
        // below valid. Discount rows get the discount colour and all others the amount colour.
        binding.orderSummaryRecyclerView.withItems(getCartDetails().entries).map(R.layout.item_ptp_cart_entry, { item, _ ->
            item is Entry
        }) { item ->
            val entry = item as Entry
            ItemPtpCartEntryBinding.bind(this).apply {
                title.text = entry.description
                amount.text = span {
                    if (entry.isDiscount) {
                        foregroundColor(ContextCompat.getColor(context, R.color.ptp_discount_text)) {
                            +entry.value
                        }
                    } else {
                        foregroundColor(ContextCompat.getColor(context, R.color.ptp_amount_text)) {
                            +entry.value
                        }
                    }
                }.build()
            }
        }

        binding.finalTallyLayout.descriptionText.text = getCartDetails().finalTally.description
        binding.finalTallyLayout.valueText.text = getCartDetails().finalTally.value

        binding.checkoutButton.setOnClickListener { onCheckoutClicked(it) }

        setUpCancelOrderDialog(binding)

        binding.laterTextView.visibility = if (ptpPage.showLater) VISIBLE else GONE
        binding.laterTextView.setOnClickListener { onLaterTapped(it) }
    }

    /**
     * Returns ptpPage.cartDetails directly; nothing is cached here.
     */
    fun getCartDetails(): PtpCartDetails {
        return ptpPage.cartDetails
    }

    private fun applySelection(selectedOption: String, cancelReasonId: String) {
        viewModel.cancelOrder(selectedOption, cancelReasonId)
    }

    // First word of the name followed by the initial of the second word
    private fun formatName(name: String?): String {
        // A single word keeps a trailing space ("First" gives "First "), and a null name gives an
        // empty string.
        return name?.trim()?.split(" ")?.let {
            val first = it.getOrElse(0) { "" }
            val last = it.getOrElse(1) { "" }.takeIf { part -> part.isNotEmpty() }?.get(0) ?: ""
            "$first $last"
        } ?: ""
    }

    private fun dialPhone(context: Context, view: View) {
        // ACTION_DIAL only opens the dialer with the number filled in; the user places the call,
        // so no call permission is needed.
        val uri = Uri.fromParts("tel", ptpPage.phoneNumber, null)
        val intent = Intent(Intent.ACTION_DIAL, uri)
        context.startActivity(intent)
    }

    private fun onCheckoutClicked(view: View) {
        viewModel.proceedToPayment()
    }

    private fun onLaterTapped(view: View) {
        onLaterClicked.invoke()
    }

    private fun showCancelOrderDialog(view: View) {
        val builder = AlertDialog.Builder(context, R.style.CancelOrderDialog)
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent and handed to the builder; the listeners below are set on this
        // view's own children.
        val dialogView = inflater.inflate(R.layout.dialog_cancel_order, null)

        builder.setView(dialogView)
        val dialog = builder.create()

        val confirmButton = dialogView.findViewById<Button>(R.id.confirmButton)
        val radioGroup = dialogView.findViewById<RadioGroup>(R.id.reasonRadioGroup)
        val cancelButton = dialogView.findViewById<Button>(R.id.cancelButton)
        val errorTextView = dialogView.findViewById<TextView>(R.id.errorTextView)

        confirmButton.setOnClickListener { confirmCancelReason(radioGroup, dialogView, dialog, errorTextView, it) }

        radioGroup.setOnCheckedChangeListener { group, checkedId -> onReasonChecked(radioGroup, confirmButton, errorTextView, group, checkedId) }

        cancelButton.setOnClickListener { dismissDialog(dialog, it) }

        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.show()
    }

    private fun confirmCancelReason(radioGroup: RadioGroup, dialogView: View, dialog: AlertDialog, errorTextView: TextView, view: View) {
        val selectedId = radioGroup.checkedRadioButtonId
        // -1 means no reason is checked; the dialog then stays open and shows the error text.
        if (selectedId != -1) {
            val selectedRadioButton = dialogView.findViewById<RadioButton>(selectedId)
            // Sends the selected button's label as the reason, along with ptpPage.orderId.
            applySelection(selectedRadioButton.text.toString(), ptpPage.orderId)
            dialog.dismiss()
        } else {
            errorTextView.visibility = VISIBLE
        }
    }

    /**
     * Every child of the group is cast to RadioButton, so any other child type would throw. The
     * checked button gets the medium font and the rest the regular one. Any check also sets the
     * confirm colour and hides the error.
     */
    private fun onReasonChecked(radioGroup: RadioGroup, confirmButton: Button, errorTextView: TextView, group: RadioGroup?, checkedId: Int) {
        for (i in 0 until radioGroup.childCount) {
            val radioButton = radioGroup.getChildAt(i) as RadioButton
            if (radioButton.id == checkedId) {
                radioButton.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
            } else {
                radioButton.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
            }
        }
        confirmButton.setTextColor(ContextCompat.getColor(context, R.color.ptp_confirm_enabled))
        errorTextView.visibility = GONE
    }

    private fun dismissDialog(dialog: AlertDialog, view: View) {
        dialog.dismiss()
    }

    private fun setUpCancelOrderDialog(binding: LayoutPtpCartBinding) {
        binding.cancelOrderButton.setOnClickListener { showCancelOrderDialog(it) }
    }
}
