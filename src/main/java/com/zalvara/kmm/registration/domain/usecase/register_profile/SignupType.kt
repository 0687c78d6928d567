package com.zalvara.kmm.registration.domain.usecase.register_profile

/** How a new member signs up; sent by name with the registration. */
enum class SignupType {
    EMAIL,
    MOBILE,
    GOOGLE
}
