package com.zalvara.android.ui.photo.common

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.assameseshaadi.android.R
import com.bumptech.glide.Glide
import com.zalvara.android.ui.custom.ZoomImageViewPager

/**
 * One photo of the album pager, loaded from its URL. The hosting album screen gives access to its
 * pager (ViewerHost or ImageDetailListener) so a page can stop paging while its photo is zoomed.
 */
class ImageDetailFragmentKt : Fragment() {

    /** The album screen hosting the pages. */
    interface ViewerHost {
        fun getViewer(): ZoomImageViewPager
    }

    /** The redesigned album screen hosting the pages. */
    interface ImageDetailListener {
        fun getZoomViewPager(): ZoomImageViewPager
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_image_detail, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val imageView = view.findViewById<ImageView>(R.id.image_detail)
        val url = arguments?.getString(ARG_IMAGE_URL)
        if (imageView != null && !url.isNullOrEmpty()) {
            Glide.with(this).load(url).into(imageView)
        }
    }

    /** The pager of the hosting album, or null when the host offers none. */
    fun getPager(): ZoomImageViewPager? = when (val host = activity) {
        is ViewerHost -> host.getViewer()
        is ImageDetailListener -> host.getZoomViewPager()
        else -> null
    }

    companion object {
        private const val ARG_IMAGE_URL = "image_url"

        fun newInstance(imageUrl: String): ImageDetailFragmentKt = ImageDetailFragmentKt().apply {
            arguments = Bundle().apply { putString(ARG_IMAGE_URL, imageUrl) }
        }
    }
}
