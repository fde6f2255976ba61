package pe.com.bn.security.tresdes;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * Apoyo de las pruebas: retorna lo que una llamada escribe en la consola (System.out).
 */
public class Consola {

	public static String capturar(Runnable llamada) {
		PrintStream original = System.out;
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		System.setOut(new PrintStream(salida, true));
		try {
			llamada.run();
		} finally {
			System.setOut(original);
		}
		return salida.toString();
	}
}
