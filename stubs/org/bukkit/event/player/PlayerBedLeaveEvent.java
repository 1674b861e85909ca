// Stand-in for Bukkit's PlayerBedLeaveEvent.
package org.bukkit.event.player;

public record PlayerBedLeaveEvent(org.bukkit.entity.Player getPlayer) {}
