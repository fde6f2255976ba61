/*
 * Runs the TestKeyRSA jobs and checks their effects through keyGenRSA: key files that must sign
 * and verify as pairs, what main prints after the data file is signed, altered and removed, and
 * the file prueba serializes. The tests share files under C:\temp, so each one first creates the
 * inputs it reads.
 */
package pe.com.bn.security.tresdes.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.Date;

import org.junit.Test;

import pe.com.bn.security.tresdes.Consola;
import pe.com.bn.security.tresdes.impl.keyGenRSA;

/**
 * Pruebas de los trabajos de TestKeyRSA tal como los llama un usuario. Fuera de Windows los
 * archivos C:\temp\... quedan en el directorio de trabajo (target/).
 */
public class TestKeyRSATest {

	private static String leer(String archivo) throws Exception {
		return new String(Files.readAllBytes(Paths.get(archivo)), "UTF-8");
	}

	@Test
	public void generadoresEscribenParesDeLlavesQueFirmanYValidan() throws Exception {
		TestKeyRSA.generarLlavesENTIDAD();
		TestKeyRSA.generarLlavesBN();

		// Signing with one file's private key and verifying with the matching public file shows
		// that both files of each prefix come from the same pair.
		for (String llave : new String[] { "C:\\temp\\ENTIDAD_llave", "C:\\temp\\BN_llave" }) {
			String firma = keyGenRSA.signEncode("dato", keyGenRSA.readPrivateKey(leer(llave + "_privada.key")));
			assertTrue(keyGenRSA.verify("dato", firma, keyGenRSA.readPublicKey(leer(llave + "_publica.key"))));
		}
		// Different public keys show that the two generators do not share one pair.
		assertNotEquals(leer("C:\\temp\\ENTIDAD_llave_publica.key"), leer("C:\\temp\\BN_llave_publica.key"));
	}

	@Test
	public void validarFirmaReportaSiLaFirmaDeDatoEsValida() throws Exception {
		Path dato = Paths.get("C:\\temp\\dato.txt");
		Files.write(dato, "linea uno\nlinea dos\n".getBytes("UTF-8"));
		TestKeyRSA.generarLlavesENTIDAD();
		// main is expected to verify with llave.pub, so the ENTIDAD public key goes there.
		Files.copy(Paths.get("C:\\temp\\ENTIDAD_llave_publica.key"), Paths.get("C:\\temp\\llave.pub"),
				StandardCopyOption.REPLACE_EXISTING);
		TestKeyRSA.generarFirma();
		assertTrue(Consola.capturar(() -> TestKeyRSA.main(new String[0])).contains("/verify]-Firma valida"));

		// Changing one letter without signing again must make the same signature fail.
		Files.write(dato, "linea unO\nlinea dos\n".getBytes("UTF-8"));
		assertTrue(Consola.capturar(() -> TestKeyRSA.main(new String[0])).contains("/verify]-Firma no valida"));

		Files.delete(dato);
		// With dato.txt gone, main is expected to print the exception instead of throwing it.
		assertTrue(Consola.capturar(() -> TestKeyRSA.main(new String[0])).contains("Exception: java.io.FileNotFoundException"));
	}

	@Test
	public void pruebaEscribeEnteroTextoYFecha() throws Exception {
		TestKeyRSA.prueba();

		// Values are read back in the order prueba is expected to write them, as object streams
		// require.
		try (ObjectInputStream ois = new ObjectInputStream(new FileInputStream("C:\\temp\\t.tmp"))) {
			assertEquals(12345, ois.readInt());
			assertEquals("Today", ois.readObject());
			assertTrue(ois.readObject() instanceof Date);
		}
	}
}
