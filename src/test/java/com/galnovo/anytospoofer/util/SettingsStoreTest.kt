package com.galnovo.anytospoofer.util

import com.galnovo.anytospoofer.constant.LANGUAGE
import com.galnovo.anytospoofer.manager.UnlockRecord
import com.tencent.mmkv.MMKV
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SettingsStoreTest {

    @Test
    fun valuesAndRecordsAreKeptAndReadBackFromANewStore() {
        assertNull(SettingsStore.language)
        assertEquals(10, SettingsStore.clickDistance)

        SettingsStore.clickDistance = 250
        SettingsStore.language = LANGUAGE.GERMAN
        val record = UnlockRecord(unlockTimesOfToday = 1, unlockTimeStamp = 1234L, adUnlockRemainTimes = 2)
        SettingsStore.unlockRecord = record

        assertEquals(250, SettingsStore.clickDistance)
        assertEquals(record, SettingsStore.unlockRecord)

        MMKV.initialize(ApplicationProvider.getApplicationContext())
        val fresh = MMKV.defaultMMKV()
        assertEquals(250, fresh.decodeInt("clickDistance", 10))
        assertEquals(LANGUAGE.GERMAN, fresh.decodeParcelable("language", LANGUAGE::class.java))
        assertEquals(record, fresh.decodeParcelable("unlockRecord", UnlockRecord::class.java))
    }
}
