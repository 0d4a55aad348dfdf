package app.event

import android.os.Parcelable
import com.galnovo.anytospoofer.constant.RouteLoopMode
import com.google.android.gms.maps.model.LatLng
import kotlinx.parcelize.Parcelize

/**
 * 领航设置
 * @property latLngList List<LatLng> 直线点列表
 * @property loopMode RouteLoopMode
 * @property loopTimes Int
 * @property speedInKMph Float
 */
@Parcelize
data class RouteProfile(
    var latLngList: List<LatLng> = emptyList(),
    var loopMode: RouteLoopMode = RouteLoopMode.ONE_WAY_MODE,
    var loopTimes: Int = -1,
    var speedInKMph: Float = 8f
) : Parcelable
