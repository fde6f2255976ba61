/*
 * Checks that LoggerBN writes debug and error lines to both the console and the daily bn.log file,
 * and that setting the Constante print flags to "false" silences both. The log file keeps growing
 * across runs, so each test takes a snapshot first and compares only what came after it.
 */
package pe.com.bn.security.tresdes.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Pattern;

import org.junit.Test;

import pe.com.bn.security.tresdes.Consola;

/**
 * Pruebas de LoggerBN con el bn.properties del componente: consola y archivo diario bn.log.yyyyMMdd.
 */
public class LoggerBNTest {

	private final LoggerBN log = LoggerBN.getInstance("Pagos");

	/**
	 * Returns an empty string when the day's file does not exist yet, so the later substring call
	 * still works.
	 */
	private static String logDelDia() throws Exception {
		Path archivo = Paths.get("bn.log." + new SimpleDateFormat("yyyyMMdd").format(new Date()));
		return Files.exists(archivo) ? new String(Files.readAllBytes(archivo), "UTF-8") : "";
	}

	private void cobrar() {
		try {
			Integer.parseInt("diez");
		} catch (NumberFormatException e) {
			log.error("cobrar", e, "monto invalido");
		}
	}

	@Test
	public void debugYErrorEscribenEnConsolaYArchivo() throws Exception {
		String antes = logDelDia();
		String consola = Consola.capturar(() -> {
			log.debug("cobrar", "inicio");
			cobrar();
		});

		String hora = "\\[\\d{4}/\\d\\d/\\d\\d \\d\\d\\.\\d\\d\\.\\d\\d\\]";
		// The error line joins the exception's toString, its message, its cause (null here) and a
		// trace frame in cobrar with |, then adds the caller's text; the source line number is
		// matched loosely.
		Pattern lineas = Pattern.compile(hora + Pattern.quote("[DEBUG/Pagos/cobrar]-inicio") + "\\R" + hora
				+ Pattern.quote("[ERROR/Pagos/cobrar]-STRING:java.lang.NumberFormatException: For input string: \"diez\""
						+ "|MESSAGE:For input string: \"diez\"|CAUSA:null|TRACE:" + LoggerBNTest.class.getName()
						+ ".cobrar(LoggerBNTest.java:")
				+ "\\d+\\)\\|monto invalido\\R");
		// matches() needs the whole capture to be exactly these two lines.
		assertTrue(consola, lineas.matcher(consola).matches());
		String nuevo = logDelDia().substring(antes.length());
		assertTrue(nuevo, lineas.matcher(nuevo).matches());
	}

	@Test
	public void nivelApagadoNoEscribe() throws Exception {
		String antes = logDelDia();
		Constante.LOGGER_PRINT_DEBUG = "false";
		Constante.LOGGER_PRINT_ERROR = "false";
		// The finally block restores the flags so that other tests still log.
		try {
			assertEquals("", Consola.capturar(() -> {
				log.debug("cobrar", "inicio");
				log.error("cobrar", null, "monto invalido");
			}));
			assertEquals(antes, logDelDia());
		} finally {
			// vacio: se vuelven a leer de bn.properties
			Constante.LOGGER_PRINT_DEBUG = "";
			Constante.LOGGER_PRINT_ERROR = "";
		}
	}
}
