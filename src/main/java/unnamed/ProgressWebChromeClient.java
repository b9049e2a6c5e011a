/*
 * Shows the announcement binding's progress bar while a page loads and hides it once progress
 * reaches 100.
 */
package unnamed;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class ProgressWebChromeClient extends WebChromeClient {
    public final FragmentHomeAnnouncementContentBinding owner;

    @Override
    public final void onProgressChanged(WebView webView, int progress) {
        // Progress runs from 0 to 100, so 99 keeps the bar shown.
        ViewDialogUtils.setVisibleOrHidden(this.owner.progressBar, progress < 100, false);
    }

    public ProgressWebChromeClient(FragmentHomeAnnouncementContentBinding announcementContentBinding) {
        this.owner = announcementContentBinding;
    }
}
