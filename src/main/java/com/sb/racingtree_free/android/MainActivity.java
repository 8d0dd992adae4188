/*
 * Simulates a drag-racing start tree and measures the user's reaction time. The Stage button steps
 * mStage through prestage, stage and clear. Staging schedules mUpdateTree on mLightHandler, which
 * walks the yellow lights to green and records mStartTime. The Go button schedules mVehicleGo on
 * mVehicleHandler after the vehicle and delay-box delays; if it fires before green the tree turns
 * red, otherwise it records mStopTime and setReactionTime shows the difference. setTimers reloads
 * delays, race type and launch mode from shared preferences on every start, restart and resume,
 * and decides whether onStart shows the starting dialog, while an interstitial ad is reloaded on a
 * timer and shown on a clearing press.
 */
package com.sb.racingtree_free.android;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Html;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Random;

public class MainActivity extends Activity {

	/**
	 * mUpdateTree acts only on STAGE2 and the three yellows; STAGE0, STAGE1, GREEN and OVER match
	 * no case, so a run in those states changes nothing.
	 */
	enum RaceStatus {
		STAGE0, STAGE1, STAGE2, 
		YELLOW1, YELLOW2, YELLOW3, GREEN, OVER
	}
	
	/**
	 * PRE_STAGE until the second Stage press, STAGED while a launch can be timed, RELEASED once
	 * mVehicleGo has run, which blocks further launches until the race is cleared and staged
	 * again.
	 */
	enum VehicleStatus {
		PRE_STAGE, STAGED, RELEASED
	}
	
	Button bStage, bGo;
	TextView tvRT, tvRaceType, tvVehicleTimer, tvDelayTimer, tvUseTransBrake, tvOpenPrefs;
	RaceStatus mRaceStatus;
	VehicleStatus mVehicleStatus;
	ImageView iTree;
	SharedPreferences prefs;
	Random mTreeStartDelay;
	
	private AdView adView;

	private Handler adHandler = new Handler();
	private InterstitialAd interstitial;
	boolean interstitialReady = false;
	private Runnable newAd;
	/**
	 * Milliseconds before the interstitial is requested again after it closes or fails to load;
	 * 240000 ms is four minutes.
	 */
	private long INTERSTITIAL_AD_TIMER = 240000;
	/**
	 * Minimum gap between starting dialogs, two hours in milliseconds, compared in setTimers with
	 * the time saved under appLastStartPopup.
	 */
	long STARTING_POPUP_TIMER = 2 * 60 * 60 * 1000;
	
    /**
     * With no required integer digit, 0.45 seconds is shown as .450.
     */
    NumberFormat df = new DecimalFormat("#.000");

	boolean displayStartingPopup = false;

	/**
	 * Milliseconds, filled by setTimers from preference values given in seconds.
	 */
	long VEHICLE_DELAY = 0;
	long DELAYBOX_DELAY = 0;
	long LIGHT_TIMER = 0;
	boolean PRO_RACE = false;
	boolean USE_TRANS_BRAKE = true;

	long mStartTime, mStopTime;
	/**
	 * Count of Stage presses, cycling 1, 2, 0: 0 cleared, 1 prestaged, 2 staged.
	 */
	int mStage = 0;
	/**
	 * Set at green and cleared on reset; mVehicleGo uses it to tell a false start from a timed
	 * launch.
	 */
	boolean mTimerStarted = false;
	private Handler mLightHandler = new Handler();

	private Handler mVehicleHandler = new Handler();

