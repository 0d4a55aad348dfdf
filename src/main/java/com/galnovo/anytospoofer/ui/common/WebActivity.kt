/*
 * Shows a web page in a WebView under a title bar, with both the address and the title taken from
 * the intent extras that start puts in. A WebChromeClient sends page file inputs to a system
 * chooser through fileChooserLauncher. The pending ValueCallback waits in filePathCallback until
 * onFileChooserResult answers it and clears it. The back button steps through WebView history
 * first and finishes the activity only when there is no history left, and the loading indicator is
 * hidden when a page finishes loading.
 */
package com.galnovo.anytospoofer.ui.common

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.os.Bundle
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.base.BaseActivity
import com.galnovo.anytospoofer.databinding.ActivityWebBinding
import com.gyf.immersionbar.ImmersionBar

class WebActivity : BaseActivity<ActivityWebBinding>() {
    /**
     * Set in onShowFileChooser and answered and cleared in onFileChooserResult. It is null while
     * no chooser is open.
     */
    private var filePathCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Filled by readIntentExtras; keeps its initial value when the matching extra is absent.
     */
    private var url: String = ""
    private var title: String = ""

    companion object {
        const val EXTRA_URL = "intent_extra_url"
        const val EXTRA_TITLE = "intent_extra_title"

        fun start(context: Context?, title: String, url: String) {
            val intent = Intent(context, WebActivity::class.java)
            intent.putExtra(EXTRA_URL, url)
            intent.putExtra(EXTRA_TITLE, title)
            context?.startActivity(intent)
        }
    }

    /**
     * readIntentExtras must run before initWebView, which loads url straight away, and before the
     * title is shown.
     */
    override fun initView(savedInstanceState: Bundle?) {
        initStatusBar()
        readIntentExtras()
        initWebView()
        setBackClickListener()

        binding.tvTitle.text = title
    }

    override fun createBinding(): ActivityWebBinding {
        return ActivityWebBinding.inflate(layoutInflater)
    }

    /**
     * Registered as a property initializer so it exists before the activity reaches STARTED, which
     * registerForActivityResult requires.
     */
    private val fileChooserLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onFileChooserResult(result)
        }

    private fun readIntentExtras() {
        intent?.getStringExtra(EXTRA_URL)?.let { url = it }
        intent?.getStringExtra(EXTRA_TITLE)?.let { title = it }
    }

    private fun setBackClickListener() {
        binding.ivBack.setOnClickListener { view ->
            onBackClick(view)
        }
    }

    private fun onBackClick(view: View) {
        // Going back through page history first keeps in-page navigation inside the WebView, so
        // only a page with no history closes the screen.
        if (binding.webView.canGoBack()) {
            binding.webView.goBack()
        } else {
            finish()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        binding.webView.loadUrl(url)
        val webSettings = binding.webView.settings
        webSettings.useWideViewPort = true //当加载的网页需要重新计算宽高并且加载的内容的宽都是视图大小不需要横向滚动时用这个属性
        webSettings.loadWithOverviewMode = true //缩放至屏幕的大小
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.allowFileAccess = true
        webSettings.domStorageEnabled = true
        // Zoom is switched off completely: no pinch zoom, and neither built-in nor on-screen zoom
        // controls.
        webSettings.setSupportZoom(false)
        webSettings.builtInZoomControls = false
        webSettings.displayZoomControls = false

        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                // Returning false tells the WebView this handler did not take the request.
                if (filePathCallback == null) return false
                this@WebActivity.filePathCallback = filePathCallback
                val intent = fileChooserParams?.createIntent()
                fileChooserLauncher.launch(intent)
                // Returning true commits to calling filePathCallback later, which
                // onFileChooserResult does.
                return true
            }
        }

        binding.webView.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Hidden on each finished load; nothing here shows it again.
                binding.progressLoading.visibility = View.GONE
            }

            override fun onReceivedError(
                view: WebView?,
                request: WebResourceRequest?,
                error: WebResourceError?
            ) {
                super.onReceivedError(view, request, error)
            }

            override fun onReceivedSslError(
                view: WebView?,
                handler: SslErrorHandler?,
                error: SslError?
            ) {
                // No message is shown to the user; the load simply stops.
                handler?.cancel() // 证书有误时停止加载
            }
        }
    }

    /**
     * Any result other than RESULT_OK, such as a cancelled chooser, reports null, which resets the
     * page's file input. On success, parseResult turns the returned intent into the Uri array, and
     * a missing intent also reports null.
     */
    private fun onFileChooserResult(result: ActivityResult) {
        val resultCode = result.resultCode
        val data = result.data

        if (resultCode == RESULT_OK) {
            val results: Array<Uri>? =
                data?.let { WebChromeClient.FileChooserParams.parseResult(resultCode, it) }
            filePathCallback?.onReceiveValue(results)
        } else {
            filePathCallback?.onReceiveValue(null)
        }
        // Cleared so the callback is answered only once and the next chooser starts without a
        // leftover callback.
        filePathCallback = null
    }

    private fun initStatusBar() {
        // Besides the status bar spacing, this also darkens the navigation bar icons and sets the
        // navigation bar colour from R.color.bar_color.
        ImmersionBar.with(this)
            .statusBarView(binding.statusBarScrim)
            .statusBarDarkFont(true, 0.2f)
            .navigationBarDarkIcon(true, 0.2f)
            .navigationBarColor(R.color.bar_color)
            .init()
    }
}
