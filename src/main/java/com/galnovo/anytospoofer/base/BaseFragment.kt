package com.galnovo.anytospoofer.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import bus.EventTracker
import com.google.firebase.analytics.FirebaseAnalytics
import f.a_2
import io.reactivex.rxjava3.schedulers.Schedulers
import k.c1_2

abstract class BaseFragment<VB : ViewBinding> : Fragment() {

    lateinit var binding: VB
    /**
     * Same value as the class name reported to analytics in onResume.
     */
    val simpleName: String? = javaClass.simpleName

    abstract fun createBinding(): VB

    @c1_2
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

    @a_2("CheckResult")
    private fun subscribeToEvents() {
        EventTracker.getDefault()
            .toObservable(Any::class.java)
            .n6(Schedulers.e())
            .x4(im.b_2.e())
            .w0(ok.b_2.a(ok.a_2(this).a))
            .i6 {
                onEvent(it)
            }
    }

    override fun onResume() {
        super.onResume()
        // Logs a screen view on every resume, using the class simple name as both screen name and
        // class.
        val bundle = Bundle()
        bundle.putString(
            FirebaseAnalytics.Param.SCREEN_NAME,
            javaClass.simpleName
        )
        bundle.putString(
            FirebaseAnalytics.Param.SCREEN_CLASS,
            javaClass.simpleName
        )
        nd.a_2.b(rf.b_2.a).c(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundle
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Views are set up before subscribing so onEvent can use the binding.
        initView()
        subscribeToEvents()
    }
}
