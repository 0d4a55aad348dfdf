/*
 * Keeps the current user's record in SettingsStore, mirrored in a LiveData seeded from it, and
 * builds signed API requests as flows of ApiResult for account, VIP and system config data. Each
 * refresh function waits for the first non-Loading result. On success it copies only its own
 * fields into the stored user, writes the store, then posts to observers. The simple getters read
 * SettingsStore directly rather than the LiveData.
 */
package com.galnovo.anytospoofer.repository

import androidx.lifecycle.MutableLiveData
import com.galnovo.anytospoofer.net.base.BodyMap
import com.galnovo.anytospoofer.net.base.ApiResult
import com.galnovo.anytospoofer.net.base.onSuccess
import com.galnovo.anytospoofer.net.base.requestAsFlow
import com.galnovo.anytospoofer.net.bean.SystemConfigBean
import com.galnovo.anytospoofer.net.bean.decrypt
import com.galnovo.anytospoofer.net.bean.user.AccessBean
import com.galnovo.anytospoofer.net.bean.user.UserInfo
import com.galnovo.anytospoofer.net.bean.user.UserVipBean
import com.galnovo.anytospoofer.util.SettingsStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import network.RetrofitManager

object UserRepository {
    private val userInfo = MutableLiveData<UserInfo>(SettingsStore.userInfo)

    fun getUserInfo() = userInfo

    fun getUid(): String {
        return SettingsStore.userInfo.uid
    }

    fun isFreeUser(): Boolean {
        // Only type 0 counts as free; any other value returns false.
        return SettingsStore.userInfo.type == 0
    }

    fun isVip(): Boolean {
        // Only is_vip equal to 1 counts as VIP.
        return SettingsStore.userInfo.is_vip == 1
    }

    fun isLoggedIn(): Boolean {
        return getUid().isNotEmpty()
    }

    suspend fun refreshUserBaseInfo(): ApiResult<AccessBean> {
        // The first result after Loading is used; other fields of the stored user are kept by
        // copy().
        val result = getUserBaseInfo().first { it !is ApiResult.Loading }
        if (result is ApiResult.Success) {
            val newUserInfo = SettingsStore.userInfo.copy(
                uid = result.data.uid,
                status = result.data.status,
                token = result.data.token,
                user_type = result.data.user_type,
                create_time = result.data.create_time,
                expire_time = result.data.expire_time
            )
            // The store is written before posting, so getUid and isVip see the new values before
            // observers run.
            SettingsStore.userInfo = newUserInfo
            // postValue can be called off the main thread; several quick posts may reach observers
            // as only the last value.
            userInfo.postValue(newUserInfo)
        }
        return result
    }

    suspend fun refreshUserVipInfo(): ApiResult<UserVipBean> {
        // If the flow ends having emitted only Loading, first throws NoSuchElementException;
        // non-Success results are returned with the store unchanged.
        val result = getUserVipInfo().first { it !is ApiResult.Loading }
        if (result is ApiResult.Success) {
            val newUserInfo = SettingsStore.userInfo.copy(
                is_vip = result.data.is_vip,
                type = result.data.type,
                end_time = result.data.end_time,
                system_time = result.data.system_time
            )
            SettingsStore.userInfo = newUserInfo
            userInfo.postValue(newUserInfo)
        }
        return result
    }

    fun collectUserBaseInfo(appScope: CoroutineScope) {
        // The Job from launchIn is dropped and the result isn't stored, so this only runs the
        // request in appScope.
        getUserBaseInfo().launchIn(appScope)
    }

    fun getSystemConfig(): Flow<ApiResult<SystemConfigBean>> {
        val bodyMap = BodyMap()
        // Each call builds its own signed body.
        bodyMap.putSign()
        // A config that decrypts is stored as it is collected; one that doesn't keeps the stored one.
        return requestAsFlow { RetrofitManager.apiService.getSystemConfig(bodyMap) }
            .onSuccess { bean -> bean.decrypt()?.let { SettingsStore.systemConfig = it } }
    }

    fun getUserBaseInfo(): Flow<ApiResult<AccessBean>> {
        val bodyMap = BodyMap()
        bodyMap.putSign()
        return requestAsFlow { RetrofitManager.apiService.getUserBaseInfo(bodyMap) }
    }

    fun getUserVipInfo(): Flow<ApiResult<UserVipBean>> {
        val bodyMap = BodyMap()
        bodyMap.putSign()
        return requestAsFlow { RetrofitManager.apiService.getUserVipInfo(bodyMap) }
    }
}
