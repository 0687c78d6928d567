package com.zalvara.kmm.registration.presentation.page2_viewmodel

/** Registration's second page and the sub-pages it lands on. */
interface IPage2ViewModel {
    enum class Landing { Page1, Page2, Page3 }
}
