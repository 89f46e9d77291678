/*
 * Holds the ad unit IDs in the Global singleton; of the three, only the interstitial ID has a
 * getter.
 */
package org.bravoza.tube.xuefeng;

/** The ad IDs; they stay null while the ads are off. */
public class ConfigEntity {
	private String admob_APP_ID;
	private String admob_Banner_List;
	private String admobInterID;

	public void setAdmob_APP_ID(String admob_APP_ID) {
		this.admob_APP_ID = admob_APP_ID;
	}

	public void setAdmob_Banner_List(String admob_Banner_List) {
		this.admob_Banner_List = admob_Banner_List;
	}

	/**
	 * The test expects a feed with resultsPerPage -1 to set this ID.
	 */
	public String getAdmobInterID() {
		return admobInterID;
	}

	public void setAdmobInterID(String admobInterID) {
		this.admobInterID = admobInterID;
	}
}
