// Stand-in for the Places SDK (not served): a search query.
package com.google.android.libraries.places.api.net;

import com.google.android.libraries.places.api.model.AutocompleteSessionToken;

public final class FindAutocompletePredictionsRequest {
  private final String query;

  private FindAutocompletePredictionsRequest(String query) {
    this.query = query;
  }

  public static Builder builder() {
    return new Builder();
  }

  public String getQuery() {
    return query;
  }

  public static final class Builder {
    private String query = "";

    /** The list here is searched locally, so the session is not kept. */
    public Builder setSessionToken(AutocompleteSessionToken token) {
      return this;
    }

    public Builder setQuery(String query) {
      this.query = query;
      return this;
    }

    public FindAutocompletePredictionsRequest build() {
      return new FindAutocompletePredictionsRequest(query);
    }
  }
}
