/*
 * Copies route settings between RouteProfile and RouteProfileEntity. The two functions map the
 * same four fields each way, so a round trip keeps the points, loop mode, loop times and speed.
 */
package app.event

import app.location.entity.RouteProfileEntity

/**
 * 路线配置添加临时需要的属性
 * @receiver RouteProfile
 * @return RouteProfileEntity
 */
fun RouteProfile.toEntity(): RouteProfileEntity {
    // Only the four shared fields are passed, so any other RouteProfileEntity parameter must have
    // a default value.
    return RouteProfileEntity(
        latLngList = latLngList,
        loopMode = loopMode,
        loopTimes = loopTimes,
        speedInKMph = speedInKMph
    )
}

/**
 * 路线配置删除临时需要的属性
 * @receiver RouteProfileEntity
 * @return RouteProfile
 */
fun RouteProfileEntity.toRouteProfile(): RouteProfile {
    return RouteProfile(
        latLngList = latLngList,
        loopMode = loopMode,
        loopTimes = loopTimes,
        speedInKMph = speedInKMph
    )
}