	/**
	 * Runs when the launch delay after a Go touch expires; the STAGED check ignores launches
	 * before staging and repeated launches after release.
	 */
	private Runnable mVehicleGo = new Runnable() {
		public void run() {
			try {
				if (mVehicleStatus == VehicleStatus.STAGED) {
					
					// Vehicle Released false start
					if (mTimerStarted == false) {
						// Turn off timer
						mLightHandler.removeCallbacks(mUpdateTree);
						
						// Set status so that light timer cannot turn on
						mRaceStatus = RaceStatus.OVER;
					
						iTree.setImageResource(R.drawable.treered);
						
					}
					// Vehicle released after green
					else {
						// Example: green at 10000 ms, Go released at 10100 with the default 300 ms
						// vehicle delay and 0 ms box delay, so this runs at 10400 and the reaction
						// time is .400.
						mStopTime = System.currentTimeMillis();
						setReactionTime();
						iTree.setImageResource(R.drawable.treegreennovehicle);
					}
					
					mVehicleStatus = VehicleStatus.RELEASED;
					// The next Stage press moves mStage from 2 to 0, which clears the race.
					bStage.setText("Reset");
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Moves the tree one light per run and reposts itself LIGHT_TIMER later until green; removing
	 * pending callbacks before each post keeps at most one queued. Sport goes yellow1, yellow2,
	 * yellow3, green, while pro jumps from stage to yellow3, so with 500 ms a sport green comes
	 * 1500 ms after the first yellow and a pro green 500 ms after it.
	 */
	private Runnable mUpdateTree = new Runnable() {
		public void run() {
			switch (mRaceStatus) {
			case YELLOW3:
				mRaceStatus = RaceStatus.GREEN;
				iTree.setImageResource(R.drawable.treegreenwithvehicle);
				// Start of the reaction-time interval; nothing is reposted, so the tree stays
				// green until a launch or a clear.
				mStartTime = System.currentTimeMillis();
				mTimerStarted = true;
				mLightHandler.removeCallbacks(mUpdateTree);
				break;
			case YELLOW2:
				mRaceStatus = RaceStatus.YELLOW3;
				iTree.setImageResource(R.drawable.treeyellow3);
				mLightHandler.removeCallbacks(mUpdateTree);
				mLightHandler.postDelayed(mUpdateTree, LIGHT_TIMER);
				break;
			case YELLOW1:
				mRaceStatus = RaceStatus.YELLOW2;
				iTree.setImageResource(R.drawable.treeyellow2);
				mLightHandler.removeCallbacks(mUpdateTree);
				mLightHandler.postDelayed(mUpdateTree, LIGHT_TIMER);
				break;
			case STAGE2:
				
				// Turn on first tree light
				if (PRO_RACE) {
					mRaceStatus = RaceStatus.YELLOW3;
					iTree.setImageResource(R.drawable.treeyellow3);
				} else {
					mRaceStatus = RaceStatus.YELLOW1;
					iTree.setImageResource(R.drawable.treeyellow1);
				}
				
				mLightHandler.removeCallbacks(mUpdateTree);
				mLightHandler.postDelayed(mUpdateTree, LIGHT_TIMER);
				break;
			}
		}
	};
	

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);

        // Initialize variables
        mRaceStatus = RaceStatus.STAGE0;       
        mVehicleStatus = VehicleStatus.PRE_STAGE;
        bStage = findViewById(R.id.buttonStage);
        bGo = findViewById(R.id.buttonGo);
        tvRT = findViewById(R.id.textRT);
        tvRaceType = findViewById(R.id.textRaceType);
        tvVehicleTimer = findViewById(R.id.textVehicleTimer);
        tvDelayTimer = findViewById(R.id.textDelayTimer);
        tvUseTransBrake = findViewById(R.id.textUseTransBrake);
        tvOpenPrefs = findViewById(R.id.textOpenPrefs);
        iTree = findViewById(R.id.imgTree);

        tvOpenPrefs.setText(Html.fromHtml("<u>Settings Menu</u>"));

        mTreeStartDelay = new Random();
        
        adView = new AdView(this);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId("YOUR_BANNER_AD_UNIT_ID");
        
        LinearLayout layout = findViewById(R.id.layoutAds);
        layout.setGravity(Gravity.CENTER);
        layout.addView(adView);
        
        // Initiate a generic request to load it with an ad
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        
        
        interstitial = new InterstitialAd(this);
        interstitial.setAdUnitId("YOUR_INTERSTITIAL_AD_UNIT_ID");
        // Create ad listener
        interstitial.setAdListener(new AdListener() { 
			@Override
			public void onAdClosed() {
				super.onAdClosed();                        
				adHandler.removeCallbacks(newAd);
				// The next interstitial is requested INTERSTITIAL_AD_TIMER later instead of at
				// once.
				adHandler.postDelayed(newAd, INTERSTITIAL_AD_TIMER);
				
			}
			@Override
			public void onAdFailedToLoad(int errorCode) {
				super.onAdFailedToLoad(errorCode);
				interstitialReady = false;
				adHandler.removeCallbacks(newAd);
				adHandler.postDelayed(newAd, INTERSTITIAL_AD_TIMER);
			}
			@Override
			public void onAdLeftApplication() {
				super.onAdLeftApplication();
			} 
			@Override
			public void onAdOpened() {
				super.onAdOpened(); 
			} 
			@Override 
			public void onAdLoaded() {
				super.onAdLoaded();
				// This is the only place the ready flag is set, so the Stage button calls show()
				// only after a load has succeeded.
				interstitialReady = true;
			} 
			
		});
        loadAd();
		
		// Posted by adHandler; the load goes through runOnUiThread so the request is made on the
		// UI thread.
		newAd = new Runnable() {
			public void run() {
				MainActivity.this.runOnUiThread(new Runnable() {
					public void run() {
						loadAd();
					}
				});
			}
		};
       
        // Set button listeners
        bStage.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				try {
					// Staging happens on touch-down, so each press advances mStage once.
					if (event.getAction() == MotionEvent.ACTION_DOWN) {
						stageVehicle();
					}
					
					if (event.getAction() == MotionEvent.ACTION_UP) {
						// mStage is 0 here only when this press has just cleared the race, so the
						// interstitial appears between races.
						if (mStage == 0 && interstitialReady == true){
							interstitialReady = false;
							interstitial.show();
						}
					}
					
				} catch (Exception e) {
					e.printStackTrace();
				}				
				// Returning false leaves the event unconsumed, so the button still handles it
				// normally.
				return false;
			}
        });

