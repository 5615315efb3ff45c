/*
 * Builds a single nine-slot hat menu from HatMenu.yml and shows it to players. startup fills the
 * shared inventory once with each numbered entry 1 to 9 that has both Id and Name, and openMenu
 * adds a Remove Hat item in the last slot before opening that same inventory for the player.
 */
package hub.essentials;

import hub.essentials.data.HatFetcher;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class HatGUI {

	/**
	 * One inventory shared by every viewer; null until startup runs, so openMenu must not be
	 * called earlier.
	 */
	public static Inventory hats = null;
	public static String title = null;

	public static void openMenu(Player player) {

		ItemStack hat = new ItemStack(Material.REDSTONE_BLOCK, 1);
		ItemMeta hatm = hat.getItemMeta();

		hatm.setDisplayName("§cRemove Hat");
		hat.setItemMeta(hatm);

		// Index 8 is the last of the nine slots; it is set on every open, replacing anything
		// addHat placed there.
		hats.setItem(8, hat);

		player.openInventory(hats);
		
	}

	public static void startup() {

		// The null check makes startup build the menu only once; later calls keep the existing
		// inventory.
		if(hats == null) {

			title = HatFetcher.s("Inventory Title");
			hats = Bukkit.createInventory(null, 9, title);

			// Missing entries are skipped without leaving gaps: with only 1 and 3 defined, they
			// fill slots 0 and 1.
			if(HatFetcher.c("1.Id") && HatFetcher.c("1.Name")) {
				addHat(HatFetcher.i("1.Id"), HatFetcher.s("1.Name"));
			}

			if(HatFetcher.c("2.Id") && HatFetcher.c("2.Name")) {
				addHat(HatFetcher.i("2.Id"), HatFetcher.s("2.Name"));
			}

			if(HatFetcher.c("3.Id") && HatFetcher.c("3.Name")) {
				addHat(HatFetcher.i("3.Id"), HatFetcher.s("3.Name"));
			}

			if(HatFetcher.c("4.Id") && HatFetcher.c("4.Name")) {
				addHat(HatFetcher.i("4.Id"), HatFetcher.s("4.Name"));
			}

			if(HatFetcher.c("5.Id") && HatFetcher.c("5.Name")) {
				addHat(HatFetcher.i("5.Id"), HatFetcher.s("5.Name"));
			}

			if(HatFetcher.c("6.Id") && HatFetcher.c("6.Name")) {
				addHat(HatFetcher.i("6.Id"), HatFetcher.s("6.Name"));
			}

			if(HatFetcher.c("7.Id") && HatFetcher.c("7.Name")) {
				addHat(HatFetcher.i("7.Id"), HatFetcher.s("7.Name"));
			}

			if(HatFetcher.c("8.Id") && HatFetcher.c("8.Name")) {
				addHat(HatFetcher.i("8.Id"), HatFetcher.s("8.Name"));
			}

			if(HatFetcher.c("9.Id") && HatFetcher.c("9.Name")) {
				addHat(HatFetcher.i("9.Id"), HatFetcher.s("9.Name"));
			}

		}

	}

	// Adds a named hat item with the given material id to the menu.
	@SuppressWarnings("deprecation")
	public static void addHat(Integer id, String name) {

		ItemStack hat = new ItemStack(Material.getMaterial(id), 1);
		ItemMeta hatm = hat.getItemMeta();

		hatm.setDisplayName(name);
		hat.setItemMeta(hatm);

		hats.addItem(hat);

	}

}
