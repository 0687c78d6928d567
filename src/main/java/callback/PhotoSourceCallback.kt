package callback

/** The registration photo screen's photo sources: camera and gallery after a permission, Facebook at once. */
interface PhotoSourceCallback {
    fun requestCameraPermission()
    fun requestGalleryPermission()
    fun openFacebook()
    fun hideAddPhotoDialog()
}
