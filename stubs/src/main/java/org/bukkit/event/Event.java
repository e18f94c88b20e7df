/* Stand-in of the Bukkit 1.10 API: only what the Halloween plug-in and its tests call. */
package org.bukkit.event;

public abstract class Event {

    public enum Result { DENY, DEFAULT, ALLOW }

    private boolean cancelled;

    /** Kept for every event; the ones that can be cancelled say so by implementing Cancellable. */
    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
