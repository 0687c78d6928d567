package com.zalvara.payments.experiment

/** Gives the variant of [T] that the running experiment assigns to the member. */
fun interface Experiment<T> {
    fun get(): T
}
