/*
 * Drives Google Play in-app updates for an activity. checkUpdate requests update info, and if an
 * update is available it starts an immediate flow when that is allowed, otherwise a flexible one,
 * under UPDATE_REQUEST_CODE. It also attaches a listener that logs install progress and calls
 * completeUpdate once a download finishes. The activity must forward its results to
 * onActivityResult to learn whether the user accepted. checkWhetherHasWaitingUpdate handles a
 * download that has already finished by completing its install.
 */
package com.galnovo.anytospoofer.util

import android.app.Activity
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.util.Log
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.ActivityResult.RESULT_IN_APP_UPDATE_FAILED
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

object UpdateManager {
    const val TAG = "UpdateManager"

    // 更新类型标志
    var isFlexibleUpdate = false

    // 更新请求码
    const val UPDATE_REQUEST_CODE = 8

    //注册更新监听器
    private fun AppUpdateManager.registerInstallStateListener() {
        // Declared as an extension, so this inside the listener is the manager that started the
        // flow, and completeUpdate below runs on that same manager.
        registerListener { state ->
            when (state.installStatus()) {
                InstallStatus.FAILED -> Log.d(TAG, "InstallStatus:FAILED")
                InstallStatus.CANCELED -> Log.d(TAG, "InstallStatus:CANCELED")
                InstallStatus.INSTALLED -> Log.d(TAG, "InstallStatus:INSTALLED")
                InstallStatus.INSTALLING -> Log.d(TAG, "InstallStatus:INSTALLING")
                InstallStatus.DOWNLOADING -> {
                    Log.d(TAG, "InstallStatus:DOWNLOADING")
                    Log.d(
                        TAG,
                        "更新下载中，总共:${state.totalBytesToDownload()}bytes,已下载:${state.bytesDownloaded()}bytes"
                    )
                }

                InstallStatus.DOWNLOADED -> {
                    Log.d(TAG, "InstallStatus:DOWNLOADED")
                    Log.d(TAG, "更新下载完成，重启安装")
                    // Starts the install and restarts the app as soon as the download finishes,
                    // without prompting the user again.
                    this.completeUpdate()
                }

                InstallStatus.PENDING -> Log.d(TAG, "InstallStatus:PENDING")
                else -> {}
            }
        }
    }

    // Step 1: 检查更新
    fun checkUpdate(activity: Activity) {
        // 1. 创建应用内更新管理器
        val updateManager = AppUpdateManagerFactory.create(activity)

        // 2. 获取应用更新信息
        val appUpdateInfoTask = updateManager.appUpdateInfo

        // The callback runs only if the info request succeeds, so a failed request leads to no
        // flow. Nothing starts unless availability is UPDATE_AVAILABLE.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            // 3. 检查是否有可用更新
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                Log.d(TAG, "更新优先级：${appUpdateInfo.updatePriority()}")
                Log.d(TAG, "新版本的versionCode：${appUpdateInfo.availableVersionCode()}")
                Log.d(TAG, "是否允许灵活性更新?：${appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)}")
                Log.d(TAG, "是否允许立即更新?：${appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)}")

                // The branch order gives immediate updates priority. The flexible branch runs only
                // when immediate is not allowed, and if neither type is allowed no flow starts.
                when {
                    // 判断是否允许立即更新
                    // 这里可以根据app当前情况，决定更新类型。
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE) -> {
                        // 设置更新类型为立即更新
                        isFlexibleUpdate = false
                        // 4. 开始立即更新流程
                        updateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.IMMEDIATE,
                            activity,
                            UPDATE_REQUEST_CODE
                        )
                        // 5. 注册更新状态监听器
                        updateManager.registerInstallStateListener()
                    }

                    // 判断是否允许灵活更新
                    // 这里可以根据app当前情况，决定更新类型。
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE) -> {
                        // 设置更新类型为灵活更新
                        isFlexibleUpdate = true
                        // 4. 开始灵活更新流程
                        updateManager.startUpdateFlowForResult(
                            appUpdateInfo,
                            AppUpdateType.FLEXIBLE,
                            activity,
                            UPDATE_REQUEST_CODE
                        )
                        // 5. 注册更新状态监听器
                        updateManager.registerInstallStateListener()
                    }
                }
            }
        }
    }

    // Step 2: 检查是否有等待中的更新
    fun checkWhetherHasWaitingUpdate(activity: Activity) {
        // 创建应用内更新管理器
        val flexibleUpdateManager = AppUpdateManagerFactory.create(activity)

        // 获取应用更新信息
        val appUpdateInfoTask = flexibleUpdateManager.appUpdateInfo

        // Uses a new manager instance. If Play reports an update already in DOWNLOADED state,
        // completeUpdate installs it and restarts the app; any other state does nothing.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                flexibleUpdateManager.completeUpdate()
            }
        }
    }

    //Step 3: 监听更新结果
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results with other request codes, and any result code besides the three listed, fall
        // through with no action. Every handled case only writes a log line.
        when (requestCode) {
            //监听版本更新的activity状态码
            UPDATE_REQUEST_CODE -> {
                when (resultCode) {
                    // 用户已同意更新请求。
                    RESULT_OK -> Log.d(TAG, "用户已同意更新请求")
                    // 用户已拒绝或取消更新。
                    RESULT_CANCELED -> Log.d(TAG, "用户已拒绝或取消更新")
                    // 发生了一些其他错误，使得用户无法同意更新或更新无法继续进行。
                    RESULT_IN_APP_UPDATE_FAILED -> Log.e(
                        TAG,
                        "发生了一些其他错误，使得用户无法同意更新或更新无法继续进行。"
                    )

                    else -> {}
                }
            }
        }
    }
}
