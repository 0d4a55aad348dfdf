// Stand-in for Firebase Analytics' Kotlin extension (firebase-analytics is not served), on the
// served firebase-common Firebase object.
package com.google.firebase.analytics

import com.google.firebase.Firebase

val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.instance()
