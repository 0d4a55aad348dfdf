package com.galnovo.anytospoofer.start

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galnovo.anytospoofer.repository.FirebaseRepository
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper for [ms] of its clock, as Android would. */
fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/** Lets the start's remote-config fetch (written off the main thread) land before a test sets its own values. */
fun awaitStartConfig() {
    // A result left by an earlier test in this JVM is not this start's.
    FirebaseRepository.fetchResult.value = false
    var waited = 0
    while (FirebaseRepository.fetchResult.value != true && waited++ < 250) {
        Thread.sleep(20)
        idleFor(1)
    }
    Thread.sleep(100)
    idleFor(1)
}

/** The next screen the app asked Android to start, or null. */
fun nextStarted(): Intent? = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

/** Starts [intent]'s screen as Android would, and lets it settle. */
fun <T : Activity> show(intent: Intent): T {
    @Suppress("UNCHECKED_CAST")
    val cls = Class.forName(intent.component!!.className) as Class<T>
    return Robolectric.buildActivity(cls, intent).setup().get().also { idleFor(100) }
}

/** The texts of the text views under [view] that are on screen. */
fun texts(view: View): List<String> = when {
    !view.isShown || !view.getGlobalVisibleRect(Rect()) -> emptyList()
    view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    view is TextView -> listOf(view.text.toString()).filter { it.isNotBlank() }
    else -> emptyList()
}
