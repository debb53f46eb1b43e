/*
 * WebView helpers that embed a YouTube player for a video id, blank the page, pause and resume the
 * view together with its timers, and turn off long press.
 */
package unnamed

import android.net.Uri
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

fun WebView.loadYoutubeVideo(videoId: String) {

    val html = "<html><body style='text-align:center;" +
            "margin:0;padding:0;'><iframe style='align:center;' width=\"100%\" height=\"200\" " +
            "src=\"https://www.youtube.com/embed/" + Uri.encode(videoId) + "?modestbranding=1&autoplay=1&fs=0&rel=0\" " +
            "frameborder=\"0\"></iframe>" +
            "</body></html>"


    webViewClient = object : WebViewClient() {
        // Returning false makes this WebView load every URL itself instead of handing it to
        // another app.
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            return false
        }
    }

    // The embedded player needs JavaScript.
    settings.javaScriptEnabled = true

    disableLongPress()

    loadData(html, "text/html" , "utf-8")
    webChromeClient = WebChromeClient()
}

fun WebView.clearContent() {
    loadUrl("about:blank")
}

fun WebView.pauseWebView() {
    onPause()
    // `pauseTimers` affects every WebView in the process, not just this one.
    pauseTimers()
    clearCache(true)
}

fun WebView.resumeWebView() {
    resumeTimers()
    onResume()
}

private fun WebView.disableLongPress() {
    // Consuming the long click prevents the default selection and context menu.
    setOnLongClickListener { true }
    isLongClickable = false
    isHapticFeedbackEnabled = false
}
