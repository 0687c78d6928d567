package com.zalvara.payments.tracking

/** Whether a funnel event opens or closes its step. */
enum class PPEventType { EventStart, EventEnd }
