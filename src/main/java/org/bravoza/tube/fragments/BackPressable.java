/*
 * Lets MainActivity ask its content fragment to take a back press before the default handling.
 */
package org.bravoza.tube.fragments;

/** A fragment that handles back first: it returns true when it did. */
public interface BackPressable {
	boolean onBackPressed();
}
