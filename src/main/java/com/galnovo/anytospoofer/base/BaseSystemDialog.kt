/*
 * A base for dialogs shown as overlay windows. In onCreate it gets a DialogParams from the
 * subclass, applies it to the window, inflates the ViewBinding named by the class's generic
 * argument, sets it as content and then calls onBindingReady. setMovingView turns drags on an
 * anchor view into calls to updateDialogPosition, which moves the window through
 * WindowManager.updateViewLayout. DialogParams is a chainable holder whose values are read only by
 * applyWindowParams.
 */
package com.galnovo.anytospoofer.base

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.BarUtils
import java.lang.reflect.ParameterizedType

/**
 *
 * 系统对话框基类
 * 用VB提供的inflate函数初始化
 */
abstract class BaseSystemDialog<VB : ViewBinding>(context: Context) : Dialog(context) {
    /**
     * Assigned in onCreate just before onBindingReady, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: VB
    /**
     * Filled from createParams at the start of onCreate; applyWindowParams reads it, so calling
     * that method before onCreate throws.
     */
    lateinit var mSystemDialogParams: DialogParams
    val simpleName: String = javaClass.simpleName
    /**
     * Touch slop in pixels; setMovingView uses it both as the drag threshold and as the tolerance
     * for a click.
     */
    val scaleTouchSlop: Int by lazy {
        ViewConfiguration.get(context).scaledTouchSlop
    }

    val windowManager: WindowManager by lazy {
        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
    }

    abstract fun onBindingReady()

    abstract fun createParams(): DialogParams

    /**
     * Override when inflateBinding cannot find the binding class, for example when the concrete
     * class does not extend BaseSystemDialog directly with a concrete binding type.
     */
    open fun createBinding(): VB = inflateBinding()

    /**
     * Reads the first type argument of the direct superclass and calls its static
     * inflate(LayoutInflater), as generated binding classes provide; if that argument is not a
     * plain Class the cast throws.
     */
    fun inflateBinding(): VB {
        val inflater = LayoutInflater.from(context)
        val superClass = javaClass.genericSuperclass
        if (superClass is ParameterizedType) {
            val argument = superClass.actualTypeArguments[0]
            // The receiver is null because inflate is static.
            return (argument as Class<*>).getMethod("inflate", LayoutInflater::class.java)
                .invoke(null, inflater) as VB
        } else {
            throw Exception("Error View Binding Class!!")
        }
    }

    fun applyWindowParams() {
        // Must run before setContentView, which is why onCreate calls this before creating the
        // binding.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        //对话框X和Y的偏移量
        window?.apply {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            decorView.setPadding(0, 0, 0, 0)
            attributes = attributes.apply {
                dimAmount = mSystemDialogParams.dimAmount
                gravity = mSystemDialogParams.gravity
                width = mSystemDialogParams.width
                height = mSystemDialogParams.height
                x = mSystemDialogParams.positionX
                y = mSystemDialogParams.positionY
                // Android O and later use TYPE_APPLICATION_OVERLAY; older versions use
                // TYPE_SYSTEM_ALERT.
                type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                }else {
                    WindowManager.LayoutParams.TYPE_SYSTEM_ALERT
                }
                // Inside these nested applies this resolves to Window.setWindowAnimations, and
                // flags resolves to the LayoutParams field; a null value leaves the current
                // setting unchanged.
                mSystemDialogParams.windowAnimations?.let { setWindowAnimations(it) }
                // Replaces the whole flags value instead of adding bits to it.
                mSystemDialogParams.flags?.let { flags = it }
            }
        }

