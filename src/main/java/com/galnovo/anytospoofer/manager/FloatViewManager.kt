/*
 * Holds the four overlay dialogs as app-wide singletons, each built lazily with the application
 * instance as its context. Any class that reads a getter gets the same dialog, so the side bar can
 * check and change the joystick or remote control directly. Because creation is lazy, simply
 * reading a getter, even just to check isShowing, builds that dialog the first time.
 */
package com.galnovo.anytospoofer.manager

import com.galnovo.anytospoofer.FakeGpsApp
import com.galnovo.anytospoofer.dialog.overlay.JoystickOverlayDialog
import com.galnovo.anytospoofer.dialog.overlay.OperationModeOverlayDialog
import com.galnovo.anytospoofer.dialog.overlay.RemoteControlDialog
import com.galnovo.anytospoofer.dialog.overlay.SideBarControlDialog

object FloatViewManager {
    /**
     * 操作模式浮窗
     *
     */
    private val operationModeDialogLazy = lazy { OperationModeOverlayDialog(FakeGpsApp.instance) }
    /**
     * The getter reads the lazy value, so the first access anywhere creates the dialog. lazy's
     * default mode makes that creation thread-safe.
     */
    val operationModeDialog
        get() = operationModeDialogLazy.value

    /**
     * 侧边导航浮窗，用于和摇杆或方向控制器进行联动
     *
     */
    private val sideBarDialogLazy = lazy { SideBarControlDialog(FakeGpsApp.instance) }
    val sideBarControlDialog
        get() = sideBarDialogLazy.value

    /**
     * 摇杆浮窗
     *
     */
    private val joyStickDialogLazy = lazy { JoystickOverlayDialog(FakeGpsApp.instance) }
    /**
     * SideBarControlDialog reads isShowing here first, so a zoom or close click can create the
     * joystick dialog without showing it.
     */
    val joyStickDialog
        get() = joyStickDialogLazy.value

    /**
     * 点击和移动控制器浮窗，用于控制虚拟定位的方向及距离
     *
     */
    private val remoteControlDialogLazy = lazy { RemoteControlDialog(FakeGpsApp.instance) }
    val remoteControlDialog
        get() = remoteControlDialogLazy.value
}
