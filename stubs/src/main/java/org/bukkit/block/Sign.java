/* Stand-in of the Bukkit 1.10 API: only what the Halloween plug-in and its tests call. */
package org.bukkit.block;

public interface Sign extends BlockState {

    String getLine(int index);

    void setLine(int index, String line);
}
