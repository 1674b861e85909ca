// Stand-in for Bukkit's PlayerBedEnterEvent.
package org.bukkit.event.player;

public record PlayerBedEnterEvent(org.bukkit.entity.Player getPlayer, BedEnterResult getBedEnterResult) {

    public enum BedEnterResult { OK, NOT_SAFE }
}
