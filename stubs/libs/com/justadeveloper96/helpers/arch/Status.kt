// Stand-in for com.justadeveloper96.helpers.arch.Status (a private author's helper library, not
// served by any registry here): the state of a network resource.
package com.justadeveloper96.helpers.arch

enum class Status { LOADING, SUCCESS, UNSUCCESSFUL, ERROR }
