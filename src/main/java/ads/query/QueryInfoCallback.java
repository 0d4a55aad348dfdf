package ads.query;

import com.google.android.gms.ads.query.QueryInfo;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

public class QueryInfoCallback extends QueryInfoGenerationCallback {

    public String adUnitId;
    public xk.a_2 listener;

    public QueryInfoCallback(String adUnitId, xk.a_2 listener) {
        this.adUnitId = adUnitId;
        this.listener = listener;
    }

    @Override
    public void onFailure(String error)
    {
        // The error text is forwarded unchanged.
        listener.onFailure(error);
    }

    /**
     * Forwards the generated query to the listener.
     *
     * @param queryInfo - the successful object returned from the AdMob query.
     */
    @Override
    public void onSuccess(QueryInfo queryInfo)
    {
        // The stored adUnitId goes first, followed by the query string and the full QueryInfo.
        listener.a(adUnitId, queryInfo.getQuery(), queryInfo);
    }
}
