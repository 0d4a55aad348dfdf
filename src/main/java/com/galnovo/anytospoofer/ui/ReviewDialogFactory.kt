package com.galnovo.anytospoofer.ui

import com.galnovo.anytospoofer.dialog.inapp.ReviewDialog

internal object ReviewDialogFactory : Function0<ReviewDialog> {
    /**
     * Each call builds a new ReviewDialog; no instance is cached or reused.
     */
    override fun invoke(): ReviewDialog = ReviewDialog()
}
