package com.zalvara.android.data.network.soa_api.pages.premiumbanner.shaadicarenbooster

/** The care plan and boosters request of the plans screen. */
class ZalvaraCareBstrApi
