// Stand-in for Google's native ad template view (com.google.android.ads.nativetemplates, published
// on no registry): a plain FrameLayout that shows the native ad's headline and a call-to-action
// button with the id btn_cta.
package com.google.android.ads.nativetemplates;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.widget.AppCompatButton;
import com.galnovo.anytospoofer.R;
import com.google.android.gms.ads.nativead.NativeAd;

public class TemplateView extends FrameLayout {
  private final TextView headline;
  private final AppCompatButton callToAction;

  public TemplateView(Context context, AttributeSet attrs) {
    super(context, attrs);
    LinearLayout column = new LinearLayout(context);
    column.setOrientation(LinearLayout.VERTICAL);
    headline = new TextView(context);
    callToAction = new AppCompatButton(context);
    callToAction.setId(R.id.btn_cta);
    column.addView(headline);
    column.addView(callToAction);
    addView(column);
  }

  public void setNativeAd(NativeAd nativeAd) {
    headline.setText(nativeAd.getHeadline());
    callToAction.setText(nativeAd.getCallToAction());
    nativeAd.recordImpression(null);
  }
}
