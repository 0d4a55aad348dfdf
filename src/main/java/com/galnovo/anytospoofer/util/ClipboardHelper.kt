/*
 * Copies text to the system clipboard under the label "label", then shows a short success toast.
 */
package com.galnovo.anytospoofer.util

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.galnovo.anytospoofer.R

object ClipboardHelper {
 fun copyToClipboard(context: Context?, text: String) {
        // With a null context the cast of null to ClipboardManager throws before anything is
        // copied.
        val clipboard =
            context?.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("label", text)
        clipboard.setPrimaryClip(clip)
        ToastUtils.showShort(R.string.copySuccess)
    }
}
