package com.zalvara.payments.presentation.pp2.adapter

import app.payments.plans.PlanListDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.zalvara.payments.presentation.pp1.DisplayableItem
import javax.inject.Inject

/** Makes the payment screens' list adapters. */
class AdapterFactory @Inject constructor() {
    /** The plan picker's rows: the plan carousel of [plans] over [items]. */
    fun products(plans: PlanListDelegate, items: List<DisplayableItem>): ListDelegationAdapter<List<DisplayableItem>> =
        ListDelegationAdapter(plans).apply { this.items = items }
}
