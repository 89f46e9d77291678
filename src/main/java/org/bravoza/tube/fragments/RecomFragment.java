/*
 * Shows a recommendation feed in a list, and drills from category entries down into video entries.
 * initData requests the feed for the menu path held in the Global singleton. It falls back to a
 * bundled raw JSON feed when the HTTP code is not 200 or the call fails. Both paths end in
 * handleResult, which decrypts entries, stores the result globally and rebuilds a grid. Clicking a
 * category entry rewrites that shared menu path and reloads. Pressing back restores the last
 * category list that was saved. List scroll state is saved in onPause and applied once afterwards.
 */
package org.bravoza.tube.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.google.gson.Gson;
import com.onetv.freemovie.R;

import icepick.State;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.bravoza.tube.Apis;
import org.bravoza.tube.ListItemClickListener;
import org.bravoza.tube.player.MainVideoPlayerCopy;
import org.bravoza.tube.util.AnimationUtils;
import org.bravoza.tube.util.HttpJsonManager;
import org.bravoza.tube.xuefeng.Common;
import org.bravoza.tube.xuefeng.Global;
import org.bravoza.tube.xuefeng.Helper;
import org.bravoza.tube.xuefeng.coder.AESEncodeAndDecode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import us.shandian.giga.util.MarketUtils;

public final class RecomFragment extends BaseStateFragment<RecomResultBean> implements ListItemClickListener, BackPressable {
	private RecyclerView itemsList;
	private RecomAdapter adapter;
	private List<RecomBean> data;
	Global myGlobal = Global.getInstance();
	/**
	 * Layout manager scroll state, kept across recreation by Icepick. It is saved in onPause and
	 * cleared after its first restore, in onResume or at the end of handleResult.
	 */
	@State
	protected Parcelable itemsListState;

	/**
	 * Last loaded list whose first entry has a child path; onBackPressed shows it again.
	 */
	private List<RecomBean> subCategory;

	/**
	 * Grid column count that goes with subCategory, so back navigation rebuilds the same layout.
	 */
	private int subCategoryColumn = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		if (activity != null && activity.getSupportActionBar() != null) {
			activity.getSupportActionBar().setDisplayShowTitleEnabled(true);
			activity.setTitle(R.string.tab_recommend);
		}

		return inflater.inflate(R.layout.fragment_recommedn, container, false);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (activity != null && isVisibleToUser) {
			setTitle(activity.getString(R.string.tab_recommend));
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (itemsListState != null) {
			itemsList.getLayoutManager().onRestoreInstanceState(itemsListState);
			itemsListState = null;
		}
	}

	@Override
	protected void initViews(View rootView, Bundle savedInstanceState) {
		super.initViews(rootView, savedInstanceState);
		this.itemsList = rootView.findViewById(R.id.items_list);
		// Temporary linear layout; handleResult replaces it with a grid once the feed supplies a
		// column count.
		LinearLayoutManager manager = new LinearLayoutManager(getContext());
		this.itemsList.setLayoutManager(manager);
		this.data = new ArrayList<>();
		adapter = new RecomAdapter(getContext(), this.data, this);
		itemsList.setAdapter(adapter);
		initData();
	}

	@Override
	public void showLoading() {
		super.showLoading();
		AnimationUtils.animateView(itemsList, false, 100);
	}

	@Override
	public void hideLoading() {
		super.hideLoading();
		AnimationUtils.animateView(itemsList, true, 200);
	}

