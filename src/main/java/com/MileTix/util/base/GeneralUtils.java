package com.MileTix.util.base;

/**
 * Helpers shared by the wizard's beans.
 */
public class GeneralUtils {

	/**
	 * Compares two objects, either of which may be null.
	 */
	public static boolean objectsEqual(Object o1, Object o2) {
		if (o1 == null)
			return o2 == null;
		return o1.equals(o2);
	}

	/**
	 * Throws an IllegalArgumentException unless the percent lies between 0.0 and 1.0.
	 */
	public static void checkValidPercent(double percent) throws IllegalArgumentException {
		if (percent < 0.0 || percent > 1.0)
			throw new IllegalArgumentException(String.valueOf(percent));
	}
}
