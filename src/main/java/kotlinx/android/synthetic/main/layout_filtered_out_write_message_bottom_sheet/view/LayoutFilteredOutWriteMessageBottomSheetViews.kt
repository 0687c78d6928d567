package kotlinx.android.synthetic.main.layout_filtered_out_write_message_bottom_sheet.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.assameseshaadi.android.R

/*
 * The views of layout_filtered_out_write_message_bottom_sheet, looked up by id under a view that
 * holds that layout, as the synthetic view properties of the Kotlin Android extensions name them.
 */

val View.txtCtaMessage: TextView get() = findViewById(R.id.txtCtaMessage)!!

val View.iv_cancel: ImageView get() = findViewById(R.id.iv_cancel)!!

val View.txtName: TextView get() = findViewById(R.id.txtName)!!

val View.img_avatar: ImageView get() = findViewById(R.id.img_avatar)!!
