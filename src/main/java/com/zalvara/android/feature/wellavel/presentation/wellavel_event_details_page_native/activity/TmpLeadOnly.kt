package com.zalvara.android.feature.wellavel.presentation.wellavel_event_details_page_native.activity
class FenteRioMultiEventListingActivity : android.app.Activity()
