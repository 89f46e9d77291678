/*
 * Each key string has 16 ASCII characters, so its bytes make a 128-bit AES key.
 */
package org.bravoza.tube.xuefeng;

public class Common {
	/** The AES keys of the feed's encrypted ids and titles. */
	public static final String idkey = "bRvZ1dK3yF33d0x7";
	public static final String titlekey = "tTl3K3yF33d9Qm2w";
}
