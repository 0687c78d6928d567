/*
 * Names the fields of registration page 2.1, with one enum for each widget kind.
 */
package com.zalvara.kmm.registration.presentation.page2_1.viewmodel

/** The fields of registration page 2.1, by kind. */
interface IPage2_1ViewModel {
    /**
     * Each constant names a single-choice field of the page.
     */
    enum class Reg2x1SelectionFields {
        MaritalStatus, ChildrenOption, NumberOfChildren, Height, Diet, SubCommunity, Ethnicity,
        State, District, City, ResidencyStatus, LivingSince
    }

    enum class Reg2x1MultiSelectionFields { GrewUpIn }

    enum class Reg2x1BooleanFields { CasteNoBar }
}
