/* Stand-in of the Bukkit 1.10 API: only what the Halloween plug-in and its tests call. */
package org.bukkit;

public enum ChatColor {
    RED('c'), WHITE('f'), BOLD('l');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }
}
