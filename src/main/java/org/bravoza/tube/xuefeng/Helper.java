/*
 * Reads a raw resource whole as UTF-8 text.
 */
package org.bravoza.tube.xuefeng;

import android.content.Context;

import java.util.Scanner;

public class Helper {
	public static String readFromRaw(Context context, int id) {
		// The \A delimiter matches only at the start of the input, so next() returns the whole
		// stream as one token.
		Scanner scanner = new Scanner(context.getResources().openRawResource(id), "UTF-8").useDelimiter("\\A");
		// An empty resource has no token, and the hasNext check keeps next() from throwing
		// NoSuchElementException.
		String text = scanner.hasNext() ? scanner.next() : "";
		scanner.close();
		return text;
	}
}
