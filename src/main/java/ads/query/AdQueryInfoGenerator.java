/*
 * Asks the Mobile Ads SDK to generate a query signal for an ad format. The method d derives a
 * format string with the inherited f and passes it to e. The method e then takes an AdRequest from
 * the injected factory, wraps both listeners in a d_2 inside a QueryInfoCallback, and starts
 * QueryInfo.generate with the mapped AdFormat. The result arrives later through that callback, not
 * as a return value.
 */
package ads.query;

import android.content.Context;

import com.google.android.gms.ads.AdFormat;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.query.QueryInfo;
import com.unity3d.scar.adapter.common.scarads.UnityAdFormat;

import xk.c_2;
import xk.d_2;
import xk.e_2;
import xk.f_2;

public class AdQueryInfoGenerator extends e_2 implements c_2
{
    public dl.a_2 requestFactory;

    public AdQueryInfoGenerator(dl.a_2 requestFactory)
    {
        super(0);
        this.requestFactory = requestFactory;
    }

    @Override
    public void d(Context context, UnityAdFormat unityAdFormat, com.unity3d.scar.adapter.common.a_2 scarAdListener, f_2 queryInfoListener)
    {
        e(context, f(unityAdFormat), unityAdFormat, scarAdListener, queryInfoListener);
    }

    @Override
    public void e(Context context, String adFormat, UnityAdFormat unityAdFormat, com.unity3d.scar.adapter.common.a_2 scarAdListener, f_2 queryInfoListener)
    {
        AdRequest adRequest = requestFactory.a();

        // The adFormat string fills QueryInfoCallback's adUnitId, so on success it reaches the
        // listener together with the query string.
        QueryInfoCallback callback = new QueryInfoCallback(adFormat,
                new d_2<>(scarAdListener, null, queryInfoListener)
        );

        QueryInfo.generate(context, toAdFormat(unityAdFormat), adRequest, callback);
    }

    public AdFormat toAdFormat(UnityAdFormat unityAdFormat)
    {
        // Only BANNER and REWARDED get their own formats, and every other value falls back to
        // INTERSTITIAL; a null argument throws NullPointerException from the enum switch.
        switch (unityAdFormat)
        {
            case BANNER: return AdFormat.BANNER;
            case REWARDED: return AdFormat.REWARDED;
            default: return AdFormat.INTERSTITIAL;

        }
    }
}
