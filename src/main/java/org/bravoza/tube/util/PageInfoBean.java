/*
 * Page settings named like the keys of a feed's pageInfo object; keys a feed leaves out keep 0, or
 * null for the URL.
 */
package org.bravoza.tube.util;

public class PageInfoBean {
	private int columns;
	private int versionCode;
	private int resultsPerPage;
	private String newMarketUrl;

	public int getColumns() {
		return columns;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public int getResultsPerPage() {
		return resultsPerPage;
	}

	public String getNewMarketUrl() {
		return newMarketUrl;
	}
}
