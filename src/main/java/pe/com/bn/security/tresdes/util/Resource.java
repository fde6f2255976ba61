package pe.com.bn.security.tresdes.util;

import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Clase con metodos de apoyo que permite leer ubicacion de archivos
 */
public class Resource {

	/**
	 * Retornra un inputStream del contenido del archivo bn.properties
	 */
	public InputStream getPathBN() {
		// The leading slash resolves from the classpath root. The result is null when the file is
		// absent, and callers check for that.
		return getClass().getResourceAsStream("/META-INF/bn.properties");
	}
	
	/**
	 * Retornra un inputStream del contenido del archivo parametros.properties
	 */
	public InputStream getPathParametro() {
		return getClass().getResourceAsStream("/META-INF/parametros.properties");
	}
	
	/**
	 * Metodo que permite agregar el mensaje a un archivo log identificado con la fecha de generacion (path + yyyyMMdd)
	 */
	public static void saveFileLog(String path, String mensaje){
			
				Calendar fecha = Calendar.getInstance();
				SimpleDateFormat formato = new SimpleDateFormat("yyyyMMdd");
				String timestamp1 = formato.format(fecha.getTime());
				
				try {

				DataOutputStream os1 = null;
				try 
				{
					// Appends to path + yyyyMMdd, one file per day. The date is joined without a
					// separator, so path must carry any trailing separator or prefix.
					os1 = new DataOutputStream(new FileOutputStream(path + timestamp1, true));
					// The message is written as UTF-8.
					os1.write( (mensaje + "\n").getBytes(StandardCharsets.UTF_8) );
					os1.close();
					// os1 is null after a normal close, so the close in finally throws and the
					// empty catch absorbs it.
					os1=null;
				}
				catch (Exception e) {e.printStackTrace();}
				finally {	try { os1.close();	os1 = null;  } catch (Exception e1) {} }
			} catch (Exception e) { 
				e.printStackTrace();
			}	
		
	}
	
	/**
	 * Metodo que permite agregar el mensaje al final de un archivo
	 */
	public static void saveFileGen(String path, String mensaje) {
			
				try 
				{
					DataOutputStream os1 = null;
					
					try{
						os1 = new DataOutputStream(new FileOutputStream(path, true));
						// No newline is added. Callers supply their own separators.
						os1.write(mensaje.getBytes(StandardCharsets.UTF_8));
						os1.close();
						os1=null;
					}catch (Exception e) {
						e.printStackTrace();
					} finally {
						try {
							os1.close();
							os1 = null;
						} catch (Exception e1) {
						}
					}
			} catch (Exception e) {
				e.printStackTrace();
			}	
		
	}
	
	
}
