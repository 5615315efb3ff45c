package hub.essentials.data;

import hub.essentials.Core;

// Accessors for settings.yml values.
public class SettingFetcher {
	
	public static Boolean b(String value) {
		// A missing key reads as false.
		return Core.settings.getBoolean(value);
	}
	
	public static Integer i(String value) {
		// A missing key reads as 0.
		return Core.settings.getInt(value);
	}
	
	// String value with & colour codes translated.
	public static String s(String value) {
		String msg = Core.settings.getString(value);
		msg = msg.replaceAll("&", "§");
		return msg;
	}
	
}
