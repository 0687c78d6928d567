package com.zalvara.payments.data.api.model

import kotlinx.serialization.Serializable

/** The plans payload under "data"; its content is read by the plan screens, not through this model. */
@Serializable
class Data
