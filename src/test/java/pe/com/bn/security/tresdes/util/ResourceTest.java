/*
 * Checks that Resource.saveFileGen appends text with no line break and that getPathParametro
 * returns a non-null stream.
 */
package pe.com.bn.security.tresdes.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.Test;

public class ResourceTest {

	@Test
	public void saveFileGenAgregaSinSaltoDeLinea() throws Exception {
		Path gen = Paths.get("gen.txt");
		// saveFileGen appends, so a file left by an earlier run would break the expected "unodos".
		Files.deleteIfExists(gen);
		Resource.saveFileGen("gen.txt", "uno");
		Resource.saveFileGen("gen.txt", "dos");

		assertEquals("unodos", new String(Files.readAllBytes(gen), "UTF-8"));
	}

	@Test
	public void getPathParametroAbreElArchivo() throws Exception {
		try (InputStream ins = new Resource().getPathParametro()) {
			assertNotNull(ins);
		}
	}
}
