package bus

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import io.reactivex.rxjava3.subjects.Subject

/** The app's event bus: [track] posts an event, [toObservable] hands on every posted event of a type. */
class EventTracker private constructor() {
    private val subject: Subject<Any> = PublishSubject.create<Any>().toSerialized()

    fun track(event: Any) {
        subject.onNext(event)
    }

    fun <T : Any> toObservable(eventType: Class<T>): Observable<T> = subject.ofType(eventType)

    companion object {
        private val default = EventTracker()

        @JvmStatic
        fun getDefault(): EventTracker = default
    }
}
