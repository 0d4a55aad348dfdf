package network

import com.galnovo.anytospoofer.net.base.BaseJson
import com.galnovo.anytospoofer.net.base.BodyMap
import com.galnovo.anytospoofer.net.bean.FreeUseBean
import com.galnovo.anytospoofer.net.bean.ResultList
import com.galnovo.anytospoofer.net.bean.RewardAdStatus
import com.galnovo.anytospoofer.net.bean.SystemConfigBean
import com.galnovo.anytospoofer.net.bean.pay.GooglePayBean
import com.galnovo.anytospoofer.net.bean.pay.VipPackageOriginal
import com.galnovo.anytospoofer.net.bean.user.AccessBean
import com.galnovo.anytospoofer.net.bean.user.UserVipBean
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import java.util.concurrent.TimeUnit

/**
 * The app's backend. Each call posts its signed BodyMap as a form and reads a BaseJson answer.
 * The free-trial and reward-ad calls share one path each; the body's "type" tells a check (1)
 * from a consume (2).
 */
interface ApiService {
    @FormUrlEncoded
    @POST("system/config")
    suspend fun getSystemConfig(@FieldMap body: BodyMap): BaseJson<SystemConfigBean>

    @FormUrlEncoded
    @POST("user/base")
    suspend fun getUserBaseInfo(@FieldMap body: BodyMap): BaseJson<AccessBean>

    @FormUrlEncoded
    @POST("user/vip")
    suspend fun getUserVipInfo(@FieldMap body: BodyMap): BaseJson<UserVipBean>

    @FormUrlEncoded
    @POST("vip/package")
    suspend fun getVipPackage(@FieldMap body: BodyMap): BaseJson<ResultList<VipPackageOriginal>>

    @FormUrlEncoded
    @POST("pay/google")
    suspend fun handlePurchase(@FieldMap body: BodyMap): BaseJson<GooglePayBean>

    @FormUrlEncoded
    @POST("user/free_trial")
    suspend fun enableFreeTrial(@FieldMap body: BodyMap): BaseJson<FreeUseBean>

    @FormUrlEncoded
    @POST("user/free_trial")
    suspend fun consumeFreeTrial(@FieldMap body: BodyMap): BaseJson<FreeUseBean>

    @FormUrlEncoded
    @POST("user/reward_ad")
    suspend fun checkRewardAdUnlock(@FieldMap body: BodyMap): BaseJson<RewardAdStatus>

    @FormUrlEncoded
    @POST("user/reward_ad")
    suspend fun consumeRewardAdUnlock(@FieldMap body: BodyMap): BaseJson<RewardAdStatus>
}

object RetrofitManager {
    /** The system property that holds the backend's base URL (ending in "/"). */
    const val BASE_URL_PROPERTY = "backend.url"
    private const val DEFAULT_BASE_URL = "http://localhost:8080/"

    private var service: ApiService? = null
    private var serviceUrl = ""

    /**
     * Built for the base URL the setting holds now, and built again when the setting changes.
     */
    val apiService: ApiService
        @Synchronized get() {
            val url = System.getProperty(BASE_URL_PROPERTY) ?: DEFAULT_BASE_URL
            if (service == null || url != serviceUrl) {
                val client = OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(15, TimeUnit.SECONDS)
                    .build()
                service = Retrofit.Builder()
                    .baseUrl(url)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(ApiService::class.java)
                serviceUrl = url
            }
            return service!!
        }
}
