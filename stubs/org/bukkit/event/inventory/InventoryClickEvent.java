// Stand-in for the Bukkit API.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.event.Event;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;
import org.bukkit.inventory.ItemStack;

// A click on a slot of the inventory at the top of the view, the one that was opened.
public class InventoryClickEvent extends Event {

	private final InventoryView view;
	private final int rawSlot;

	public InventoryClickEvent(InventoryView view, int slot) {
		this.view = view;
		rawSlot = slot;
	}

	public Inventory getInventory() {
		return view.getTopInventory();
	}

	public HumanEntity getWhoClicked() {
		return view.getPlayer();
	}

	public int getRawSlot() {
		return rawSlot;
	}

	public ItemStack getCurrentItem() {
		return getInventory().getItem(rawSlot);
	}
}
