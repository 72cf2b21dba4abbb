// Stand-in for the Bukkit server API: the priority an @EventHandler names.
package org.bukkit.event;

public enum EventPriority {
	HIGHEST
}
