package config

import payments.R

/** Layouts of the plan picker. */
object PlanListConfig {
    val planLayoutRes: Int = R.layout.plan_item
}
