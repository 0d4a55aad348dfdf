/*
 * Exercises the Room DAOs against a fresh in-memory MyDataBase, closed after each test. Each test
 * writes entities, reads them back through queries and flows, and checks ordering, generated ids,
 * maximum sort numbers and deletes. The equality checks hold only if stored fields such as LatLng
 * lists, loop modes and time units read back unchanged.
 */
package com.galnovo.anytospoofer.db

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.location.entity.FavoriteLocationEntity
import app.location.entity.RouteProfileEntity
import app.location.entity.SearchHistoryEntity
import app.location.entity.SingleLocationEntity
import app.location.entity.TeleportProfileEntity
import com.galnovo.anytospoofer.constant.RouteLoopMode
import com.google.android.gms.maps.model.LatLng
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MyDataBaseTest {

    /**
     * JUnit makes one instance per test method, so each test gets its own empty database.
     */
    private val db = Room.inMemoryDatabaseBuilder(
        ApplicationProvider.getApplicationContext(), MyDataBase::class.java
    ).build()

    private val points = listOf(LatLng(31.2304, 121.4737), LatLng(39.9042, 116.4074))

    @After
    fun close() = db.close()

    @Test
    fun searchHistoryKeepsTheTenNewestNewestFirst() = runBlocking {
        val dao = db.searchHistoryDao()
        // Timestamps 1000 to 12000 make q12 the newest; the query returns only the ten newest, q12
        // down to q3, so q1 and q2 are left out.
        for (i in 1..12) dao.insert(SearchHistoryEntity(searchContent = "q$i", searchTimeStamps = i * 1000L))
        val recent = dao.getRecentSearches().first()
        assertEquals((12 downTo 3).map { "q$it" }, recent.map { it.searchContent })

        // Moving q3 to 99000 makes it newest, so deleteOldestSearch removes q1; deleting recent[0]
        // removes q12, which lets q2 back into the ten read.
        dao.update(recent.last().copy(searchTimeStamps = 99_000L))
        dao.deleteOldestSearch()
        dao.delete(recent[0])
        val left = dao.getRecentSearches().first().map { it.searchContent }
        assertEquals("q3", left.first())
        assertTrue("q1" !in left && "q12" !in left && "q2" in left)
    }

    @Test
    fun favoritesGiveTheMaxSortNumAndClear() = runBlocking {
        val dao = db.favoriteDao()
        // With no rows the query gives 0 rather than failing.
        assertEquals(0, dao.getMaxSortNum())
        dao.insertList(listOf(3, 7, 5).map { FavoriteLocationEntity(sortNum = it, latitude = 1.5, addressInfo = "p$it") })
        assertEquals(7, dao.getMaxSortNum())
        assertEquals(listOf("p7", "p5", "p3"), dao.getAllSortedDesc().map { it.addressInfo })

        val first = dao.observeAll().first().first { it.sortNum == 3 }
        // apply changes the fetched object itself, so the next check compares that same object
        // with the reread row.
        dao.update(first.apply { sortNum = 9 })
        assertEquals(first, dao.getAllSortedDesc().first())
        dao.deleteAll()
        assertEquals(emptyList<FavoriteLocationEntity>(), dao.observeAllFlow().first())
    }

    @Test
    fun routeAndTeleportProfilesKeepTheirPointsAndModes() = runBlocking {
        val routes = db.routeHistoryDao()
        val route = RouteProfileEntity(sortNum = 4, loopMode = RouteLoopMode.ROUND_TRIP_MODE, loopTimes = 3,
            speedInKMph = 12.5F, latLngList = points, timeStamps = 5L)
        val routeId = routes.insert(route).toInt()
        // The generated id is copied in because the entity was built without one; the other fields
        // must read back equal.
        assertEquals(listOf(route.copy(id = routeId)), routes.observeAll().first())
        assertEquals(4, routes.getMaxSortNum())
        routes.delete(route.copy(id = routeId))
        assertEquals(0, routes.getAllSortedDesc().size)

        val teleports = db.teleportHistoryDao()
        val teleport = TeleportProfileEntity(sortNum = 2, loopMode = RouteLoopMode.ROUND_TRIP_MODE, loopTimes = 2,
            timeInterval = 30L, timeUnit = TimeUnit.MINUTES, latLngList = points, timeStamps = 6L)
        // The two rows differ only in sort number; observeAll is expected to give the first
        // inserted row first, while getMaxSortNum picks 8.
        val ids = teleports.insertList(listOf(teleport, teleport.copy(sortNum = 8)))
        assertEquals(teleport.copy(id = ids[0].toInt()), teleports.observeAll().first().first())
        assertEquals(8, teleports.getMaxSortNum())
        teleports.deleteAll()
        assertEquals(0, teleports.getAllSortedDesc().size)
    }

    @Test
    fun singleLocationsReadNewestFirstAndClear() = runBlocking {
        val dao = db.multiLocationDao()
        val older = SingleLocationEntity(latitude = 1.0, longitude = 2.0, addressInfo = "old", timeStamps = 1L)
        val newer = older.copy(addressInfo = "new", timeStamps = 2L)
        val ids = dao.insertList(listOf(older, newer))
        // newer has the larger timestamp, so it comes first.
        assertEquals(listOf(newer.copy(id = ids[1].toInt()), older.copy(id = ids[0].toInt())),
            dao.getLocationsByTimeDescending())
        dao.deleteList(listOf(older.copy(id = ids[0].toInt())))
        assertEquals(listOf("new"), dao.getAllLocations().first().map { it.addressInfo })
        dao.deleteAllLocations()
        assertEquals(0, dao.getAllLocations().first().size)
    }
}
