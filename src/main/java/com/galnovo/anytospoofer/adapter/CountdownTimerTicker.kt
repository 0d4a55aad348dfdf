/*
 * Shows a live countdown on one VIP package row: a CountDownTimer started with the remaining
 * milliseconds writes hours, minutes and seconds into the row's countdown text every second, and
 * hides that text when it finishes.
 */
package com.galnovo.anytospoofer.adapter

import android.os.CountDownTimer
import androidx.core.view.isVisible
import com.galnovo.anytospoofer.databinding.ItemVipPackageBinding
import java.util.Locale

class CountdownTimerTicker(
    private val binding: ItemVipPackageBinding,
    remainingTime: Long,
) : CountDownTimer(remainingTime, 1000) { // 每秒触发一次

    override fun onTick(millisUntilFinished: Long) {
        // 计算时、分、秒
        val totalSeconds = millisUntilFinished / 1000
        // Hours are not wrapped at 24, so 90061 seconds shows as 25:01:01.
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        // 格式化为 00:00:00
        val formattedTime = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
        // 更新到 TextView
        binding.tvCountDown.isVisible = true
        binding.tvCountDown.text = formattedTime
    }

    override fun onFinish() {
        // 倒计时结束后隐藏倒计时
        binding.tvCountDown.isVisible = false
    }
}
