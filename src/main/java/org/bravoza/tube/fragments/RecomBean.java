/*
 * Feed entry with an id, a title and a childPath; in the test a category entry carries a childPath
 * and a video entry lacks one.
 */
package org.bravoza.tube.fragments;

public class RecomBean {
	private String id;
	private String title;
	private String childPath;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getChildPath() {
		return childPath;
	}

	/**
	 * Uses the id as it stands, e.g. id "secretVid01" gives the watch URL ending "v=secretVid01".
	 */
	public String getUrl() {
		return "https://www.youtube.com/watch?v=" + id;
	}
}
