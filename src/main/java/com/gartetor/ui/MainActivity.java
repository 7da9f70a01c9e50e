package com.gartetor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.jalvitec.R;

/**
 * The library's main screen: hosts the SubscriptionFragment and hands it the results of the
 * screens it starts through this activity (scanner 991, login 992) and the back key.
 */
public class MainActivity extends FragmentActivity {
	private SubscriptionFragment subscriptionFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main_activity_gartetor);
		subscriptionFragment = (SubscriptionFragment) getSupportFragmentManager()
				.findFragmentById(R.id.container);
		if (subscriptionFragment == null) {
			subscriptionFragment = new SubscriptionFragment();
			getSupportFragmentManager().beginTransaction()
					.add(R.id.container, subscriptionFragment).commit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		subscriptionFragment.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onBackPressed() {
		if (!subscriptionFragment.onBackPressed()) {
			subscriptionFragment.sureToExit();
		}
	}
}
