/*
 * Declares the one Retrofit call for a feed; the caller gives the whole path, such as "recom/",
 * and gets a Call to run.
 */
package org.bravoza.tube;

import org.bravoza.tube.fragments.RecomResultBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface Apis {
	/** The feed at path, relative to the base URL. */
	@GET
	Call<RecomResultBean> getFeed(@Url String path);
}
