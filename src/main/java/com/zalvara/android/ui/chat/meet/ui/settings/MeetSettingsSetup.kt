package com.zalvara.android.ui.chat.meet.ui.settings

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.zalvara.android.ui.chat.meet.model.VideoSettings
import com.zalvara.android.ui.chat.meet.ui.views.MeetPreferencesDialogOptionsMarginHandler

/** A screen that lets the member pick who may video-call them, one radio button per option. */
interface MeetSettingsSetup {
    /**
     * Fills [container] with a radio button per option, in order, replacing any earlier ones (and
     * [radioButtons] with them). Each carries its option's value as its tag, is checked when that
     * value is the member's current [settings], and reports taps to [listener].
     */
    fun setUpSettings(
        settingItems: List<SettingItem>,
        container: ViewGroup,
        settings: VideoSettings,
        radioButtons: MutableList<RadioButton>,
        context: Context,
        listener: View.OnClickListener,
        marginHandler: MeetPreferencesDialogOptionsMarginHandler,
    ) {
        container.removeAllViews()
        radioButtons.clear()
        settingItems.forEachIndexed { position, item ->
            val button = RadioButton(context).apply {
                id = View.generateViewId()
                text = item.label
                tag = item.value
                isChecked = item.value == settings.setting
                setOnClickListener(listener)
            }
            container.addView(button, marginHandler.layoutParamsFor(position, context))
            radioButtons.add(button)
        }
    }
}
