/*
 * Holds a free count that defaults to three and is parcelled as one int, and builds it from a
 * SystemConfigBean by decrypting the bean's ciphertext and parsing the plaintext as JSON with
 * Gson.
 */
package com.galnovo.anytospoofer.net.bean

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep
import com.galnovo.anytospoofer.util.CipherHelper
import com.google.gson.Gson

@Keep
data class SystemConfig(val freeCount:Int = 3): Parcelable {
    constructor(parcel: Parcel) : this(parcel.readInt()) {}

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(freeCount)
    }

    /**
     * The companion is named CREATOR so it serves directly as the Parcelable creator.
     */
    companion object CREATOR : Parcelable.Creator<SystemConfig> {
        override fun createFromParcel(parcel: Parcel): SystemConfig {
            return SystemConfig(parcel)
        }

        override fun newArray(size: Int): Array<SystemConfig?> {
            return arrayOfNulls(size)
        }
    }
}

/**
 * Returns null when decryption or JSON parsing throws; the stack trace is printed and the failure
 * goes no further.
 */
fun SystemConfigBean.decrypt(): SystemConfig? {
    try {
        val decryptConfig = CipherHelper.decrypt("REPLACE_WITH_KEY", ciphertext)
        val config = Gson().fromJson(decryptConfig, SystemConfig::class.java)
        return config
    }catch (e: Exception) {
        e.printStackTrace()
    }
    return null
}
