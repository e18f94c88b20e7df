/* Stand-in of the Bukkit 1.10 API: only what the Halloween plug-in and its tests call. */
package org.bukkit;

/** A dye colour; nothing is drawn here, so it holds no value. */
public final class Color {

    public static final Color BLUE = fromRGB(0, 0, 255);

    private Color() {
    }

    public static Color fromRGB(int red, int green, int blue) {
        return new Color();
    }
}
