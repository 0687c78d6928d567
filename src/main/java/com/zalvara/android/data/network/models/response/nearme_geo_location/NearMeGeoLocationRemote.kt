package com.zalvara.android.data.network.models.response.nearme_geo_location

/**
 * Gson model of the login update's "nearme_geo_location" block (LastUpdateQuery). No field of it is read yet.
 */
class NearMeGeoLocationRemote
