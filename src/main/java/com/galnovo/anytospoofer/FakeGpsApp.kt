package com.galnovo.anytospoofer

import android.app.Application
import com.tencent.mmkv.MMKV

class FakeGpsApp : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        MMKV.initialize(this)
    }

    companion object {
        lateinit var instance: FakeGpsApp
            private set
    }
}
