package hub.essentials.data;

import hub.essentials.Core;

public class MessageFetcher {
	
	// Message from lang.yml, prefixed and with & colour codes translated.
	public static String s(String value) {
		String msg = Core.messages.getString(value);
		String pfx = Core.messages.getString("Prefix");
		
		msg = msg.replaceAll("&", "§");
		pfx = pfx.replaceAll("&", "§");
	
		// "§r" resets formatting so the prefix colours don't carry into the message.
		return pfx+"§r "+msg;
	}
	
}
