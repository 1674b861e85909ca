// Stand-in for Bukkit's BarColor.
package org.bukkit.boss;

/**
 * Bukkit defines more colours.
 */
public enum BarColor { GREEN }
