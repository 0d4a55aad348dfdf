/*
 * Base for view-binding dialogs whose window is configured from a DialogParams object.
 * onCreateView subscribes to the event bus, asks the subclass for its params and binding, and
 * returns the binding root. onViewCreated optionally starts ImmersionBar and calls initView, and
 * onStart pushes the params onto the dialog window. Because dialogParams is first filled in
 * onCreateView, applyDialogParams and onViewCreated depend on that having run. showSafely is a
 * second show path that sets internal DialogFragment flags by reflection and commits while
 * allowing state loss.
 */
package com.galnovo.anytospoofer.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import bus.EventTracker
import com.gyf.immersionbar.ImmersionBar
import android.annotation.SuppressLint
import io.reactivex.rxjava3.schedulers.Schedulers
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import autodispose2.AutoDispose
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider
import androidx.annotation.MainThread

abstract class BaseDialogFragment<VB : ViewBinding> : DialogFragment() {

    val simpleName: String = javaClass.simpleName

    lateinit var binding: VB

    /**
     * Mutable settings holder whose setters each return the same instance for chaining; for
     * example DialogParams().withGravity(Gravity.BOTTOM).withSize(MATCH_PARENT) gives full width
     * and leaves height at WRAP_CONTENT through the default argument.
     */
    class DialogParams {

        var cancelable: Boolean = true

        fun withCancelable(cancelable: Boolean): DialogParams {
            this.cancelable = cancelable
            return this
        }

        var canceledOnTouchOutside: Boolean = true

        fun withCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): DialogParams {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        var dimAmount: Float = 0.5f

        fun withDimAmount(dimAmount: Float): DialogParams {
            this.dimAmount = dimAmount
            return this
        }

        /**
         * Null means the window keeps its own animation style; applyDialogParams only sets it when
         * non-null.
         */
        var windowAnimations: Int? = null

        fun withWindowAnimations(windowAnimations: Int): DialogParams {
            this.windowAnimations = windowAnimations
            return this
        }

        var immersive: Boolean = false

        fun withImmersive(immersive: Boolean): DialogParams {
            this.immersive = immersive
            return this
        }

        var gravity: Int = Gravity.CENTER

        fun withGravity(gravity: Int): DialogParams {
            this.gravity = gravity
            return this
        }

        var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        fun withSize(width: Int = ViewGroup.LayoutParams.WRAP_CONTENT, height: Int = ViewGroup.LayoutParams.WRAP_CONTENT): DialogParams {
            this.width = width
            this.height = height
            return this
        }
    }

    lateinit var dialogParams: DialogParams

    @SuppressLint("CheckResult")
    private fun subscribeToEvents() {
        EventTracker.getDefault()
            .toObservable(Any::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this)))
            .subscribe {
                onEvent(it)
            }
    }

    abstract fun createDialogParams(): DialogParams

    /**
     * Every dialog and window call is null-safe, so when there is no dialog nothing is applied;
     * the background is made transparent, decor padding cleared, and the edited attributes written
     * back with setAttributes.
     */
    fun applyDialogParams() {
        dialog?.setCancelable(dialogParams.cancelable)
        dialog?.setCanceledOnTouchOutside(dialogParams.canceledOnTouchOutside)
        val window = dialog?.window
        val layoutParams = dialog?.window?.attributes
        layoutParams?.width = dialogParams.width
        layoutParams?.height = dialogParams.height
        layoutParams?.gravity = dialogParams.gravity
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.decorView?.setPadding(0, 0, 0, 0)
        window?.setAttributes(layoutParams)
        dialogParams.windowAnimations?.let { windowAnimations ->
            window?.setWindowAnimations(windowAnimations)
        }
        window?.setDimAmount(dialogParams.dimAmount)
    }

    abstract fun createBinding(): VB

    fun showDialog(manager: FragmentManager) {
        // Uses the subclass's simple class name as the fragment tag.
        show(manager, javaClass.simpleName)
    }

    fun showSafely(manager: FragmentManager, tag: String?) {
        // Sets the private mDismissed to false and mShownByMe to true on DialogFragment by
        // reflection; if a field is missing or inaccessible the error is printed and the add still
        // goes ahead.
        try {
            var clazz: Class<*> = DialogFragment::class.java
            val mDismissedField = clazz.getDeclaredField("mDismissed")
            mDismissedField.isAccessible = true
            mDismissedField[this] = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            var clazz: Class<*> = DialogFragment::class.java
            val mShownByMeField = clazz.getDeclaredField("mShownByMe")
            mShownByMeField.isAccessible = true
            mShownByMeField[this] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        try {
            // commitAllowingStateLoss lets the add go through after the host has saved its state;
            // an IllegalStateException is printed, not rethrown.
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commitAllowingStateLoss()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }

    @MainThread
    open fun onEvent(event: Any?) {

    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        subscribeToEvents()
        dialogParams = createDialogParams()
        binding = createBinding()
        return binding.root
    }

    abstract fun initView()

    override fun onStart() {
        // Runs after super.onStart so the dialog is already set up before its window is adjusted.
        super.onStart()
        applyDialogParams()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (dialogParams.immersive) {
            ImmersionBar.with(this).init()
        }
        initView()
    }

}
