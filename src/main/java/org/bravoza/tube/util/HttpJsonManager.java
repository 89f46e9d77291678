/*
 * Lazily creates one shared Retrofit client that parses JSON bodies with Gson and posts callbacks
 * to the main thread's Handler. Callers reach it through getInstance().getRetrofit(). The test
 * runs a MockWebServer on port 8080 so that this base URL reaches it.
 */
package org.bravoza.tube.util;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpJsonManager {
	private static HttpJsonManager instance;
	// The feed server is one on this machine; callbacks run on the main thread, which owns the views.
	private final Retrofit retrofit = new Retrofit.Builder().baseUrl("http://localhost:8080/").callbackExecutor(new Handler(Looper.getMainLooper())::post)
			.addConverterFactory(GsonConverterFactory.create()).build();

	/**
	 * Synchronized so that two threads calling at once cannot create two instances.
	 */
	public static synchronized HttpJsonManager getInstance() {
		if (instance == null) {
			instance = new HttpJsonManager();
		}
		return instance;
	}

	public Retrofit getRetrofit() {
		return retrofit;
	}
}
