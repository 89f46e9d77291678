/*
 * Callback that RecomAdapter fires with the adapter position of a tapped row.
 */
package org.bravoza.tube;

public interface ListItemClickListener {
	void onItemClickListener(int pos);
}
