package com.sb.racingtree_free.android;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class Prefs extends PreferenceActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The settings are stored as strings in the default shared preferences that
		// MainActivity.setTimers reads.
		addPreferencesFromResource(R.xml.prefs);
	}
}
