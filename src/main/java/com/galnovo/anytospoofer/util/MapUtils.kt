/*
 * Converts coordinates between WGS-84, GCJ-02 and BD-09, measures great-circle distance, maps
 * between two zoom scales, draws labelled map markers and reverse-geocodes a point. Every
 * conversion takes latitude first and returns a DoubleArray of [lat, lng]. BD-09 conversions go
 * through GCJ-02: WGS-84 to BD-09 applies the GCJ offset and then the BD rotation, and BD-09 to
 * WGS-84 undoes them in reverse order. The GCJ offset is applied only inside the rectangle tested
 * by isOutOfChina, and points outside it pass through unchanged. The constants are mutable object
 * properties shared by every conversion, so reassigning one changes all later results.
 */
package com.galnovo.anytospoofer.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.location.Geocoder
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.galnovo.anytospoofer.R
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import kotlin.math.abs
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

object MapUtils {
    var PI = 3.14159265358979324

    /**
     * 百度坐标系 (BD-09) 与 火星坐标系 (GCJ-02)的转换
     * 即 百度 转 谷歌、高德
     */
    fun bd09ToGcj02(bd_lat: Double, bd_lon: Double): DoubleArray {
        // Removes the BD-09 shift before taking the polar form; gcj02ToBd09 adds the same 0.0065
        // and 0.006 back after its rotation, so the two functions mirror each other.
        val x = bd_lon - 0.0065
        val y = bd_lat - 0.006
        val z = sqrt(x * x + y * y) - 0.00002 * sin(y * X_PI)
        val theta = atan2(y, x) - 0.000003 * cos(x * X_PI)
        val gg_lng = z * cos(theta)
        val gg_lat = z * sin(theta)
        // The x/y order used above is swapped here, so callers receive [lat, lng].
        return doubleArrayOf(gg_lat, gg_lng)
    }

    fun bd09ToWgs84(bd_lat: Double, bd_lon: Double): DoubleArray {
        // Converts BD-09 to GCJ-02 first, then to WGS-84; gcj02ToWgs84 builds a new array, so
        // rounding it in place affects nothing else.
        val gcj = bd09ToGcj02(bd_lat, bd_lon)
        var wgs = gcj02ToWgs84(gcj[0], gcj[1])
        wgs[0] = roundTo6Decimals(wgs[0])
        wgs[1] = roundTo6Decimals(wgs[1])
        return wgs
    }

    /**
     * Haversine distance on a sphere of radius 6371 km, returned in metres. For example, (0,0) to
     * (1,0) gives dLat ≈ 0.0174533 rad and a = sin²(0.0087266) ≈ 7.615e-5, so c ≈ 0.0174533 and
     * the result is about 111,195 m.
     */
    fun distanceBetween(startLatLng: LatLng, endLatLng: LatLng): Double {
        val earthRadius = 6371.0  // Earth's radius in kilometers
        val dLat = Math.toRadians(endLatLng.latitude) - Math.toRadians(startLatLng.latitude)
        val dLon = Math.toRadians(endLatLng.longitude) - Math.toRadians(startLatLng.longitude)
        val a = sin(dLat / 2).pow(2.0) +
                cos(Math.toRadians(startLatLng.latitude)) *
                cos(Math.toRadians(endLatLng.latitude)) *
                sin(dLon / 2).pow(2.0)
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        return c * earthRadius * 1000
    }

    /**
     * Maps a float zoom into 0..1000 by linear interpolation inside the matching one of five
     * segments. For example, 16.5 lies in 8..25, so normalized = 8.5 / 17 = 0.5, and 0.5 × (400 −
     * 201) + 201 = 300.5, which truncates to 300. Negative values, values above 300 and NaN match
     * no segment and return 0.
     */
    fun floatToZoomLevel(privateZoom: Float): Int {
        // 定义映射范围
        val privateZoomRanges = listOf(
            0.0f..8.0f,      // 第一部分
            8.0f..25.0f,     // 第二部分
            25.0f..70.0f,    // 第三部分
            70.0f..150.0f,   // 第四部分
            150.0f..300.0f   // 第五部分
        )

        val zoomLevelRanges = listOf(
            0..200,         // 第一部分
            201..400,       // 第二部分
            401..600,       // 第三部分
            601..800,       // 第四部分
            801..1000       // 第五部分
        )

        // 查找专有缩放级别所在的范围
        for (i in privateZoomRanges.indices) {
            // Neighbouring ranges share end points, so a boundary such as 8.0 matches the earlier
            // segment first and maps to that segment's top, 200.
            if (privateZoom in privateZoomRanges[i]) {
                val normalized = (privateZoom - privateZoomRanges[i].start) /
                        (privateZoomRanges[i].endInclusive - privateZoomRanges[i].start)
                return (normalized * (zoomLevelRanges[i].last - zoomLevelRanges[i].first) +
                        zoomLevelRanges[i].first).toInt()
            }
        }
        return 0
    }

