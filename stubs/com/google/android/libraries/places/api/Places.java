// Stand-in for the Places SDK (not served): initialize and createClient; the client searches the
// place list shipped in stubs/places.csv. No key is needed here, so the client works without
// initialize.
package com.google.android.libraries.places.api;

import android.content.Context;
import com.google.android.libraries.places.api.net.PlacesClient;

public final class Places {
  private Places() {}

  public static void initialize(Context context, String apiKey) {}

  public static PlacesClient createClient(Context context) {
    return new PlacesClient();
  }
}
