/*
 * Lists the possible unlock outcomes as one sealed, parcelable type so callers can match them
 * exhaustively; only NeedAdUnlock carries data.
 */
package app.event

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
sealed class UnlockState : Parcelable {
    @Parcelize
    data object FirstUnlockOfToday : UnlockState()

    @Parcelize
    data class NeedAdUnlock(val remainTimes: Int) : UnlockState()

    @Parcelize
    data object UnlockByWatchAd : UnlockState()

    @Parcelize
    data object NeedVipUnlock : UnlockState()

    @Parcelize
    data object AlreadyVip : UnlockState()

    @Parcelize
    data object UnlimitedAdUnlock : UnlockState()

    @Parcelize
    data object UnlockByFreeTrial : UnlockState()
}
