/*
 * Returns random integers from a caller-supplied Random, with both bounds inclusive.
 */
package com.tech.applications.coretools;

import java.util.Random;

public class RandomTools {

	public static int getRandomBetween(Random r, int numMin, int numMax) {
		// For example, min 3 and max 5 give nextInt(3) + 3, which yields 3 to 5.
		return (r.nextInt((numMax - numMin) + 1) + numMin);
	}
	
	public static int getRandomWithBaseAndRange(Random r, int base, int range) {
		return (r.nextInt(range + 1) + base);
	}
	
}