        bGo.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				// With the trans brake the user holds Go and launches by releasing; without it the
				// press itself launches. Reposting replaces any pending launch, so with 300 ms
				// vehicle and 200 ms box delay the vehicle leaves 500 ms after the last qualifying
				// touch.
				if ((event.getAction() == MotionEvent.ACTION_UP && USE_TRANS_BRAKE) || 
					(event.getAction() == MotionEvent.ACTION_DOWN && !USE_TRANS_BRAKE)){
					mVehicleHandler.removeCallbacks(mVehicleGo);
					mVehicleHandler.postDelayed(mVehicleGo, VEHICLE_DELAY + DELAYBOX_DELAY);
				}
					
				return false;
			}
        });      
    }

	private void loadAd() {
		AdRequest adRequest = new AdRequest.Builder().build();
		interstitial.loadAd(adRequest);		
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Settings edited in Prefs take effect when this activity comes back.
		setTimers();
	}

	@Override
	protected void onResume() {
		super.onResume();
		setTimers();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Must run before the check below, because setTimers is what sets displayStartingPopup.
		setTimers();
		
		if (displayStartingPopup) {
			
			try {
				// Saving the current time restarts the two-hour gap counted in setTimers.
				String pKey = "appLastStartPopup";
				PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
					.edit().putLong(pKey, System.currentTimeMillis()).commit();
				
			} catch (Exception e) {
			
			}
			
			// Cleared before showing, so a later onStart shows the dialog again only if setTimers
			// finds two hours have passed.
			displayStartingPopup = false;
			// custom dialog
			final Dialog dialog = new Dialog(this);
			dialog.setContentView(R.layout.startdialog);
			dialog.setTitle("Drag Racing Tree");
			
			
			Button b01 = dialog.findViewById(R.id.Button01);
			b01.setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						dialog.dismiss();
					}
					return false;
				}
			});
			
			dialog.show();
		}
	}

	@Override
	protected void onDestroy() {
		// Dropping the pending reload keeps newAd from calling loadAd after the activity is gone.
		adHandler.removeCallbacks(newAd);
		adView.destroy();
		super.onDestroy();
	}
	
	
	
	/**
	 * Each press advances one step of the cycle prestage, stage, clear; staging is the only step
	 * that starts the tree.
	 */
	private void stageVehicle() {
		// Set Stage Value
		++mStage;
		
		// Cycle through values
		if (mStage > 2) {
			mStage = 0;
		}

		// Handle next stage
		switch (mStage) {
			case 0: // Clear Stage
				iTree.setImageResource(R.drawable.treeoff);
				// Stops a tree still counting down so no light comes on after the clear.
				mLightHandler.removeCallbacks(mUpdateTree);	
				mTimerStarted = false;
				
				// Set Status
				mRaceStatus = RaceStatus.STAGE0;
				mVehicleStatus = VehicleStatus.PRE_STAGE;
				
				// Set Text
				bStage.setText("Stage");
				tvRT.setText("---");
				break;
			case 1: // Prestage
				iTree.setImageResource(R.drawable.treeprestage);
				
				// Set Status
				mRaceStatus = RaceStatus.STAGE1;
				mVehicleStatus = VehicleStatus.PRE_STAGE;
				break;
			case 2: // Stage
				iTree.setImageResource(R.drawable.treestage);

				mLightHandler.removeCallbacks(mUpdateTree);
				// nextInt(2001) returns 0 to 2000, so the first light comes 1000 to 3000 ms after
				// staging.
				mLightHandler.postDelayed(mUpdateTree, mTreeStartDelay.nextInt(2001)+1000); // Between 1 and 3 seconds
				
				// Set Status
				mRaceStatus = RaceStatus.STAGE2;
				mVehicleStatus = VehicleStatus.STAGED;
				break;
		}
	}

	/**
	 * Divides the millisecond interval by 1000, e.g. 10400 minus 10000 is 400 ms, giving 0.4,
	 * shown as .400.
	 */
	private void setReactionTime() {
		// Get seconds
		double rt = ((double) (mStopTime - mStartTime)/1000);
		
		// Set reaction time text
		tvRT.setText(df.format(rt));
	}
	
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu, menu);
        return true;
    }
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == R.id.menuPrefs) {
			startActivity(new Intent(getApplicationContext(), Prefs.class));
			Log.d("Racing Tree", "MenuPrefs starting Prefs");
		}
		
		// Returns true for any item, including ones other than menuPrefs.
		return true;
	}
	
	public void onTextMenuClicked(View view) {
		startActivity(new Intent(getApplicationContext(), Prefs.class));
		Log.d("Racing Tree", "MenuPrefs starting Prefs");
	}
	
	/**
	 * Reads each setting as a string of seconds and converts it to whole milliseconds; a value
	 * that fails to parse gives 0 for the delays rather than its default, so "0.35" gives 350 ms
	 * and "abc" gives 0.
	 */
	private void setTimers() {
		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		Double doubleBoxDelay;
		try {
			doubleBoxDelay = Double.parseDouble(prefs.getString("boxDelay", "0.0")) * 1000;
		} catch (Exception e) {
			doubleBoxDelay = 0.0;
		}
		
		Double doubleVehicleDelay;
		try {
			doubleVehicleDelay = Double.parseDouble(prefs.getString("vehDelay", "0.3")) * 1000;
		} catch (Exception e) {
			doubleVehicleDelay = 0.0;
		}
		
		Double doubleLightTimer;
		try {
			doubleLightTimer = Double.parseDouble(prefs.getString("treeTimer", "0.5")) * 1000;
		} catch (Exception e) {
			doubleLightTimer = 0.0;
		}
		
		try {
			PRO_RACE = Boolean.parseBoolean(prefs.getString("treeRaceType", "false"));
		} catch (Exception e) {
			PRO_RACE = false;
		}
		
		try {
			USE_TRANS_BRAKE = Boolean.parseBoolean(prefs.getString("vehUseTransBrake", "true"));
		} catch (Exception e) {
			USE_TRANS_BRAKE = true;
		}
		
		long lastAppStartTime;
		try {
			// With no saved time the default is one day ago, which is past the two-hour gap, so
			// the first start shows the dialog.
			lastAppStartTime = prefs.getLong("appLastStartPopup", System.currentTimeMillis() - 86400000);
		} catch (Exception e) {
			lastAppStartTime = System.currentTimeMillis() - 86400000;
		}
		
		// longValue truncates, so fractions of a millisecond are dropped.
		DELAYBOX_DELAY = doubleBoxDelay.longValue();
		VEHICLE_DELAY = doubleVehicleDelay.longValue();
		LIGHT_TIMER = doubleLightTimer.longValue();
		
		// Labels show the settings back in seconds.
		tvVehicleTimer.setText(df.format(doubleVehicleDelay/1000));
		tvDelayTimer.setText(df.format(doubleBoxDelay/1000));
		
		if (PRO_RACE) {
			tvRaceType.setText("Pro " + df.format(doubleLightTimer/1000));
		} else {
			tvRaceType.setText("Sport " + df.format(doubleLightTimer/1000));
		}
		
		if (USE_TRANS_BRAKE) {
			tvUseTransBrake.setText("Release");
		} else {
			tvUseTransBrake.setText("Press");
		}
		
		// Only ever sets the flag; onStart clears it after showing the dialog.
		if (System.currentTimeMillis() >= lastAppStartTime + STARTING_POPUP_TIMER) {
			displayStartingPopup = true;
		}
		
	}
}
