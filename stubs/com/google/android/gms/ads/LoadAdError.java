// Stand-in for Google Mobile Ads' LoadAdError (play-services-ads is not served).
package com.google.android.gms.ads;

public final class LoadAdError extends AdError {
  private final ResponseInfo responseInfo;

  public LoadAdError(int code, String message, String domain, ResponseInfo responseInfo) {
    super(code, message, domain);
    this.responseInfo = responseInfo;
  }

  public ResponseInfo getResponseInfo() {
    return responseInfo;
  }
}
