/*
 * Stand-in for the maker's licence check (com.eldero.common.reg.LicenceCheck). No licence key
 * exists and none is made: the licence it answers allows 0 sites and 0 columns, so whatever checks
 * it is refused.
 */
package com.eldero.common.reg;

public class LicenceCheck {

	public static Licence getLicence(String realPath, String licenceFile, String appName) {
		return new Licence();
	}

	public static class Licence {

		public int getWebCount() {
			return 0;
		}

		public int getColCount() {
			return 0;
		}
	}
}
