// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

public interface Player extends HumanEntity, CommandSender {

	boolean hasPermission(String name);

	boolean addPotionEffect(PotionEffect effect);

	void setFoodLevel(int value);

	void setSaturation(float value);

	void updateInventory();

	void hidePlayer(Player player);

	void showPlayer(Player player);
}
