// Stand-in for the Places SDK (not served): one search hit: the place's name and address.
package com.google.android.libraries.places.api.model;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.CharacterStyle;

/**
 * A search hit whose text getters span the whole string with the match style, where the real SDK
 * marks only the parts that matched the query.
 */
public final class AutocompletePrediction {
  private final String placeId;
  private final String primaryText;
  private final String secondaryText;

  public AutocompletePrediction(String placeId, String primaryText, String secondaryText) {
    this.placeId = placeId;
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public String getPlaceId() {
    return placeId;
  }

  public SpannableString getPrimaryText(CharacterStyle matchStyle) {
    return styled(primaryText, matchStyle);
  }

  public SpannableString getSecondaryText(CharacterStyle matchStyle) {
    return styled(secondaryText, matchStyle);
  }

  private static SpannableString styled(String text, CharacterStyle style) {
    SpannableString s = new SpannableString(text);
    if (style != null) {
      s.setSpan(CharacterStyle.wrap(style), 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
    return s;
  }
}
