/*
 * Starts the server with config text that sets setup.enable to false, then checks the first
 * console messages, that no Halloween world is made and that the command still answers with the
 * hint.
 */
package halloween;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.List;

import org.bukkit.Bukkit;
import org.junit.Test;

/** With setup.enable false there is no Halloween world, but the command still answers. */
public class DisabledStartTest {

	@Test
	public void enableFalseSkipsTheWorld() throws Exception {
		// This start gets its own config text, where the other classes pass null.
		TestServer.start("setup:\n  enable: false\n");
		List<String> console = TestServer.server.getConsoleSender().getMessages();
		// The disabled notice comes first and the hint second.
		assertEquals("§e[§bHalloween§e] §aDisabled §6v1.2", console.get(0));
		assertEquals("§e[§bHalloween§e] §aset enable' to §6'true'", console.get(1));
		assertNull(Bukkit.getWorld("Halloween"));
		assertEquals("[Halloween] set enable' to 'true'", TestServer.run(TestServer.server.getConsoleSender(), "h tp"));
	}
}