	private void initData() {
		showLoading();
		// The request path comes from the shared curDrawMenu, so callers change that field before
		// calling initData to pick which feed loads.
		HttpJsonManager.getInstance().getRetrofit().create(Apis.class).getFeed(Global.getInstance().curDrawMenu).enqueue(new Callback<RecomResultBean>() {
			@Override
			public void onResponse(Call<RecomResultBean> call, Response<RecomResultBean> response) {
				Log.i("Call:", response.raw().request().url().toString());
				// Any code other than 200, including redirects or server errors, uses the bundled
				// raw feed, with no version or ad checks.
				if (response.code() != 200) {
					// fall back to the bundled feed
					String recomjson = Helper.readFromRaw(getContext(), R.raw.youtubefeed);
					RecomResultBean recomBean = new Gson().fromJson(recomjson, RecomResultBean.class);
					handleResult(recomBean);
				} else {
					RecomResultBean recomBean = response.body();
					// With null items the toast is shown and handleResult is skipped, so the list
					// keeps whatever it showed before.
					if (recomBean.getItems() == null) {
						Toast.makeText(getContext(), "Invaid feed", Toast.LENGTH_LONG).show();
						hideLoading();
						return;
					}

					// Only runs when the local version code is positive and the feed reports a
					// higher one. For example, local 10 and feed 12 with resultsPerPage -2 gives
					// the forced dialog; any other resultsPerPage gives the normal one. Loading
					// continues either way.
					if (MarketUtils.getVersionCode(getContext()) > 0 && recomBean.getPageInfo().getVersionCode() > MarketUtils.getVersionCode(getContext())) {
						if (recomBean.getPageInfo().getResultsPerPage() == -2) {
							//force update
							handleVersion("forceupdate", recomBean.getPageInfo().getNewMarketUrl());
						} else {
							handleVersion("update", recomBean.getPageInfo().getNewMarketUrl());
						}

					}

					// resultsPerPage doubles as a flag. A value of -1 always writes the ad
					// identifiers into the shared config. A value of -3 writes them only when
					// nextInt(10) returns 0 to 6, seven times in ten; other values leave the
					// config unchanged.
					if (recomBean.getPageInfo().getResultsPerPage() == -1) {
						//turn on ad
						myGlobal.configEntity.setAdmob_APP_ID("ca-app-pub-0000000000000000~0000000000");
						myGlobal.configEntity.setAdmob_Banner_List("ca-app-pub-0000000000000000/0000000000");
						myGlobal.configEntity.setAdmobInterID("ca-app-pub-0000000000000000/1111111111");
					} else if (recomBean.getPageInfo().getResultsPerPage() == -3) {
						if (new Random().nextInt(10) < 7) {
							//turn on ad
							myGlobal.configEntity.setAdmob_APP_ID("ca-app-pub-0000000000000000~0000000000");
							myGlobal.configEntity.setAdmob_Banner_List("ca-app-pub-0000000000000000/0000000000");
							myGlobal.configEntity.setAdmobInterID("ca-app-pub-0000000000000000/1111111111");
						}
					}

					handleResult(recomBean);
				}
			}

			@Override
			public void onFailure(Call<RecomResultBean> call, Throwable t) {
				// The failure path loads the same bundled feed, so the screen is filled even
				// offline.
				hideLoading();
				String recomjson = Helper.readFromRaw(getContext(), R.raw.youtubefeed);
				RecomResultBean recomBean = new Gson().fromJson(recomjson, RecomResultBean.class);
				handleResult(recomBean);
				Log.i(TAG, "http call failed");
			}
		});
	}

	@Override
	public void startLoading(boolean forceLoad) {
		super.startLoading(forceLoad);

	}

	@Override
	public void onPause() {
		super.onPause();
		itemsListState = itemsList.getLayoutManager().onSaveInstanceState();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		itemsListState = null;
	}

