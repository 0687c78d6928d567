/*
 * A bottom-sheet dialog showing three blurred profile pictures and a count, with confirm, cancel
 * and close buttons. newInstance packs gender and count into a Parcelable argument. onViewCreated
 * reads that argument back, wires the buttons and picks the drawables and the count label. Each
 * button runs its optional callback and dismisses the sheet, in an order that differs per button.
 * The callbacks are plain properties, not part of the arguments Bundle, so a recreated sheet
 * starts with them null.
 */
package com.zalvara.android.ui.matches.revamp.nudge

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.assameseshaadi.android.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalvara.android.ui.profile.detail.data.GenderEnum
import com.zalvara.android.utils.extensions.loadCircularResImageOfProfile
import databinding.NudgeBottomSheetBinding

class NudgeBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: NudgeBottomSheetBinding

    var cancelListener: (() -> Unit)? = null
    var confirmListener: (() -> Unit)? = null
    var closeListener: (() -> Unit)? = null

    companion object {
        fun newInstance(gender: String, totalCount: Int): NudgeBottomSheet {
            val myFragment = NudgeBottomSheet()
            val args = Bundle()
            // The "data" key must match the one read in onViewCreated.
            args.putParcelable("data", NudgeRefineSharable(gender, totalCount))
            myFragment.arguments = args
            return myFragment
        }
    }

    /**
     * Hand-written Parcelable: writeToParcel and createFromParcel must keep the same field order,
     * the gender string first and then the count int.
     */
    data class NudgeRefineSharable(val gender: String, val totalCount: Int) : Parcelable {
        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(out: Parcel, flags: Int) {
            out.writeString(gender)
            out.writeInt(totalCount)
        }

        companion object CREATOR : Parcelable.Creator<NudgeRefineSharable> {
            override fun createFromParcel(parcel: Parcel): NudgeRefineSharable {
                // readString is asserted non-null, which holds for parcels written by
                // writeToParcel because gender is a non-null String.
                return NudgeRefineSharable(parcel.readString()!!, parcel.readInt())
            }

            override fun newArray(size: Int): Array<NudgeRefineSharable?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Runs the callback before dismissing, and dismissAllowingStateLoss avoids throwing if the
     * host's state was already saved.
     */
    private fun onConfirmClicked(v: View) {
        confirmListener?.invoke()
        dismissAllowingStateLoss()
    }

    /**
     * Dismisses first and then calls closeListener, the reverse of the cancel order.
     */
    private fun onCloseClicked(v: View) {
        dismiss()
        closeListener?.invoke()
    }

    private fun onCancelClicked(v: View) {
        cancelListener?.invoke()
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run here, before the dialog is created, for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.Theme_Zalvara_PremiumPitch)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment adds the returned root itself.
        binding = NudgeBottomSheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Null when the sheet was built without newInstance; the buttons are still wired, but the
        // pictures and count stay as the layout defines them.
        val sharable = arguments?.getParcelable<NudgeRefineSharable>("data")
        binding.btnConfirm.setOnClickListener(this::onConfirmClicked)
        binding.ivClose.setOnClickListener(this::onCloseClicked)
        binding.btnCancel.setOnClickListener(this::onCancelClicked)

        sharable?.let {
            // Blurred pictures of the opposite gender
            if (GenderEnum.getEnum(it.gender) == GenderEnum.MALE) {
                binding.profilePicContainer.apply {
                    ivPic1.loadCircularResImageOfProfile(R.drawable.blur_female1)
                    ivPic2.loadCircularResImageOfProfile(R.drawable.blur_female2)
                    ivPic3.loadCircularResImageOfProfile(R.drawable.blur_female3)
                }
            } else {
                binding.profilePicContainer.apply {
                    ivPic1.loadCircularResImageOfProfile(R.drawable.blur_male1)
                    ivPic2.loadCircularResImageOfProfile(R.drawable.blur_male2)
                    ivPic3.loadCircularResImageOfProfile(R.drawable.blur_male3)
                }
            }
            binding.profilePicContainer.ivPic1.visibility = View.VISIBLE
            binding.profilePicContainer.ivPic2.visibility = View.VISIBLE
            binding.profilePicContainer.ivPic3.visibility = View.VISIBLE
            // Badge is hidden for zero or negative totals: 0 gives GONE and 5 gives VISIBLE.
            binding.profilePicContainer.containerCount.visibility = if (it.totalCount > 0) View.VISIBLE else View.GONE
            // Caps the label, so 150 shows "99+" and 42 shows "42+"; a hidden badge still gets
            // text, such as "0+".
            binding.profilePicContainer.tvCount.text = if (it.totalCount > 99) "99+" else "${it.totalCount.toString()}+"
        }
    }
}
