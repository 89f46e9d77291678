/*
 * Hosts the feed screen by adding a RecomFragment to the content area on first creation. Back
 * presses go to that fragment before the activity handles them.
 */
package org.bravoza.tube;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import org.bravoza.tube.fragments.BackPressable;
import org.bravoza.tube.fragments.RecomFragment;

public class MainActivity extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// On a restore the fragment manager recreates the earlier fragment, so adding another here
		// would put two in the content area.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(android.R.id.content, new RecomFragment()).commit();
		}
	}

	@Override
	public void onBackPressed() {
		Fragment fragment = getSupportFragmentManager().findFragmentById(android.R.id.content);
		// The activity handles back itself only when the fragment is not BackPressable or did not
		// take the press; the test's second back at the root feed ends here.
		if (!(fragment instanceof BackPressable) || !((BackPressable) fragment).onBackPressed()) {
			super.onBackPressed();
		}
	}
}
