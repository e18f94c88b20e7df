/* Stand-in of the Bukkit 1.10 API: only what the Halloween plug-in and its tests call. */
package org.bukkit.command;

import java.util.List;

public interface CommandSender {

    String getName();

    void sendMessage(String message);

    boolean hasPermission(String permission);

    /** The messages sent to this sender, oldest first. */
    List<String> getMessages();
}
