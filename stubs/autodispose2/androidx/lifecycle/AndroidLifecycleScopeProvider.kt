// Stand-in for AutoDispose's androidx-lifecycle module (com.uber.autodispose2:autodispose-androidx-lifecycle,
// not served here): a ScopeProvider that ends when the LifecycleOwner is destroyed. AutoDispose itself is served.
package autodispose2.androidx.lifecycle

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import autodispose2.ScopeProvider
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.subjects.CompletableSubject

class AndroidLifecycleScopeProvider private constructor(private val owner: LifecycleOwner) : ScopeProvider {

    override fun requestScope(): CompletableSource {
        val end = CompletableSubject.create()
        if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            end.onComplete()
        } else {
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onDestroy(owner: LifecycleOwner) {
                    end.onComplete()
                }
            })
        }
        return end
    }

    companion object {
        @JvmStatic
        fun from(owner: LifecycleOwner): AndroidLifecycleScopeProvider = AndroidLifecycleScopeProvider(owner)
    }
}
