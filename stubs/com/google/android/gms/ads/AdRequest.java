// Stand-in for the Google Mobile Ads SDK, which no reachable registry serves: no ad server is called.
package com.google.android.gms.ads;

public final class AdRequest {
	public static final class Builder {
		public AdRequest build() {
			return new AdRequest();
		}
	}
}
