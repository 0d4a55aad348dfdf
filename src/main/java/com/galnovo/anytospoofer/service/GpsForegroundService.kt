/*
 * Keeps location mocking running as a foreground service with a low-importance notification, and
 * registers itself with FakeGpsManager so other code can refresh that notification. onCreate
 * registers the instance, creates the channel and then promotes the service. onStartCommand
 * repeats the promotion, and a flag turns repeats into no-ops. updateNotification rebuilds the
 * same notification under the same ID with a large icon showing whether mocking is active.
 * onDestroy clears both the flag and the manager's reference.
 */
package com.galnovo.anytospoofer.service

import android.annotation.SuppressLint
import android.app.ForegroundServiceStartNotAllowedException
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.graphics.BitmapFactory
import android.os.Build
import android.os.IBinder
import android.util.Log

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.ServiceCompat

import com.blankj.utilcode.util.RomUtils
import com.galnovo.anytospoofer.FakeGpsApp
import com.galnovo.anytospoofer.R
import com.galnovo.anytospoofer.manager.FakeGpsManager
import com.galnovo.anytospoofer.ui.MainActivity
import com.galnovo.anytospoofer.ui.PaywallAction

/**
 * 模拟定位的前台服务，显示常驻通知
 */
class GpsForegroundService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        Log.d(TAG, "onBind")
        return null
    }

    /**
     * Set to true only after startForeground returns normally, so a failed attempt leaves it false
     * and the next onStartCommand tries again.
     */
    private var isForegroundStarted = false

    override fun onCreate() {
        Log.d(TAG, "onCreate")
        // Assigned first so FakeGpsManager can reach this instance, for example to call
        // updateNotification, for the whole life of the service.
        FakeGpsManager.foregroundService = this
        // The channel has to exist before startForeground posts a notification on CHANNEL_ID on
        // API 26 and above.
        createNotificationChannel(this)
        startForegroundSafely()
    }

    override fun onDestroy() {
        Log.d(TAG, "onDestroy")
        isForegroundStarted = false
        // Dropping the reference keeps the manager from calling updateNotification on a destroyed
        // service.
        FakeGpsManager.foregroundService = null
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Log.d(TAG, "onStartCommand")
        // This runs on every start request, and the isForegroundStarted guard turns later calls
        // into a log line.
        startForegroundSafely()
        return super.onStartCommand(intent, flags, startId)
    }

    /** 启动为前台服务，已启动时直接返回 */
    @SuppressLint("ForegroundServiceType")
    fun startForegroundSafely() {
        if (isForegroundStarted) {
            Log.d(TAG, "服务已经启动为前台服务")
            return
        }
        Log.d(TAG, "将服务启动为前台服务")
        try {
            // startForeground needs no notification permission; without it the notification is
            // just not shown.
            val notification = createNotification()
            // The location foreground-service type is declared only on API 30 and above, and 0 (no
            // type) is passed on older versions.
            ServiceCompat.startForeground(
                this,
                NOTIFICATION_ID,
                notification,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION
                } else {
                    0
                },
            )
            isForegroundStarted = true
        } catch (e: Exception) {
            // Every exception is caught here, so a failed promotion never crashes the service.
            // Only ForegroundServiceStartNotAllowedException on API 31 and above is logged, and
            // any other exception is swallowed without a log.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && e is ForegroundServiceStartNotAllowedException) {
                Log.e(TAG, "startForeground: ForegroundServiceStartNotAllowedException")
            }
        }
    }

    fun createNotification(): Notification {
        Log.d(TAG, "createNotification")
        val context = this
        // Tapping the notification opens MainActivity carrying PaywallAction.FromNotification,
        // with request code 0.
        val callbackIntent = PendingIntent.getActivity(
            context,
            0,
            MainActivity.newIntent(context, PaywallAction.FromNotification),
            PendingIntent.FLAG_MUTABLE,
        )

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(getString(R.string.notificationTitle))
            .setContentIntent(callbackIntent)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setAutoCancel(false)

        // Made ongoing, so not swipe-dismissible, only when RomUtils.isXiaomi() returns false.
        if (!RomUtils.isXiaomi()) builder.setOngoing(true)

        val notification = builder.build()
        // This check only logs; the notification is returned either way because startForeground
        // still accepts it.
        if (androidx.core.content.ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.POST_NOTIFICATIONS,
            ) == android.content.pm.PackageManager.PERMISSION_DENIED
        ) {
            Log.d(TAG, "POST_NOTIFICATIONS denied: the notification is not shown")
        }

        return notification
    }

    fun createNotificationChannel(context: Context) {
        // Channels exist only from API 26. This method runs on each onCreate, and re-creating a
        // channel with an existing ID does not reset an importance the user changed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Log.d(TAG, "创建通知渠道")
            val channel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_NAME,
                NotificationManager.IMPORTANCE_LOW,
            )
            channel.description = "Description"
            channel.setShowBadge(false)
            val notificationManager = NotificationManagerCompat.from(context)
            notificationManager.createNotificationChannel(channel)
        }
    }

    /**
     * This builds the same notification as createNotification from the application context, plus a
     * state icon. Because it is posted under NOTIFICATION_ID, it replaces the foreground
     * notification instead of adding a second one.
     */
    fun updateNotification(isMocking: Boolean) {
        Log.d(TAG, "updateNotification")
        val context = FakeGpsApp.instance
        val callbackIntent = PendingIntent.getActivity(
            context,
            0,
            MainActivity.newIntent(context, PaywallAction.FromNotification),
            PendingIntent.FLAG_MUTABLE,
        )

        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.notification_icon)
            .setContentTitle(context.getString(R.string.notificationTitle))
            .setContentIntent(callbackIntent)
            .setPriority(NotificationCompat.PRIORITY_LOW)
            .setAutoCancel(false)

        if (!RomUtils.isXiaomi()) builder.setOngoing(true)
        // true shows mocking_icon, and false shows idle_icon.
        if (isMocking) {
            builder.setLargeIcon(
                BitmapFactory.decodeResource(context.resources, R.drawable.mocking_icon),
            )
        } else {
            builder.setLargeIcon(
                BitmapFactory.decodeResource(context.resources, R.drawable.idle_icon),
            )
        }

        val notification = builder.build()
        // The notification is posted only when permission is granted; otherwise the update is
        // silently skipped.
        if (androidx.core.content.ContextCompat.checkSelfPermission(
                context,
                android.Manifest.permission.POST_NOTIFICATIONS,
            ) == android.content.pm.PackageManager.PERMISSION_GRANTED
        ) {
            NotificationManagerCompat.from(context).notify(null, NOTIFICATION_ID, notification)
        }
    }

    companion object {
        const val TAG = "GpsForegroundService"

        /**
         * Shared by startForeground and notify so that updates overwrite the foreground
         * notification.
         */
        const val NOTIFICATION_ID = 0x22
        const val CHANNEL_ID = "FakeGps_Channel_Id"
        const val CHANNEL_NAME = "FakeGps_Channel_Name"
    }
}
