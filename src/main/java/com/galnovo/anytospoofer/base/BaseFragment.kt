/*
 * Base for view-binding fragments. onCreateView returns the root of the subclass's binding, and
 * onViewCreated calls initView and then subscribes onEvent to the event bus. Each onResume logs a
 * Firebase screen_view. Subclasses supply createBinding and initView.
 */
package com.galnovo.anytospoofer.base

import android.os.Bundle
import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import bus.EventTracker
import com.google.firebase.analytics.FirebaseAnalytics
import android.annotation.SuppressLint
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import androidx.annotation.MainThread

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    lateinit var binding: VB
    val simpleName: String? = javaClass.simpleName

    abstract fun createBinding(): VB

    @MainThread
    open fun onEvent(event: Any) {

    }

    abstract fun initView()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = createBinding()
        return binding.root
    }

    @SuppressLint("CheckResult")
    private fun subscribeToEvents() {
        // Tied to viewLifecycleOwner, so the subscription ends when the fragment's view is
        // destroyed, and a new one starts each time the view is recreated.
        EventTracker.getDefault()
            .toObservable(Any::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(viewLifecycleOwner)))
            .subscribe {
                onEvent(it)
            }
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, including returns from other screens, with the class simple name
        // as both screen name and screen class.
        val bundle = Bundle()
        bundle.putString(
            FirebaseAnalytics.Param.SCREEN_NAME,
            javaClass.simpleName
        )
        bundle.putString(
            FirebaseAnalytics.Param.SCREEN_CLASS,
            javaClass.simpleName
        )
        Firebase.analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundle
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initView()
        subscribeToEvents()
    }
}