    /**
     * Reverses floatToZoomLevel over the same segments. For example, 300 lies in 201..400, so
     * normalized = 99 / 199 ≈ 0.4975, giving 8 + 0.4975 × 17 ≈ 16.46; a round trip from 16.5
     * therefore does not return exactly 16.5. Both 200 and 201 map to 8.0, and any input outside
     * 0..1000 returns 0.0f.
     */
    fun zoomLevelToFloat(zoomLevel: Int): Float {
        // 定义映射范围
        val privateZoomRanges = listOf(
            0.0f..8.0f,      // 专有缩放级别第一部分
            8.0f..25.0f,     // 专有缩放级别第二部分
            25.0f..70.0f,    // 专有缩放级别第三部分
            70.0f..150.0f,   // 专有缩放级别第四部分
            150.0f..300.0f   // 专有缩放级别第五部分
        )

        val zoomLevelRanges = listOf(
            0..200,         // 缩放级别第一部分
            201..400,       // 缩放级别第二部分
            401..600,       // 缩放级别第三部分
            601..800,       // 缩放级别第四部分
            801..1000       // 缩放级别第五部分
        )

        // 查找缩放级别所在的范围
        for (i in zoomLevelRanges.indices) {
            if (zoomLevel in zoomLevelRanges[i]) {
                val normalized = (zoomLevel - zoomLevelRanges[i].first).toFloat() /
                        (zoomLevelRanges[i].last - zoomLevelRanges[i].first)
                return privateZoomRanges[i].start + normalized * (privateZoomRanges[i].endInclusive - privateZoomRanges[i].start)
            }
        }
        return 0.0f
    }

    /**
     * Draws the drawable at its intrinsic size into a bitmap and writes the text on it in white.
     * The resource must exist, because !! throws otherwise, and it needs a positive intrinsic
     * width and height for createBitmap to succeed.
     */
    fun createLabeledMarker(context: Context, text: String, @DrawableRes drawableResId: Int = R.drawable.ic_marker_label): BitmapDescriptor {
        // 获取普通图标的Drawable
        val drawable = ContextCompat.getDrawable(context, drawableResId)!!

        // 确保Drawable有边界
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

        // 创建一个Bitmap和Canvas用于绘制图标
        val bitmap: Bitmap = Bitmap.createBitmap(drawable.intrinsicWidth, drawable.intrinsicHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)

        // 绘制Drawable到Canvas上
        drawable.draw(canvas)

        // 绘制文本
        val textPaint = Paint().apply {
            color = Color.WHITE // 设置文本颜色
            textSize = 23f // 设置文本大小
            textAlign = Paint.Align.CENTER // 文本居中
        }
        val x = canvas.width / 2
        // Ascent is negative, so subtracting half of descent + ascent lowers the baseline until
        // the glyphs are centred vertically; the 0.9 factor in drawText then raises the label
        // slightly.
        val y = canvas.height / 2 - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(text, x.toFloat(), 0.9f * y, textPaint) // 在Canvas上绘制文本

        return BitmapDescriptorFactory.fromBitmap(bitmap)
    }

