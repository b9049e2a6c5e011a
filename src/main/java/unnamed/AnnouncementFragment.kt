/*
 * Shows one announcement from the fragment arguments as HTML content, an image or an embedded
 * video. onCreate reads the Announcements object under the key "OBJECT" and emits it into
 * announcementLiveData. onViewCreated reads that value back, shows only the view that matches its
 * type, and sizes the root layout to the window width. createBinding supplies the binding that
 * onViewCreated casts to FragmentHomeAnnouncementContentBinding. Video links that are not http or
 * https go out through VideoWebViewClient to an external activity.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.core.view.isVisible
import com.evneren.hope4d.R
import com.evneren.hope4d.server.response.Announcements
import com.facebook.drawee.view.SimpleDraweeView
import kotlin.reflect.KClass

class AnnouncementFragment : BaseFragment() {

    /**
     * Set only by the "video" branch of onViewCreated to the iframe HTML it loads, so it stays
     * null for the other types.
     */
    var videoUrl: String? = null

    /**
     * onCreate fills this from the arguments and onViewCreated reads it with current(), which
     * relies on onCreate having emitted first.
     */
    val announcementLiveData: ValueSubject<Announcements> = createSubject()

    /**
     * id always holds the view being looked up, so the exception names the first missing one. For
     * example, if only the image view is absent, the throw reports announcementImageView.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): LayoutBinding {
        val view = inflater.inflate(R.layout.fragment_home_announcement_content, container, false)
        var id = R.id.announcementContentWebView
        val contentWebView = ViewFinder.findChildViewById(view, R.id.announcementContentWebView) as WebView?
        if (contentWebView != null) {
            id = R.id.announcementImageView
            val imageView = ViewFinder.findChildViewById(view, R.id.announcementImageView) as SimpleDraweeView?
            if (imageView != null) {
                id = R.id.announcementVideoWebView
                val videoWebView = ViewFinder.findChildViewById(view, R.id.announcementVideoWebView) as WebView?
                if (videoWebView != null) {
                    // The root FrameLayout is passed twice, as the binding root and as
                    // announcementLayout, which onViewCreated resizes.
                    val rootLayout = view as FrameLayout
                    id = R.id.loadingLayout
                    val loadingLayout = ViewFinder.findChildViewById(view, R.id.loadingLayout) as LinearLayout?
                    if (loadingLayout != null) {
                        return FragmentHomeAnnouncementContentBinding(
                            rootLayout,
                            contentWebView,
                            imageView,
                            videoWebView,
                            rootLayout,
                            loadingLayout
                        )
                    }
                }
            }
        }
        // One of the views the binding needs is missing from the layout
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            // type is fixed to Announcements, so the String, Int, Double and Boolean branches
            // cannot match. A value comes only from the Parcelable branch, and only if
            // Announcements implements Parcelable; otherwise it is null.
            val type: KClass<*> = Announcements::class
            val value: Any? = if (type == String::class) {
                arguments.getString("OBJECT")
            } else if (type == Int::class) {
                arguments.getInt("OBJECT", 0)
            } else if (type == Double::class) {
                arguments.getDouble("OBJECT", 0.0)
            } else if (type == Boolean::class) {
                arguments.getBoolean("OBJECT", false)
            } else if (Parcelable::class.java.isAssignableFrom(Announcements::class.java)) {
                // API 33 added the typed getParcelable. Older versions use the untyped call, and
                // the as? cast turns an object of another type into null instead of throwing.
                if (Build.VERSION.SDK_INT >= 33) {
                    arguments.getParcelable("OBJECT", Announcements::class.java)
                } else {
                    arguments.getParcelable<Parcelable>("OBJECT") as? Announcements
                }
            } else {
                null
            }
            (value as? Announcements)?.let {
                announcementLiveData.emit(it)
            }
        }
    }

    @Suppress("DEPRECATION")
    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When data is null or its type is not one of the three strings, no branch below runs, but
        // the sizing at the end still does.
        val data = announcementLiveData.current()
        val binding = (binding as FragmentHomeAnnouncementContentBinding)

        val imageView = binding.announcementImageView
        val webView = binding.announcementContentWebView
        val youtubeWebView = binding.announcementVideoWebView

        // The video WebView is blanked on every view creation, before any branch runs; only the
        // "video" branch loads into it again.
        youtubeWebView.loadUrl("about:blank")

        when (data?.type) {
            "content" -> {
                webView.isVisible = true
                imageView.setVisible(false)
                youtubeWebView.setVisible(false)
                // The prepended CSS caps every image at the WebView's width and keeps its aspect
                // ratio with height auto.
                val htmlCode = "<style>img{display: inline;height: auto;max-width: 100%}</style>${data?.content}"
                webView.settings.apply {
                    loadsImagesAutomatically = true
                    domStorageEnabled = true
                    databaseEnabled = true
                    builtInZoomControls = false
                    displayZoomControls = false
                    useWideViewPort = false
                    setSupportZoom(false)
                    loadWithOverviewMode = true
                }
                webView.loadDataWithBaseURL(null, htmlCode, "text/html", "UTF-8", null)
                webView.webChromeClient = ProgressWebChromeClient(binding)
            }
            "image" -> {
                webView.setVisible(false)
                imageView.isVisible = true
                youtubeWebView.setVisible(false)
                val imageUrl = data?.image?.mobile
                imageView.setImageURI(imageUrl)
            }
            "video" -> {
                webView.setVisible(false)
                imageView.setVisible(false)
                youtubeWebView.isVisible = true
                // htmlEncode escapes quotes and angle brackets so the id cannot break out of the
                // src attribute it is placed in.
                val videoId = data?.video?.let { TextUtils.htmlEncode(it) }
                videoUrl =
                    "<iframe width=\"100%\" height=\"100%\" src=\"https://www.youtube.com/embed/${videoId}\" frameborder=\"0\" allowfullscreen></iframe>"
                val webView = binding.announcementVideoWebView
                // When offline, the video view is still made visible but keeps the about:blank
                // page loaded above.
                if (networkMonitor.value.isConnected()) {
                    webView.settings.apply {
                        // JavaScript is turned on only for this video WebView, for the embedded
                        // player; the content WebView never sets it.
                        javaScriptEnabled = true
                        loadsImagesAutomatically = true
                        builtInZoomControls = true
                        displayZoomControls = false
                        domStorageEnabled = true
                        databaseEnabled = true
                    }
                    webView.scrollBarStyle = View.SCROLLBARS_INSIDE_OVERLAY
                    webView.webChromeClient = VideoWebChromeClient(binding)
                    webView.webViewClient = VideoWebViewClient()
                    webView.loadData(videoUrl.orEmpty(), "text/html", "utf-8")
                }
            }
        }
        // width is 80% of the window width minus 32 dp in pixels. For example, a 1080 px window at
        // density 3 gives 864 - 96 = 768. It is null when the fragment has no activity.
        val width = activity?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                it.windowManager.currentWindowMetrics.bounds.width().times(0.8)
            } else {
                val displayMetrics = DisplayMetrics()
                it.windowManager.defaultDisplay.getMetrics(displayMetrics)
                displayMetrics.widthPixels.times(0.8)
            }
        }?.let {
            it - dimensions.dpToPx(32f)
        }

        // The height keeps a 1.33 ratio and truncates, so 768 × 1.33 = 1021.44 becomes 1021.
        val height = width?.times(1.33)?.toInt()

        // Without a width, the layout falls back to filling its parent in both directions.
        val params = if (height != null) {
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        } else {
            LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }

        binding.announcementLayout.layoutParams =
            params
    }

    /**
     * Decides where links opened inside the video WebView go.
     */
    inner class VideoWebViewClient : WebViewClient() {

        @Suppress("DEPRECATION")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // http and https URLs return false, so the WebView loads them itself. Other schemes
            // start an activity if the package manager lists one and return true. With no handler,
            // or on ActivityNotFoundException, they return false and the WebView handles the URL.
            val applicationExists =
                try {
                    if (URLUtil.isNetworkUrl(url)) {
                        // Enabled WebView to load pages in itself
                        return false
                    } else {
                        val intent =
                            Intent(Intent.ACTION_VIEW, Uri.parse(url))
                        if (requireActivity().packageManager.queryIntentActivities(
                                intent,
                                0
                            ).size > 0
                        ) {
                            startActivity(intent)
                            true
                        } else {
                            false
                        }
                    }
                } catch (e: ActivityNotFoundException) {
                    // Application does not exist
                    false
                }

            return applicationExists
        }
    }
}
