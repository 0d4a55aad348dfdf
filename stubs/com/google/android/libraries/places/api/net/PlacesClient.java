// Stand-in for the Places SDK (not served): searches the place list shipped in stubs/places.csv
// (id,name,address,lat,lng; read from the class path) through real Tasks, matching the query
// case-insensitively in the name or the address, at most 5 hits.
package com.google.android.libraries.places.api.net;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Answers both calls from the shipped place list, which is loaded once and then kept in a static
 * field. Each returned Task is therefore already complete, whereas the real client completes its
 * tasks later, after a network call.
 */
public final class PlacesClient {
  private static final int MAX_PREDICTIONS = 5;
  private static List<String[]> places;

  public PlacesClient() {}

  public Task<FindAutocompletePredictionsResponse> findAutocompletePredictions(
      FindAutocompletePredictionsRequest request) {
    TaskCompletionSource<FindAutocompletePredictionsResponse> source = new TaskCompletionSource<>();
    try {
      String query = request.getQuery().trim().toLowerCase(Locale.ROOT);
      List<AutocompletePrediction> hits = new ArrayList<>();
      for (String[] p : places()) {
        if (hits.size() == MAX_PREDICTIONS || query.isEmpty()) break;
        if (p[1].toLowerCase(Locale.ROOT).contains(query)
            || p[2].toLowerCase(Locale.ROOT).contains(query)) {
          hits.add(new AutocompletePrediction(p[0], p[1], p[2]));
        }
      }
      source.setResult(new FindAutocompletePredictionsResponse(hits));
    } catch (IOException e) {
      source.setException(e);
    }
    return source.getTask();
  }

  public Task<FetchPlaceResponse> fetchPlace(FetchPlaceRequest request) {
    TaskCompletionSource<FetchPlaceResponse> source = new TaskCompletionSource<>();
    try {
      String[] found = null;
      for (String[] p : places()) {
        if (p[0].equals(request.getPlaceId())) found = p;
      }
      if (found == null) {
        // An unknown id fails the task with IllegalArgumentException, where the real SDK fails it
        // with an ApiException.
        source.setException(new IllegalArgumentException("NOT_FOUND: " + request.getPlaceId()));
      } else {
        LatLng latLng =
            request.getPlaceFields().contains(Place.Field.LAT_LNG)
                ? new LatLng(Double.parseDouble(found[3]), Double.parseDouble(found[4]))
                : null;
        source.setResult(new FetchPlaceResponse(new Place(latLng)));
      }
    } catch (IOException e) {
      source.setException(e);
    }
    return source.getTask();
  }

  /** Rows of id, name, address, lat, lng; the address is all between name and lat. */
  private static synchronized List<String[]> places() throws IOException {
    if (places != null) return places;
    InputStream in = PlacesClient.class.getResourceAsStream("/places.csv");
    if (in == null) throw new IOException("places.csv is not on the class path");
    List<String[]> rows = new ArrayList<>();
    try (BufferedReader reader =
        new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
      reader.readLine();
      for (String line; (line = reader.readLine()) != null; ) {
        if (line.trim().isEmpty()) continue;
        String[] f = line.split(",");
        String address = String.join(",", Arrays.copyOfRange(f, 2, f.length - 2)).trim();
        rows.add(new String[] {f[0], f[1], address, f[f.length - 2], f[f.length - 1]});
      }
    }
    places = rows;
    return rows;
  }
}
