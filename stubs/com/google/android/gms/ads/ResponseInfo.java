// Stand-in for Google Mobile Ads' ResponseInfo (play-services-ads is not served).
package com.google.android.gms.ads;

import java.util.List;

public final class ResponseInfo {
  private final AdapterResponseInfo loaded;
  private final List<AdapterResponseInfo> responses;

  public ResponseInfo(AdapterResponseInfo loaded, List<AdapterResponseInfo> responses) {
    this.loaded = loaded;
    this.responses = responses;
  }

  public AdapterResponseInfo getLoadedAdapterResponseInfo() {
    return loaded;
  }

  public List<AdapterResponseInfo> getAdapterResponses() {
    return responses;
  }

  /**
   * The real class prints JSON with more entries than the adapter responses.
   */
  @Override
  public String toString() {
    return "{ Adapter Responses: " + responses + " }";
  }
}
