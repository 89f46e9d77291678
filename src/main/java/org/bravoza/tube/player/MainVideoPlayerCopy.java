/*
 * Opens a screen titled with the starting intent's "title" extra; the test checks that a tapped
 * video starts this activity with that extra and others.
 */
package org.bravoza.tube.player;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in for the video player, which is not part of this code: it only shows the video's title.
 */
public class MainVideoPlayerCopy extends AppCompatActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(getIntent().getStringExtra("title"));
	}
}
