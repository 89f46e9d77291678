/*
 * Reads the app's installed version code and opens a store or web page through an ACTION_VIEW
 * intent.
 */
package us.shandian.giga.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

public class MarketUtils {
	/** The installed version code of the app, 0 when unknown. */
	public static int getVersionCode(Context context) {
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			return 0;
		}
	}

	public static void gotoMarketPage(Context context, String url) {
		// This needs an activity context, because other contexts need FLAG_ACTIVITY_NEW_TASK,
		// which is not set; startActivity throws ActivityNotFoundException when no app handles the
		// URL.
		context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}

	public static void openApplicationMarket(Context context, String packageName) {
		gotoMarketPage(context, "market://details?id=" + packageName);
	}
}
