// Stand-in for the Bukkit API.
package org.bukkit;

// The legacy numeric ids of the materials that the plug-in and its default files name.
public enum Material {
	AIR(0), TNT(46), REDSTONE_BLOCK(152), DIAMOND_SWORD(276), GOLD_SWORD(283), EMERALD(388);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	// Null for an unknown id.
	@Deprecated
	public static Material getMaterial(int id) {
		for (Material material : values()) {
			if (material.id == id) {
				return material;
			}
		}
		return null;
	}
}
