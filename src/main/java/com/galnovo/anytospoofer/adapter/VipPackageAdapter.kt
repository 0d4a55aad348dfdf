/*
 * Shows purchase packages as selectable rows. Each row gets its mark, title, bottom text, price
 * and conversion text from its package variant, plus a live countdown when the package has a stop
 * time. Callers hand in the list through setItems, move the highlight with setSelectedPosition and
 * receive taps through the click listener. Every bind cancels the holder's previous timer and
 * starts a new CountdownTimerTicker, which is also recorded in countDownTimers so cancelAllTimers
 * can stop the timers together.
 */
package com.galnovo.anytospoofer.adapter

import android.os.CountDownTimer
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import android.annotation.SuppressLint
import app.ext.setSingleClickListener
import com.galnovo.anytospoofer.databinding.ItemVipPackageBinding
import com.galnovo.anytospoofer.net.bean.pay.VipPackageInternal

@SuppressLint("NotifyDataSetChanged")
class VipPackageAdapter :
    RecyclerView.Adapter<VipPackageAdapter.VipPackageViewHolder>() {
    class VipPackageViewHolder(val binding: ItemVipPackageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * The timer driving this holder's countdown text, replaced on every bind.
         */
        var countDownTimer: CountDownTimer? = null
    }

    /**
     * Keyed by the hash code of each bound countdown TextView, so rebinding the same view
     * overwrites its entry instead of adding another.
     */
    private val countDownTimers = SparseArray<CountDownTimer>()
    private val items = ArrayList<VipPackageInternal>()
    private var itemClickListener: ((VipPackageInternal, Int) -> Unit)? = null
    /**
     * Cancels every recorded timer and empties the record; holders keep their references, but
     * those timers no longer tick.
     */
    fun cancelAllTimers() {
        for (i in 0 until countDownTimers.size()) {
            countDownTimers[countDownTimers.keyAt(i)]?.cancel()
        }
        countDownTimers.clear()
    }

    override fun onBindViewHolder(
        holder: VipPackageViewHolder,
        position: Int,
    ) {
        val item = items[position]
        val binding = holder.binding
        // The highlight comes from the item's own flag, which setSelectedPosition maintains.
        binding.clSelectBg.isSelected = item.isSelected
        // Each branch fills the shared views for its variant and yields the stop timestamp for the
        // countdown; an unknown variant yields 0, which hides the countdown.
        val stopTime: Long =
            when (item) {
                is VipPackageInternal.BasePlan -> {
                    binding.tvMark.text = item.cornerText
                    binding.tvMark.isVisible = item.cornerText.isNotEmpty()
                    binding.tvMainText.text = item.mainText
                    binding.tvBottomText.text = item.bottomText
                    binding.tvBottomText.isVisible = item.bottomText.isNotEmpty()
                    val pricingPhasesList = item.subscriptionOfferDetail.pricingPhases.pricingPhaseList
                    // Shows the price of the last pricing phase, so a plan whose list starts with
                    // an introductory phase still shows its recurring price.
                    val basePlanPrice = pricingPhasesList.last().formattedPrice
                    binding.tvPrice.isVisible = true
                    binding.tvPrice.text = basePlanPrice
                    binding.tvConversionPrice.text = item.conversionText
                    binding.tvConversionPrice.isVisible = item.conversionText.isNotEmpty()
                    item.stopTimeStamp
                }
                is VipPackageInternal.SubsWithFreeTrial -> {
                    binding.tvMark.text = item.baseInfo.cornerText
                    binding.tvMark.isVisible = item.baseInfo.cornerText.isNotEmpty()
                    binding.tvMainText.text = item.baseInfo.mainText
                    binding.tvBottomText.text = item.bottomText
                    binding.tvBottomText.isVisible = item.bottomText.isNotEmpty()
                    // With the free trial chosen, no price is shown; otherwise the price comes
                    // from the last pricing phase, as for a base plan.
                    if (item.selectFreeTrial) {
                        binding.tvPrice.isVisible = false
                    } else {
                        binding.tvPrice.isVisible = true
                        item.subscriptionOfferDetail.let {
                            val pricingPhases = it.pricingPhases.pricingPhaseList
                            binding.tvPrice.text = pricingPhases.last().formattedPrice
                        }
                    }
                    binding.tvConversionPrice.text = item.conversionText
                    binding.tvConversionPrice.isVisible = item.conversionText.isNotEmpty()
                    item.baseInfo.stopTimeStamp
                }
                is VipPackageInternal.PromotionOffer -> {
                    binding.tvMark.text = item.cornerText
                    binding.tvMark.isVisible = item.cornerText.isNotEmpty()
                    binding.tvMainText.text = item.mainText
                    binding.tvBottomText.text = item.bottomText
                    binding.tvBottomText.isVisible = item.bottomText.isNotEmpty()
                    val pricingPhasesList = item.subscriptionOfferDetail.pricingPhases.pricingPhaseList
                    // A promotion shows its first pricing phase and falls back to empty text when
                    // the list has no phases.
                    val promotionPrice = pricingPhasesList.firstOrNull()?.formattedPrice ?: ""
                    binding.tvPrice.isVisible = true
                    binding.tvPrice.text = promotionPrice
                    binding.tvConversionPrice.isVisible = false
                    item.stopTimeStamp
                }
                is VipPackageInternal.PermanentVip -> {
                    binding.tvMark.text = item.cornerText
                    binding.tvMark.isVisible = item.cornerText.isNotEmpty()
                    binding.tvMainText.text = item.mainText
                    binding.tvBottomText.text = item.bottomText
                    binding.tvBottomText.isVisible = item.bottomText.isNotEmpty()
                    val permanentPrice = item.oneTimePurchaseOfferDetails.formattedPrice
                    binding.tvPrice.isVisible = true
                    binding.tvPrice.text = permanentPrice
                    binding.tvConversionPrice.isVisible = false
                    item.stopTimeStamp
                }
                else -> {
                    0L
                }
            }

        // Visible only for a positive stop time; after this the ticker sets visibility itself on
        // each tick and when it finishes.
        binding.tvCountDown.isVisible = stopTime > 0
        // 停止之前的计时器
        holder.countDownTimer?.cancel()
        // Milliseconds left until the stop time: a stop time five seconds ahead gives about 5000.
        // A zero or past stop time gives a negative value, so the timer calls onFinish at once and
        // the text is hidden.
        val remainingTime = stopTime - System.currentTimeMillis()
        // 启动倒计时
         holder.countDownTimer = CountdownTimerTicker(binding, remainingTime)
         holder.countDownTimer?.start()
         // The entry for this view replaces the one holding the timer cancelled above.
         countDownTimers.put(binding.tvCountDown.hashCode(), holder.countDownTimer)
        // Reports the item and the position captured at this bind.
        holder.binding.root.setSingleClickListener {
            itemClickListener?.invoke(item, position)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): VipPackageViewHolder {
        val binding =
            ItemVipPackageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return VipPackageViewHolder(binding)
    }

    override fun getItemCount(): Int = items.size

    /**
     * Copies the given entries into the adapter's own list, so later changes to the passed list
     * are not seen.
     */
    fun setItems(data: List<VipPackageInternal>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }

    fun setItemClickListener(listener: ((VipPackageInternal, Int) -> Unit)?) {
        this.itemClickListener = listener
    }

    fun getItemClickListener(): ((VipPackageInternal, Int) -> Unit)? = itemClickListener

    /**
     * Marks only the item at the given position; an out-of-range position clears every highlight.
     */
    fun setSelectedPosition(position: Int) {
        items.forEachIndexed { index, item ->
            item.isSelected = index == position
        }
        notifyDataSetChanged()
    }

    /**
     * Returns the backing list itself, not a copy; changes made through it appear only after a
     * notify call.
     */
    fun getItems(): ArrayList<VipPackageInternal> = items
}
