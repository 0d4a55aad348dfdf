/*
 * Converts between TeleportProfile and TeleportProfileEntity in both directions, copying all five
 * fields one to one, so a field added to either type must be added to both functions.
 */
package app.event

import app.location.entity.TeleportProfileEntity

fun TeleportProfile.toEntity(): TeleportProfileEntity {
    return TeleportProfileEntity(
        loopMode = this.loopMode,
        loopTimes = this.loopTimes,
        timeInterval = this.timeInterval,
        timeUnit = this.timeUnit,
        latLngList = this.latLngList
    )
}

fun TeleportProfileEntity.toTeleportProfile(): TeleportProfile {
    return TeleportProfile(
        loopMode = this.loopMode,
        loopTimes = this.loopTimes,
        timeInterval = this.timeInterval,
        timeUnit = this.timeUnit,
        latLngList = this.latLngList
    )
}
