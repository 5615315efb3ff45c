// Stand-in for the Bukkit API.
package org.bukkit.inventory;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

public class ItemStack {

	private final Material type;
	private String displayName;

	public ItemStack(Material type) {
		if (type == null) {
			throw new IllegalArgumentException("Material cannot be null");
		}
		this.type = type;
	}

	// Here a stack is always one item.
	public ItemStack(Material type, int amount) {
		this(type);
	}

	public Material getType() {
		return type;
	}

	// A copy: changes to it count once it is set back.
	public ItemMeta getItemMeta() {
		// Never null here, even for AIR, where Bukkit gives null.
		return new ItemMeta() {
			private String name = displayName;

			@Override
			public String getDisplayName() {
				return name;
			}

			@Override
			public void setDisplayName(String name) {
				this.name = name;
			}
		};
	}

	public boolean setItemMeta(ItemMeta itemMeta) {
		displayName = itemMeta == null ? null : itemMeta.getDisplayName();
		return true;
	}

	public boolean hasItemMeta() {
		return displayName != null;
	}

	@Override
	public ItemStack clone() {
		ItemStack copy = new ItemStack(type);
		copy.displayName = displayName;
		return copy;
	}

	@Override
	public String toString() {
		// Type and quoted name, unlike Bukkit's ItemStack{…} text.
		return type + (displayName == null ? "" : " \"" + displayName + "\"");
	}
}
