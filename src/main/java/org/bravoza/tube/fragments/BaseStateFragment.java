/*
 * Base fragment that keeps the hosting activity from onAttach and, once the view exists, finds the
 * loading bar and the empty-state view so subclasses can fade them in and out. A subclass calls
 * startLoading, which shows the bar, and later handleResult; it can override both. showLoading,
 * hideLoading and showEmptyState use the found views, so they need initViews to have run first.
 */
package org.bravoza.tube.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.onetv.freemovie.R;

import org.bravoza.tube.util.AnimationUtils;

/** Loads a result of type I, with a loading bar meanwhile and an empty state for no result. */
public abstract class BaseStateFragment<I> extends Fragment {
	protected final String TAG = getClass().getSimpleName();
	protected AppCompatActivity activity;
	private View loadingProgressBar;
	private View emptyStateView;

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// The cast throws ClassCastException if the host is not an AppCompatActivity; setTitle
		// relies on this field.
		activity = (AppCompatActivity) context;
	}

	@Override
	public void onViewCreated(View rootView, Bundle savedInstanceState) {
		super.onViewCreated(rootView, savedInstanceState);
		// A subclass that overrides initViews to find its own views must call super, or the two
		// fields stay null and the show and hide methods throw.
		initViews(rootView, savedInstanceState);
	}

	protected void initViews(View rootView, Bundle savedInstanceState) {
		// Both ids must be in the subclass's layout; findViewById gives null for an id the layout
		// lacks.
		loadingProgressBar = rootView.findViewById(R.id.loading_progress_bar);
		emptyStateView = rootView.findViewById(R.id.empty_state_view);
	}

	public void showLoading() {
		// Hides any earlier empty state first, so the bar and the empty state are never shown
		// together.
		AnimationUtils.animateView(emptyStateView, false, 150);
		AnimationUtils.animateView(loadingProgressBar, true, 400);
	}

	public void hideLoading() {
		// A duration of 0 drops the bar without a visible fade.
		AnimationUtils.animateView(loadingProgressBar, false, 0);
	}

	public void showEmptyState() {
		AnimationUtils.animateView(loadingProgressBar, false, 0);
		AnimationUtils.animateView(emptyStateView, true, 200);
	}

	public void setTitle(String title) {
		activity.setTitle(title);
	}

	public void startLoading(boolean forceLoad) {
		showLoading();
	}

	/**
	 * Empty by default; a subclass overrides it to show the loaded result.
	 */
	public void handleResult(I result) {
	}
}
