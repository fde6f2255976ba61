/*
 * Holds charset and cipher names, RSA key parameters and the logger switches that LoggerBN fills
 * lazily.
 */
package pe.com.bn.security.tresdes.util;

/**
 * Clase con los datos constantes para el componente tresdes.
 */
public class Constante {

	public final static String CRYPTO_FORMAT_MESSAGE = "UTF-8";
	public final static String CRYPTO_STYLE_SECURITY = "DESede";

	/**
	 * Empty means not yet loaded; LoggerBN then reads it from bn.properties.
	 */
	public static String LOGGER_PRINT_DEBUG = "";
	public static String LOGGER_PRINT_ERROR = "";
	public static String LOGGER_FILE = "";
	public static String LOGGER_CONSOLE = "";
	public static String LOGGER_PATH = "";
	
	public static int KEYSIZE = 1024;
	public static String ALGORITMO_GEN_KEY = "RSA";
	public static String ALGORITMO_GEN_SIGN = "RSA";
}
