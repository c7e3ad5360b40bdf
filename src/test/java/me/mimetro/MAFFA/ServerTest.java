package me.mimetro.MAFFA;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;

import standin.Console;

/** Runs the plug-in on the stand-in server from an empty server folder, driven by console lines. */
abstract class ServerTest {

	Console server;

	@BeforeEach
	void clean() throws IOException {
		Path plugins = Path.of("plugins");
		if (Files.exists(plugins)) {
			try (Stream<Path> s = Files.walk(plugins)) {
				// Deepest paths come first, so each folder is already empty when File.delete
				// reaches it; delete fails on a folder that still has entries.
				s.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
			}
		}
	}

	@AfterEach
	void stop() {
		// A test that never called run or start has no server to stop.
		if (server != null) server.run("stop");
	}

	/** Writes config.yml before the start; the defaults fill in every other key. */
	void config(String yaml) throws IOException {
		Files.createDirectories(Path.of("plugins/FFA"));
		Files.writeString(Path.of("plugins/FFA/config.yml"), yaml);
	}

	String run(String... lines) {
		// The first call starts the server, without Vault.
		if (server == null) start(false);
		StringBuilder out = new StringBuilder();
		for (String line : lines) out.append(server.run(line));
		return out.toString();
	}

	String start(boolean vault) {
		try {
			server = new Console(Main.class.getProtectionDomain().getCodeSource().getLocation(), vault);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
		return "";
	}

	String file(String name) throws IOException {
		return Files.readString(Path.of("plugins/FFA", name));
	}

	/** Alice (op) creates arena A with its spawn at 10 64 10; Bob joins the server. */
	String arena() {
		return run("join Alice", "op Alice", "chat Alice /ffa create A", "move Alice 10 64 10",
				"chat Alice /ffa setup A", "click Alice 20", "join Bob");
	}
}
