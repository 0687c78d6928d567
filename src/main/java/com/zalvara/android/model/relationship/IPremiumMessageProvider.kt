package com.zalvara.android.model.relationship

/** The premium message as RelationshipModule hands it out; nothing in the app calls a member of it yet. */
interface IPremiumMessageProvider
