/* Stand-in of the Bukkit 1.10 API: only what the Halloween plug-in and its tests call. */
package org.bukkit.command;

public interface ConsoleCommandSender extends CommandSender {
}
