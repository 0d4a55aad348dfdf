package com.galnovo.anytospoofer.net.bean.pay

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VipPackageOriginal(
    @SerializedName("is_sel") val isSel:Int=0,
    @SerializedName("type") val payType:Int=1,
    @SerializedName("product_id") val productId:String="",
    @SerializedName("base_plan_id") val basePlanId:String="",//订阅id
    @SerializedName("offer_list") val offerList:List<OfferDetail> =listOf(),
    @SerializedName("title") val mainText:String="",//大标题
    @SerializedName("subtitle") val bottomText:String="",//小标题
    @SerializedName("corner_title") val cornerText:String="",//角落titile
    @SerializedName("vip_sub") var subBtnText:String="",//按钮
    @SerializedName("hours") var countDownHour:Long=0,
    @SerializedName("minutes") var countDownMinute:Long=0,
    @SerializedName("seconds") var countDownSecond:Long=0,
    @SerializedName("conversion_type") var conversionType:Int=1,
    @SerializedName("conversion_price") var conversionText:String="",
):Parcelable{
    override fun describeContents(): Int {
        return 0
    }

    /**
     * This field order is the parcel format. createFromParcel must read the same types in the same
     * order, or every later field is misread.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(isSel)
        dest.writeInt(payType)
        dest.writeString(productId)
        dest.writeString(basePlanId)
        // The list is written as a count followed by each OfferDetail's own fields, so the reader
        // knows how many entries to read back.
        dest.writeInt(offerList.size)
        offerList.forEach {
            it.writeToParcel(dest,flags)
        }
        dest.writeString(mainText)
        dest.writeString(bottomText)
        dest.writeString(cornerText)
        dest.writeString(subBtnText)
        dest.writeLong(countDownHour)
        dest.writeLong(countDownMinute)
        dest.writeLong(countDownSecond)
        dest.writeInt(conversionType)
        dest.writeString(conversionText)
    }

    companion object CREATOR : Parcelable.Creator<VipPackageOriginal> {
        override fun createFromParcel(parcel: Parcel): VipPackageOriginal {
            val isSel=parcel.readInt()
            val payType=parcel.readInt()
            // Every String property is non-null, so writeToParcel never writes null here. The !!
            // throws only if a parcel from elsewhere holds null.
            val productId=parcel.readString()!!
            val basePlanId=parcel.readString()!!
            val offerCount=parcel.readInt()
            // Presized to the written count. A count of zero gives an empty list.
            val offerList=ArrayList<OfferDetail>(offerCount).apply {
                repeat(offerCount){
                    add(OfferDetail.CREATOR.createFromParcel(parcel))
                }
            }
            val mainTxt=parcel.readString()!!
            val bottomTxt=parcel.readString()!!
            val cornerTxt=parcel.readString()!!
            val subBtnText=parcel.readString()!!
            val hours=parcel.readLong()
            val minutes=parcel.readLong()
            val seconds=parcel.readLong()
            val conversionType=parcel.readInt()
            val conversionText=parcel.readString()!!
            // Named arguments let the constructor order differ from the parcel order. For example,
            // subBtnText is passed after seconds.
            return VipPackageOriginal(
                isSel=isSel,
                payType=payType,
                productId=productId,
                basePlanId=basePlanId,
                offerList=offerList,
                mainText=mainTxt,
                bottomText=bottomTxt,
                cornerText=cornerTxt,
                countDownHour = hours,
                countDownMinute = minutes,
                countDownSecond = seconds,
                subBtnText=subBtnText,
                conversionType=conversionType,
                conversionText=conversionText
            )
        }

        override fun newArray(size: Int): Array<VipPackageOriginal?> {
            return arrayOfNulls(size)
        }
    }

}