        setCancelable(mSystemDialogParams.cancelable)
        setCanceledOnTouchOutside(mSystemDialogParams.canceledOnTouchOutside)
    }

    /**
     * 设置弹窗Dialog可通过拖动anchorView在屏幕上移动
     * anchorView为拖动的所附属的View
     */
    fun setMovingView(anchorView: View) {
        // The listener returns true for every event, so the anchor gets its click only through the
        // performClick on ACTION_UP below.
        anchorView.setOnTouchListener(object : View.OnTouchListener {
            private var touchOffsetX = 0f//本地位置
            private var touchOffsetY = 0f//本地位置
            private var downRawX = 0f//手指绝对位置
            private var downRawY = 0f//手指绝对位置
            // 拖动的目标View在窗口中的位置，首次使用时获取
            private val anchorViewLocation by lazy {
                val anchorViewLocation = IntArray(2)
                anchorView.getLocationInWindow(anchorViewLocation)//获取相对于Window顶部的坐标
                anchorViewLocation
            }
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> {//记录下手指的触摸点的坐标和相对于视图的偏移量
                        touchOffsetX = event.x
                        touchOffsetY = event.y
                        downRawX = event.rawX
                        downRawY = event.rawY
                    }
                    MotionEvent.ACTION_MOVE -> {
                        // Both distances are measured from the down point, so once a finger passes
                        // the slop, each later move updates the position.
                        val xDelta = Math.abs(event.rawX - downRawX)
                        val yDelta = Math.abs(event.rawY - downRawY)
                        if (xDelta > scaleTouchSlop || yDelta > scaleTouchSlop) {// 超出触摸阈值才移动
                            // Example: rawY 800, touch y 20, anchor top 100 gives 680 minus
                            // BarUtils.getStatusBarHeight().
                            val y =
                                event.rawY.toInt() - touchOffsetY.toInt() - anchorViewLocation[1] - BarUtils.getStatusBarHeight()//减掉down和anchor的偏移量
                            // Example: rawX 500, touch x 30 and anchor left 20 give x 450.
                            val x =
                                event.rawX.toInt() - touchOffsetX.toInt() - anchorViewLocation[0]
                            updateDialogPosition(x, y)
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        // This needs a strict less-than on both axes; ACTION_CANCEL is not handled
                        // and sends no click.
                        val xDelta = Math.abs(event.rawX.toInt() - downRawX)
                        val yDelta = Math.abs(event.rawY.toInt() - downRawY)
                        if (xDelta < scaleTouchSlop && yDelta < scaleTouchSlop) {// 如果超出允许点击的最大范围则不算是点击事件
                            v.performClick()
                        }
                    }
                }
                return true
            }
        })
    }

    /**
     * Negative values are clamped to 0, so -15 becomes 0. The gravity is set to top-start, which
     * overrides the gravity from DialogParams, so x and y become offsets from the top-left corner.
     */
    fun updateDialogPosition(x: Int, y: Int) {
        var start_X = x
        var start_Y = y
        if (start_X < 0) start_X = 0
        if (start_Y < 0) start_Y = 0
        try {
            val window: Window? = window
            val layoutParams: WindowManager.LayoutParams? = window?.attributes
            if (window != null && layoutParams != null) {
                layoutParams.x = start_X
                layoutParams.y = start_Y
                layoutParams.gravity = Gravity.TOP or Gravity.START
            }
            // If window is null, window!! throws here; the catch below logs the error and the
            // dialog does not move.
            windowManager.updateViewLayout(window!!.decorView, layoutParams)
        } catch (e: Exception) {
            e.printStackTrace()
            Log.e(simpleName, "updateDialogPosition: ${e.message}")
        }
    }

    /**
     * The order matters: the params must exist before applyWindowParams, and the binding must be
     * set before onBindingReady.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mSystemDialogParams = createParams()
        applyWindowParams()

        binding = createBinding()
        setContentView(binding.root)

        onBindingReady()
    }

    /**
     * By default the dialog wraps its content, sits at the center, dims the background to 0.5 and
     * can be cancelled both ways.
     */
    class DialogParams {
        var positionX: Int = 0
        var positionY: Int = 0
        var width: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        var height: Int = ViewGroup.LayoutParams.WRAP_CONTENT
        var dimAmount: Float = 0.5f
        var gravity: Int = Gravity.CENTER
        var cancelable: Boolean = true
        var canceledOnTouchOutside: Boolean = true
        /**
         * Null means applyWindowParams leaves the window's own value in place.
         */
        var windowAnimations: Int? = null
        var flags: Int? = null

        /**
         * Each setter returns this so that createParams can chain the calls.
         */
        fun setPosition(positionX: Int, positionY: Int): DialogParams {
            this.positionX = positionX
            this.positionY = positionY
            return this
        }

        /**
         * @param width 当View为Dialog需要手动填充(例如Dialog中XML设置的Margin),或者某个Dialog固定大小
         * @param height
         */
        fun setSize(
            width: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
            height: Int = ViewGroup.LayoutParams.WRAP_CONTENT,
        ): DialogParams {
            this.width =  width
            this.height = height
            return this
        }

        fun setDimAmount(dimAmount: Float): DialogParams {
            this.dimAmount = dimAmount
            return this
        }

        fun setGravity(gravity: Int): DialogParams {
            this.gravity = gravity
            return this
        }

        fun setCancelable(cancelable: Boolean): DialogParams {
            this.cancelable = cancelable
            return this
        }

        fun setCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): DialogParams {
            this.canceledOnTouchOutside = canceledOnTouchOutside
            return this
        }

        fun setFlags(flags: Int): DialogParams {
            this.flags = flags
            return this
        }

        fun setWindowAnimations(windowAnimations: Int): DialogParams {
            this.windowAnimations = windowAnimations
            return this
        }
    }
}
