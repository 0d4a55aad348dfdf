/*
 * Holds one offer's display and countdown data, which Gson fills from the JSON keys named in
 * @SerializedName. subscriptionOfferDetail has no such annotation, defaults to null and holds a
 * Google Play Billing offer object. The class is Parcelable: writeToParcel writes all twelve
 * properties in declaration order, and CREATOR.createFromParcel reads them back positionally in
 * that exact order, so adding or reordering a field needs the same change in both places.
 */
package com.galnovo.anytospoofer.net.bean.pay

import android.os.Parcel
import android.os.Parcelable

import com.android.billingclient.api.ProductDetails
import com.google.gson.annotations.SerializedName

import androidx.annotation.Keep

@Keep
data class OfferDetail(
    @SerializedName("offer_id")
    val offerId: String = "",
    @SerializedName("offer_value")
    val offerCondition: Int,
    @SerializedName("title")
    val mainText: String = "",
    @SerializedName("subtitle")
    val bottomText: String = "",
    @SerializedName("corner_title")
    val cornerText: String = "",
    @SerializedName("vip_sub")
    var subBtnText: String = "",
    @SerializedName("hours")
    var countDownHour: Long = 0,
    @SerializedName("minutes")
    var countDownMinute: Long = 0,
    @SerializedName("seconds")
    var countDownSecond: Long = 0,
    @SerializedName("conversion_type")
    var conversionType: Int = 0,
    @SerializedName("conversion_price")
    var conversionText: String = "",
    var subscriptionOfferDetail: ProductDetails.SubscriptionOfferDetails? = null
) : Parcelable {

    /**
     * Returns 0 because no field is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(offerId)
        parcel.writeInt(offerCondition)
        parcel.writeString(mainText)
        parcel.writeString(bottomText)
        parcel.writeString(cornerText)
        parcel.writeString(subBtnText)
        parcel.writeLong(countDownHour)
        parcel.writeLong(countDownMinute)
        parcel.writeLong(countDownSecond)
        parcel.writeInt(conversionType)
        parcel.writeString(conversionText)
        // writeValue tags the value with its type so readValue can restore it, including null,
        // using this class's class loader.
        parcel.writeValue(subscriptionOfferDetail)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<OfferDetail> = object : Parcelable.Creator<OfferDetail> {
            override fun createFromParcel(parcel: Parcel): OfferDetail {
                // Arguments are positional and follow writeToParcel's order; each readString()!!
                // relies on a non-null String having been written, which the non-null property
                // types ensure.
                return OfferDetail(
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readLong(),
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readValue(OfferDetail::class.java.classLoader) as ProductDetails.SubscriptionOfferDetails?)
            }

            override fun newArray(size: Int): Array<OfferDetail?> {
                return arrayOfNulls(size)
            }

        }

    }

}
