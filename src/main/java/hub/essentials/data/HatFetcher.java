package hub.essentials.data;

import hub.essentials.Core;

// Accessors for HatMenu.yml values.
public class HatFetcher {
	
	// String value with & colour codes translated.
	public static String s(String value) {
		// The key must be present, because getString gives null for a missing key.
		String msg = Core.hats.getString(value);
		msg = msg.replaceAll("&", "§");
		return msg;
	}
	
	public static Boolean b(String value) {
		return Core.hats.getBoolean(value);
	}
	
	public static Integer i(String value) {
		// A missing key reads as 0.
		return Core.hats.getInt(value);
	}
	
	// Whether the key is present.
	public static Boolean c(String value) {
		return Core.hats.contains(value);
	}
	
}
