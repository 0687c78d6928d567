package photosource

/** The registration photo screen (case B): closing the add-photo sheet and moving on after an upload. */
interface PhotoSourceCallback {
    fun dismissPhotoDialog()
    fun proceedAfterPhotoUpload()
}
