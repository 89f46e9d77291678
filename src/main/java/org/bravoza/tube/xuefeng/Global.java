/*
 * Process-wide singleton for state shared between screens: the path of the current feed, the ad
 * config and a feed result.
 */
package org.bravoza.tube.xuefeng;

import org.bravoza.tube.fragments.RecomResultBean;

public class Global {
	private static Global instance;
	/**
	 * The test resets this to "recom/" before each case and expects it again after going back from
	 * a category.
	 */
	public String curDrawMenu = "recom/";
	public ConfigEntity configEntity = new ConfigEntity();
	public RecomResultBean recomResultBean;

	public static synchronized Global getInstance() {
		if (instance == null) {
			instance = new Global();
		}
		return instance;
	}
}
