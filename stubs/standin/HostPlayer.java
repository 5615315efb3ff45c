// Stand-in for the Bukkit server: a player, whose every change the server makes is printed.
package standin;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

/**
 * Records a player's state in fields and prints every change the server makes to it.
 */
class HostPlayer implements Player {

	final Host host;
	final String name;
	final Set<String> permissions = new HashSet<>();
	final Set<Player> hidden = new HashSet<>();
	final HostInventory inventory = new HostInventory(this, 36, "Inventory");
	Location location;
	InventoryView open;
	int food = 20;

	HostPlayer(Host host, String name, Location location) {
		this.host = host;
		this.name = name;
		this.location = location;
	}

	void say(String change) {
		host.out.println(name + " " + change);
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void sendMessage(String message) {
		host.out.println("to " + name + ": " + message);
	}

	@Override
	public boolean hasPermission(String name) {
		// Only names added to permissions count; Bukkit also grants permissions by default and to
		// operators.
		return permissions.contains(name);
	}

	@Override
	public World getWorld() {
		return location.getWorld();
	}

	@Override
	public Location getLocation() {
		return location;
	}

	@Override
	public boolean teleport(Location location) {
		this.location = location;
		say("teleported to " + location);
		return true;
	}

	@Override
	public boolean addPotionEffect(PotionEffect effect) {
		say("effect " + effect);
		return true;
	}

	@Override
	public void setFoodLevel(int value) {
		food = value;
		say("food level " + value);
	}

	@Override
	public void setSaturation(float value) {
		say("saturation " + value);
	}

	@Override
	public PlayerInventory getInventory() {
		return inventory;
	}

	@Override
	public ItemStack getItemInHand() {
		return inventory.getItem(inventory.held);
	}

	/**
	 * Does nothing here; Bukkit resends the inventory to the client.
	 */
	@Override
	public void updateInventory() {
	}

	@Override
	public InventoryView openInventory(Inventory inventory) {
		open = new InventoryView(this, inventory);
		say("opened " + inventory);
		return open;
	}

	@Override
	public void closeInventory() {
		open = null;
		say("closed the inventory");
	}

	// A player is never hidden from itself.
	@Override
	public void hidePlayer(Player player) {
		if (player != this && hidden.add(player)) {
			say("no longer sees " + player.getName());
		}
	}

	@Override
	public void showPlayer(Player player) {
		if (hidden.remove(player)) {
			say("sees " + player.getName() + " again");
		}
	}
}
