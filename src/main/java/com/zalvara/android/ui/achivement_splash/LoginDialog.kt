package com.zalvara.android.ui.achivement_splash

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.bumptech.glide.Glide

/**
 * Asks a member found by Google sign-in to confirm: log in as this account, or sign up with
 * another email. Shows the account's name, email and photo.
 */
class LoginDialog : DialogFragment() {

    interface Listener {
        fun onLoginClicked()
        fun onOtherEmailClicked()
    }

    private var name = ""
    private var email = ""
    private var photoUrl = ""
    private var listener: Listener? = null

    fun setUserDetails(name: String, email: String, photoUrl: String) {
        this.name = name
        this.email = email
        this.photoUrl = photoUrl
    }

    fun setLoginListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A dialog restored after recreation has lost its listener and details; the host shows a
        // fresh one from its own state, so this one goes away.
        if (listener == null) dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val padding = (24 * resources.displayMetrics.density).toInt()
        val photo = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(padding * 3, padding * 3)
        }
        Glide.with(context).load(photoUrl).circleCrop().into(photo)
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER_HORIZONTAL
            setPadding(padding, padding, padding, padding)
            addView(photo)
            addView(TextView(context).apply { text = name; textSize = 18f })
            addView(TextView(context).apply { text = email })
            addView(Button(context).apply {
                text = "Login"
                setOnClickListener { listener?.onLoginClicked() }
            })
            addView(Button(context).apply {
                text = "Sign up with another email"
                setOnClickListener { listener?.onOtherEmailClicked() }
            })
        }
    }
}
