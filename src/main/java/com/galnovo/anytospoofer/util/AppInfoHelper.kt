/*
 * Reads facts about this app or another installed package from PackageManager: its label, version
 * code and name, a manifest meta-data string, install state and signing signatures. It also hashes
 * bytes into lowercase hex MD5. getSignatureMd5 chains getPackageSignatures into md5Hex and hashes
 * only the first signature. Most lookups catch their failure and return null, -1, false or the
 * fixed "wab_admin" string, but getVersionName lets failures reach the caller.
 */
package com.galnovo.anytospoofer.util

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.Signature
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object AppInfoHelper {
    val TAG = "AppInfoHelper"
    fun getAppName(context: Context): String? {
        return try {
            val packageManager = context.packageManager
            val packageInfo = packageManager.getPackageInfo(context.packageName, 0)
            // labelRes is 0 when the label is not a string resource; getString then throws and the
            // catch below returns null.
            val labelRes = packageInfo.applicationInfo!!.labelRes
            context.resources.getString(labelRes)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }


    /**
     * Each digest byte becomes two lowercase hex digits, so the 16-byte MD5 digest gives 32
     * characters. The result is "" if MD5 is unavailable or if formatting throws.
     */
    fun md5Hex(msg: ByteArray?): String {
        val bytes = try {
            val digest = MessageDigest.getInstance("MD5")
            digest.digest(msg)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return ""
        }
        var result = ""

        try {
            val sb = StringBuilder(bytes.size * 2)
            for (b in bytes) {
                // Masking with 255 maps the signed byte into 0..255, so byte -1 becomes 255 and
                // prints "ff" instead of "ffffffff".
                val next = (b.toInt() and 255)  // 0xFF
                // Values below 16 print as one digit, so the leading zero keeps each byte two
                // wide: byte 10 gives "0a".
                if (next < 16) {
                    sb.append("0")
                }
                sb.append(Integer.toHexString(b.toInt() and 255))
            }
            result = sb.toString()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return result
    }



    /**
     * Returns the manifest meta-data string under key. It returns "wab_admin" when the lookup
     * fails, the app has no meta-data, the key is absent or not a string, or the value is empty.
     */
    fun getMetaData(context: Context, key: String?): String {
        var metadata: String? = null
        val appInfo = try {
            context.packageManager.getApplicationInfo(
                context.packageName,
                PackageManager.GET_META_DATA
            )
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            null
        }
        appInfo?.metaData?.let {
            metadata = it.getString(key)
        }
        if (metadata.isNullOrEmpty()) {
            metadata = "wab_admin"
        }
        // Null or empty values were replaced just above, so the non-null assertion holds here.
        return metadata!!
    }

    /**
     * Returns null for a null or empty package name or for a package that is not installed.
     */
    fun getPackageSignatures(context: Context, packageName: String?): Array<Signature>? {
        if (packageName.isNullOrEmpty()) return null
        val pm = context.packageManager
        val packageInfo = try {
            pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES)
        } catch (e: PackageManager.NameNotFoundException) {
            return null
        }
        if (packageInfo == null) return null
        return packageInfo.signatures
    }

    /**
     * Ignores context and returns the same value getMetaData falls back to.
     */
    fun getChannel(context: Context): String {
        return "wab_admin"
    }


    /**
     * Returns null when the package cannot be looked up or has no signatures. Otherwise it returns
     * the MD5 hex of the first signature's bytes and ignores any later ones.
     */
    fun getSignatureMd5(context: Context, packageName: String?): String? {
        val signatures = getPackageSignatures(context, packageName)
        if (signatures.isNullOrEmpty()) return null
        return md5Hex(signatures[0].toByteArray())
    }



    fun getVersionCode(context: Context): Int {
        return try {
            val packageManager: PackageManager = context.packageManager
            val packageInfo: PackageInfo = packageManager.getPackageInfo(context.packageName, 0)
            // versionCode is the deprecated int form; -1 tells the caller the lookup failed.
            packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            -1
        }
    }

    /**
     * Has no catch, so a failed lookup throws to the caller. A null versionName fails the non-null
     * assertion.
     */
    fun getVersionName(context: Context): String {
        val packageManager: PackageManager = context.packageManager
        val packageInfo: PackageInfo = packageManager.getPackageInfo(context.packageName, 0)
        return packageInfo.versionName!!
    }


    /**
     * Any exception leaves the result false, including the one the non-null assertion throws for a
     * null packageName.
     */
    fun isPackageInstalled(context: Context, packageName: String?): Boolean {
        var isPackageInstalled = false
        try {
            isPackageInstalled =
                context.packageManager.getPackageInfo(packageName!!, 0) != null
        } catch (ignored: Exception) {
        }
        return isPackageInstalled
    }


}
