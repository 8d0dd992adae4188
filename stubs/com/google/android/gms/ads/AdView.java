// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: no ad server is called.
// A loaded banner is a plain placeholder of the ad's size with the word "Ad".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
	private AdSize adSize = AdSize.BANNER;

	public AdView(Context context) {
		super(context);
	}

	public void setAdSize(AdSize adSize) {
		this.adSize = adSize;
	}

	public void setAdUnitId(String adUnitId) {
		// No ad server: the unit id goes nowhere.
	}

	public void destroy() {
		// No ad server: nothing is held.
	}

	public void loadAd(AdRequest request) {
		// As with a real load, the answer comes later on the main thread.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				float dp = getResources().getDisplayMetrics().density;
				setMinWidth((int) (adSize.width * dp));
				setMinHeight((int) (adSize.height * dp));
				setGravity(Gravity.CENTER);
				setBackgroundColor(Color.rgb(0xFF, 0xE0, 0x82));
				setTextColor(Color.BLACK);
				setText("Ad");
			}
		});
	}
}
