/*
 * Groups the views of an announcement page under a FrameLayout root: two WebViews for content and
 * video, one SimpleDraweeView for an image, an inner FrameLayout and a loading LinearLayout.
 * Callers pass in views that have already been found. The constructor stores them and does no
 * lookups.
 */
package unnamed;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

import com.facebook.drawee.view.SimpleDraweeView;

/**
 * View binding for fragment_home_announcement_content.
 * announcementLayout is the root again; progressBar is the loading layout.
 */
public final class FragmentHomeAnnouncementContentBinding implements ViewBinding {
    public final FrameLayout rootView;
    public final WebView announcementContentWebView;
    public final SimpleDraweeView announcementImageView;
    public final WebView announcementVideoWebView;
    public final FrameLayout announcementLayout;
    public final LinearLayout loadingLayout;
    /** The same view as {@link #loadingLayout}, under the name other code reads. */
    public final LinearLayout progressBar;

    /**
     * The two WebView parameters come one after the other apart from the image view, so swapping
     * content and video compiles but loads each into the other's view.
     */
    public FragmentHomeAnnouncementContentBinding(FrameLayout rootView, WebView announcementContentWebView, SimpleDraweeView announcementImageView, WebView announcementVideoWebView, FrameLayout announcementLayout, LinearLayout loadingLayout) {
        this.rootView = rootView;
        this.announcementContentWebView = announcementContentWebView;
        this.announcementImageView = announcementImageView;
        this.announcementVideoWebView = announcementVideoWebView;
        this.announcementLayout = announcementLayout;
        this.loadingLayout = loadingLayout;
        // Both fields end up holding one reference, so showing or hiding through either name
        // changes the same loading view.
        this.progressBar = loadingLayout;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
