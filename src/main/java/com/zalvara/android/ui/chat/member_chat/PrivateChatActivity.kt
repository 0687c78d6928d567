package com.zalvara.android.ui.chat.member_chat

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.assameseshaadi.android.R

/**
 * The one-to-one chat with a profile, opened from a card with the profile's chat extras
 * (display_name, LastOnlineStatus, memberlogin, ...). The header shows whom the chat is with and
 * their presence; a sent message is added to the conversation and the box is cleared. Blank
 * messages are not sent.
 */
class PrivateChatActivity : AppCompatActivity() {
    private lateinit var conversation: LinearLayout
    private lateinit var emptyText: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_private_chat)
        val extras = intent.extras
        val name = extras?.getString("display_name").orEmpty()
        findViewById<TextView>(R.id.tv_chat_name).text = name
        findViewById<TextView>(R.id.tv_chat_status).text = extras?.getString("LastOnlineStatus").orEmpty()
        conversation = findViewById(R.id.ll_chat_messages)
        emptyText = findViewById(R.id.tv_chat_empty)
        emptyText.text = getString(R.string.chat_start_conversation, name)
        val input = findViewById<EditText>(R.id.et_chat_message)
        findViewById<Button>(R.id.btn_chat_send).setOnClickListener {
            val message = input.text.toString().trim()
            if (message.isNotEmpty()) {
                addMessage(message)
                input.text.clear()
            }
        }
    }

    private fun addMessage(message: String) {
        emptyText.visibility = View.GONE
        conversation.addView(TextView(this).apply {
            text = message
            setPadding(24, 12, 24, 12)
        })
    }
}
