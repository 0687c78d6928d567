package facebookphoto

/** Facebook photo picking: what a screen hears once Facebook has answered. */
class FacebookPhotoHelper {
    interface ResponseListener {
        fun onResponse()
    }
}
