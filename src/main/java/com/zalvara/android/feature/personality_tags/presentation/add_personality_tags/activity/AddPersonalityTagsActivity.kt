package com.zalvara.android.feature.personality_tags.presentation.add_personality_tags.activity

import androidx.appcompat.app.AppCompatActivity

/** Where a new member picks the tags that describe their personality. */
class AddPersonalityTagsActivity : AppCompatActivity()
