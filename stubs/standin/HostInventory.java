// Stand-in for the Bukkit server: a titled inventory, or a player's with its held slot and helmet.
package standin;

import java.util.Arrays;
import java.util.HashMap;

import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;

/**
 * Keeps items in a fixed array and prints each change through the owning player, if any.
 */
class HostInventory implements PlayerInventory {

	final HostPlayer owner;
	final String title;
	final ItemStack[] items;
	int held;
	ItemStack helmet;

	HostInventory(HostPlayer owner, int size, String title) {
		this.owner = owner;
		this.title = title;
		items = new ItemStack[size];
	}

	static String show(ItemStack item) {
		return item == null ? "empty" : item.toString();
	}

	// Changes to a player's inventory are printed.
	private void changed(String change) {
		if (owner != null) {
			owner.say(change);
		}
	}

	@Override
	public String getTitle() {
		return title;
	}

	@Override
	public ItemStack getItem(int index) {
		return items[index];
	}

	@Override
	public void setItem(int index, ItemStack item) {
		items[index] = item;
		changed("slot " + index + ": " + show(item));
	}

	@Override
	public HashMap<Integer, ItemStack> addItem(ItemStack... add) {
		HashMap<Integer, ItemStack> left = new HashMap<>();
		for (int i = 0; i < add.length; i++) {
			// Unlike Bukkit, stacks are never merged: each takes the first empty slot whole.
			int free = Arrays.asList(items).indexOf(null);
			if (free < 0) {
				left.put(i, add[i]);
			} else {
				setItem(free, add[i]);
			}
		}
		return left;
	}

	@Override
	public void clear() {
		Arrays.fill(items, null);
		changed("inventory cleared");
	}

	@Override
	public void setItemInHand(ItemStack stack) {
		setItem(held, stack);
	}

	@Override
	public void setHelmet(ItemStack helmet) {
		this.helmet = helmet;
		changed("helmet: " + show(helmet));
	}

	@Override
	public String toString() {
		StringBuilder text = new StringBuilder("\"" + title + "\":");
		for (int i = 0; i < items.length; i++) {
			if (items[i] != null) {
				text.append(" [" + i + "] " + items[i]);
			}
		}
		return text.toString();
	}
}
