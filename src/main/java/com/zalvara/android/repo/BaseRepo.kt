package com.zalvara.android.repo

/** A repository that shows the app's own text for a server error. */
open class BaseRepo(private val errorLabelRepo: ErrorLabelRepository) {
    /** The label for the error's short code; null when none is known. */
    protected fun getError(shortCode: String): ErrorLabelRepository.ErrorLabel? = errorLabelRepo.getLabel(shortCode)
}
