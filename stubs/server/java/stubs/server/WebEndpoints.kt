package stubs.server

/**
 * The web module (webview/api/WebViewService): the app's download address for the web column's
 * snapshot share. Data: the "web" area. The pages and documents the web screens open are files:
 * files/web_page.html (uses the app's JS bridge), files/doc.pdf, files/doc.docx.
 */
object WebEndpoints {
    fun register(server: BackendServer) = with(server) {
        get("api/content/client/appClient/getDownloadUrl") { area("web").get("appDownload") }
    }
}
