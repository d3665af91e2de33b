/* Stand-in for the 2D engine's resource reader: text from the class path. */
package com.hlge.lib.util;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public class ResourceLoader {
	public static String readText(final String name) {
		try (InputStream in = ResourceLoader.class.getClassLoader().getResourceAsStream(name)) {
			return new String(in.readAllBytes(), StandardCharsets.UTF_8);
		}
		catch (final IOException e) {
			throw new IllegalStateException(name, e);
		}
	}
}
