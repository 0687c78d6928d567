/*
 * Shows a profile's menu entries in a bottom sheet and reports the tapped entry's action key to a
 * callback. showMenu stores the menus and the callback in fields and then shows the sheet.
 * onCreateView later builds one row from each stored entry. The fields are not saved, so a sheet
 * that the system recreates comes back with an empty list and no listener.
 */
package com.zalvara.android.ui.profile.card.v2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zalvara.android.model.profile.menu.ProfileMenu

/** A profile's menu as a sheet: tapping an entry passes its action key on and closes the sheet. */
class ProfileOptionBottomSheet : BottomSheetDialogFragment() {
    private var menus: List<ProfileMenu> = emptyList()
    private var menuListener: ((String) -> Unit)? = null

    fun showMenu(menus: List<ProfileMenu>, fragmentManager: FragmentManager, menuListener: (String) -> Unit) {
        this.menus = menus
        this.menuListener = menuListener
        show(fragmentManager, TAG)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            menus.forEach { menu ->
                addView(TextView(context).apply {
                    // An empty label falls back to the action key: label "" with action "block"
                    // shows "block".
                    text = menu.label.ifEmpty { menu.action }
                    setPadding(48, 32, 48, 32)
                    setOnClickListener {
                        // With no listener, a tap only closes the sheet.
                        menuListener?.invoke(menu.action)
                        dismiss()
                    }
                })
            }
        }

    private companion object {
        const val TAG = "ProfileOptionBottomSheet"
    }
}