    /**
     * Runs the blocking Geocoder lookup on the IO dispatcher. It returns the first address line of
     * the first result, or "Unknown Location" if there is no result, no address line, or any
     * exception inside runCatching.
     */
    suspend fun fetchPlaceInfo(context: Context, latLng: LatLng) = withContext(Dispatchers.IO){
        runCatching {
            val geocoder = Geocoder(context)
            val address = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 1)?.firstOrNull()
            address?.getAddressLine(0) ?: "Unknown Location"
        }.getOrDefault("Unknown Location")
    }

    var X_PI = 52.35987755982988
    var semiMajorAxis = 6378245.0 // 地球长半轴
    var eccentricitySq = 0.00669342162296594323 // 地球偏心率平方

    /**
     * 判断坐标是否在中国
     */
    fun isInChina(latLng: LatLng) = !isOutOfChina(latLng.latitude, latLng.longitude)

    /**
     * A plain rectangle test with strict comparisons, so a point lying exactly on a bound counts
     * as inside.
     */
    fun isOutOfChina(lat: Double, lon: Double): Boolean {
        // 纬度0.8293~55.8271,经度72.004~137.8347
        return lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271
    }

    fun gcj02ToBd09(gg_lat: Double, gg_lon: Double): DoubleArray {
        val z = sqrt(gg_lon * gg_lon + gg_lat * gg_lat) + 0.00002 * sin(X_PI * gg_lat)
        val theta = atan2(gg_lat, gg_lon) + (0.000003 * cos(gg_lon * X_PI))
        val bd_lng = z * cos(theta)
        val bd_lat = z * sin(theta)
        return doubleArrayOf(bd_lat + 0.006, bd_lng + 0.0065)
    }

    /**
     * Inverts the forward offset f in a single step, returning 2·gcj − f(gcj). This assumes the
     * shift at the GCJ point equals the shift at the unknown WGS point. Outside the rectangle f
     * returns its input, so the point comes back unchanged.
     */
    fun gcj02ToWgs84(gcj_lat: Double, gcj_lng: Double): DoubleArray {
        val gcjOffsets = applyGcjOffset(gcj_lat, gcj_lng)
        return doubleArrayOf(gcj_lat * 2 - gcjOffsets[0], gcj_lng * 2 - gcjOffsets[1])
    }

    /**
     * 84 to 火星坐标系 (GCJ-02) World Geodetic System ==> Mars Geodetic System
     */
    fun wgs84ToGcj02(wgsLat: Double, wgsLng: Double): DoubleArray {
        if (isOutOfChina(wgsLat, wgsLng)) {
            return doubleArrayOf(wgsLat, wgsLng)
        } else {
            // Both offsets are evaluated relative to longitude 105 and latitude 35. They stay in
            // raw units until they are scaled below.
            var dLat = transformLat(wgsLng - 105.0, wgsLat - 35.0)
            var dLon = transformLng(wgsLng - 105.0, wgsLat - 35.0)
            val radLat = wgsLat / 180.0 * PI
            var magic = sin(radLat)
            // magic becomes 1 − e²·sin²(lat). The next lines divide by the meridian and
            // prime-vertical radii of curvature built from it, which turns the raw offsets into
            // degrees.
            magic = 1 - eccentricitySq * magic * magic
            val sqrtMagic = sqrt(magic)
            dLat =
                (dLat * 180.0) / ((semiMajorAxis * (1 - eccentricitySq)) / (magic * sqrtMagic) * PI)
            dLon = (dLon * 180.0) / (semiMajorAxis / sqrtMagic * cos(radLat) * PI)
            return doubleArrayOf(wgsLat + dLat, wgsLng + dLon)
        }
    }

    /**
     * 84 to 百度坐标系 (BD-09)
     *
     * @return [lat, lon]
     */
    fun wgs84ToBd09(lat: Double, lon: Double): DoubleArray {
        val gcj = wgs84ToGcj02(lat, lon)
        return gcj02ToBd09(gcj[0], gcj[1])
    }

    fun roundTo6Decimals(value: Double): Double {
        return String.format(Locale.US, "%.6f", value).toDouble()
    }

    /**
     * This repeats the wgs84ToGcj02 computation; keep the two identical, or gcj02ToWgs84 stops
     * inverting it.
     */
    fun applyGcjOffset(lat: Double, lng: Double): DoubleArray {
        if (isOutOfChina(lat, lng)) {
            return doubleArrayOf(lat, lng)
        } else {
            var dLat = transformLat(lng - 105.0, lat - 35.0)
            var dLon = transformLng(lng - 105.0, lat - 35.0)
            val radLat: Double = lat / 180.0 * PI
            var magic = sin(radLat)
            magic = 1 - eccentricitySq * magic * magic
            val sqrtMagic = sqrt(magic)
            dLat =
                (dLat * 180.0) / ((semiMajorAxis * (1 - eccentricitySq)) / (magic * sqrtMagic) * PI)
            dLon = (dLon * 180.0) / (semiMajorAxis / sqrtMagic * cos(radLat) * PI)
            return doubleArrayOf(lat + dLat, lng + dLon)
        }
    }

    /**
     * Polynomial plus sine terms giving the raw latitude offset for x and y measured from the
     * reference point. Callers scale the result to degrees.
     */
    fun transformLat(x: Double, y: Double): Double {
        var result = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * sqrt(abs(x))
        result += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        result += (20.0 * sin(y * PI) + 40.0 * sin(y / 3.0 * PI)) * 2.0 / 3.0
        result += (160.0 * sin(y / 12.0 * PI) + 320.0 * sin(y * PI / 30.0)) * 2.0 / 3.0
        return result
    }

    fun transformLng(x: Double, y: Double): Double {
        var result =
            300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * sqrt(abs(x))
        result += (20.0 * sin(6.0 * x * PI) + 20.0 * sin(2.0 * x * PI)) * 2.0 / 3.0
        result += (20.0 * sin(x * PI) + 40.0 * sin(x / 3.0 * PI)) * 2.0 / 3.0
        result += (150.0 * sin(x / 12.0 * PI) + 300.0 * sin(x / 30.0 * PI)) * 2.0 / 3.0
        return result
    }
}