	@Override
	public void handleResult(RecomResultBean result) {
		super.handleResult(result);

		// A null result, null items or an empty list shows the empty state and leaves the adapter,
		// grid and global result untouched.
		if (result == null || result.getItems() == null || result.getItems().size() == 0) {
			showEmptyState();
			return;
		}

		// ids that are not plain 11-char video ids are encrypted, as are their titles
		for (int i = 0; i < result.getItems().size(); i++) {
			RecomBean childBean = result.getItems().get(i);
			// Decryption overwrites the beans in place, so the result stored globally below holds
			// decrypted ids and titles.
			if (childBean.getId().length() != 11) {
				childBean.setId(AESEncodeAndDecode.decrypt(childBean.getId(), Common.idkey));
				childBean.setTitle(AESEncodeAndDecode.decrypt(childBean.getTitle(), Common.titlekey));
			}

		}

		myGlobal.recomResultBean = result;
		adapter.clearAll();
		this.data = result.getItems();

		// A zero column count, as in a feed without that field, falls back to a single column,
		// since a grid cannot have zero spans.
		int col = result.getPageInfo().getColumns();
		if (col == 0) {
			col = 1;
		}

		GridLayoutManager manager = new GridLayoutManager(getContext(), col);
		this.itemsList.setLayoutManager(manager);
		if (this.data != null && data.size() > 0) {
			// Only the first entry decides whether the whole list counts as a category list.
			if (data.get(0).getChildPath() != null) {
				subCategory = this.data;
				subCategoryColumn = col;
			}
		}

		adapter.setData(this.data, col);

		// Applies scroll state saved before this load, so a reload after pausing returns to the
		// same position.
		if (itemsListState != null) {
			itemsList.getLayoutManager().onRestoreInstanceState(itemsListState);
			itemsListState = null;
		}

		hideLoading();
	}

	/**
	 * The dialog cannot be cancelled, so it only closes through the update button. In the forced
	 * case the button opens the given market URL and ends the process. Otherwise it opens the
	 * app's own market listing when the URL is null, or the URL when one is given.
	 */
	void handleVersion(String value, String url) {
		AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
		alert.setCancelable(false);
		DialogInterface.OnClickListener dialogOnClickListener = (dialogInterface, which) -> {
			switch (which) {
				case DialogInterface.BUTTON_POSITIVE: {
					if (value == "forceupdate") {
						MarketUtils.gotoMarketPage(getContext(), url);
						android.os.Process.killProcess(android.os.Process.myPid());
					} else if (url == null) {
						MarketUtils.openApplicationMarket(getContext(), getContext().getPackageName());
					} else {
						MarketUtils.gotoMarketPage(getContext(), url);
					}
				}
				break;
			}
		};

		if (value.equals("forceupdate")) {
			alert.setMessage(R.string.datedversion)
					.setPositiveButton(R.string.update, dialogOnClickListener)
					.show();
		} else {
			alert.setMessage(R.string.newversionfound)
					.setPositiveButton(R.string.update, dialogOnClickListener)
					.show();
		}
	}

	@Override
	public void onItemClickListener(int pos) {
		// A category entry reloads this fragment with its child path. Any other entry opens the
		// player with its URL, title and position in the current list.
		RecomBean current = data.get(pos);
		if (current.getChildPath() != null) {
			myGlobal.curDrawMenu = current.getChildPath();
			initData();
		} else {
			Intent intent = new Intent();
			intent.putExtra("serviceId", 0);
			intent.putExtra("url", data.get(pos).getUrl());
			intent.putExtra("title", data.get(pos).getTitle());
			intent.putExtra("autoPlay", false);
			intent.putExtra("isReco", true);
			intent.putExtra("index", pos);
			intent.setClass(activity, MainVideoPlayerCopy.class);
			startActivity(intent);
		}
	}

	@Override
	public boolean onBackPressed() {
		// Consumes back only when the current list holds video entries and a category list was
		// saved. It then rebuilds that grid and resets curDrawMenu to the first path segment plus
		// a slash; for example a child path of movies/action gives movies/. Otherwise it returns
		// false, so default back handling runs.
		if (data != null && data.size() > 0) {
			if (data.get(0).getChildPath() == null) {
				if (subCategory != null && subCategory.size() > 0) {
					GridLayoutManager manager = new GridLayoutManager(getContext(), subCategoryColumn);
					itemsList.setLayoutManager(manager);
					adapter.setData(subCategory, subCategoryColumn);
					data = subCategory;
					myGlobal.curDrawMenu = subCategory.get(0).getChildPath().split("/")[0] + "/";
					return true;
				}
			}
		}

		return false;
	}

}
