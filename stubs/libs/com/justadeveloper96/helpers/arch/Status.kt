// Stand-in for com.justadeveloper96.helpers.arch.Status (a private author's helper library, not
// served by Maven Central): the states of a loaded resource.
package com.justadeveloper96.helpers.arch

enum class Status {
    SUCCESS,
    ERROR,
    LOADING,
    UNSUCCESSFUL
}
