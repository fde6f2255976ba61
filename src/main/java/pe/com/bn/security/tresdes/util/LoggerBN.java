/*
 * Writes formatted ERROR and DEBUG lines to a dated log file, the console, or both, as switched by
 * bn.properties. error and debug first ask isPrintLog, which loads the print switches once into
 * static Constante fields. They then build a "[LEVEL/name/method]-..." line and pass it to
 * grabarLog, which loads the file, console and path settings the same way and writes the
 * timestamped line. Because the settings live in static fields, every instance shares them.
 */
package pe.com.bn.security.tresdes.util;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Properties;

/**
 * Clase LoggerBN de implementacion para grabar ERROR y DEBUG en el log , de acuerdo a los datos previamente configurado en el properies bn
 */
public class LoggerBN {
  
  
	/**
	 * Name given at creation, printed as the second field of every log line.
	 */
	private String FQCN = "";
  

  protected LoggerBN(String name) {
    FQCN = name;
  }

  /**
   * Retorna una instancia del logger
   */
  public static LoggerBN getInstance(String name) {
    // Returns a new instance on every call; instances hold only the name.
    return new LoggerBN(name);
  }
  
  /**
   * Permite escribir el log de tipo error
   */
  public void error(String metodo, Exception e, String mensaje) {

    // The stack trace goes to standard error even when ERROR logging is switched off.
    if (e != null)
      e.printStackTrace();

    if ( !isPrintLog("ERROR") )
      return;

    try {

      String formato = "[ERROR/" + FQCN + "/" + metodo;

      formato += "]-";

      String tracer = "";
      if (e != null) {
        formato += "STRING:" + e.toString() + "|MESSAGE:"
            + e.getMessage() + "|CAUSA:" + e.getCause();

        // Picks the first stack frame whose method name equals metodo, so TRACE shows the file and
        // line inside that method; if none matches, TRACE stays empty.
        if (e.getStackTrace() != null) {
          for (int i = 0; i < e.getStackTrace().length; i++) {
            if (e.getStackTrace()[i].getMethodName().equals(metodo)) {
              tracer = e.getStackTrace()[i].toString();
              break;
            }
          }
        }

        formato += "|TRACE:" + tracer;
      }

      // A null mensaje is appended as the text null.
      formato += "|" + mensaje;

      grabarLog(formato);

    } catch (Exception e1) {
      e1.printStackTrace();
    }
  }
  
  /**
   * Permite escribir el log de tipo debug
   */
  public void debug(String metodo, String mensaje) {

    if ( !isPrintLog("DEBUG") )
      return;

    try {

      String formato = "[DEBUG/" + FQCN + "/" + metodo;

      formato += "]-" + mensaje;
      
      grabarLog(formato);

    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  /**
   * Permite validar si existe activo un tipo de log de tipo  ERROR O DEBUG
	 */
	boolean isPrintLog(String tipo){
		
		try{
			
			returnPropertie();	
			
			// Only the exact lower-case text true enables a level; TRUE or yes leave it off.
			if (tipo.equals("DEBUG") && Constante.LOGGER_PRINT_DEBUG.equals("true") ){
				return true;
			}else if (tipo.equals("ERROR") && Constante.LOGGER_PRINT_ERROR.equals("true") ){
				return true;
			}else{
				return false;
			}

		}catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	
	/**
	 *  Metodo que permite lee r las propiedades de ERROR & DEBUG para luego realizar las validaciones
	 */
	private void returnPropertie() {

		try {
			// Loaded only while the field is null or empty, so a found value is read once. If
			// bn.properties is missing, the field stays empty and the resource is tried again on
			// every call. If the key is missing, the field becomes null, the equals in isPrintLog
			// throws, and that method returns false.
			if (Constante.LOGGER_PRINT_ERROR == null || Constante.LOGGER_PRINT_ERROR.equals("")) {
				InputStream inStream = new Resource().getPathBN();
				Properties props = new Properties();
				if (inStream != null) {
					props.load(inStream);
					inStream.close();
					Constante.LOGGER_PRINT_ERROR = props.getProperty("Logger.print.error");
				}
			}

			if (Constante.LOGGER_PRINT_DEBUG == null || Constante.LOGGER_PRINT_DEBUG.equals("")) {
				InputStream inStream = new Resource().getPathBN();
				Properties props = new Properties();
				if (inStream != null) {
					props.load(inStream);
					inStream.close();
					Constante.LOGGER_PRINT_DEBUG = props.getProperty("Logger.print.debug");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Permite grabar el log en el archivo log
	 */
	void grabarLog(String mensaje) {

		String timestamp1 = "";
		String strMensaje = "";

		Calendar fecha = Calendar.getInstance();
		// Second-precision timestamp with dots between hour, minute and second, put in brackets
		// before the message.
		SimpleDateFormat formato = new SimpleDateFormat("yyyy/MM/dd HH.mm.ss");
		timestamp1 = formato.format(fecha.getTime());

		strMensaje = "[" + timestamp1 + "]" + mensaje;

		try {

			// Same lazy loading as returnPropertie, here for the file, console and path switches.
			if (Constante.LOGGER_FILE == null || Constante.LOGGER_FILE.equals("")) {
				InputStream inStream = new Resource().getPathBN();
				Properties props = new Properties();
				if (inStream != null) {
					props.load(inStream);
					inStream.close();
					Constante.LOGGER_FILE = props.getProperty("Logger.file");
				}
			}

			if (Constante.LOGGER_CONSOLE == null || Constante.LOGGER_CONSOLE.equals("")) {
				InputStream inStream = new Resource().getPathBN();
				Properties props = new Properties();
				if (inStream != null) {
					props.load(inStream);
					inStream.close();
					Constante.LOGGER_CONSOLE = props.getProperty("Logger.console");
				}
			}

			if (Constante.LOGGER_PATH == null || Constante.LOGGER_PATH.equals("")) {
				InputStream inStream = new Resource().getPathBN();
				Properties props = new Properties();
				if (inStream != null) {
					props.load(inStream);
					inStream.close();
					Constante.LOGGER_PATH = props.getProperty("Logger.file.path");
				}
			}

			// A null LOGGER_FILE or LOGGER_CONSOLE makes these checks throw; the catch below
			// prints the exception and nothing is logged.
			if (Constante.LOGGER_FILE.equals("true")) {
				// saveFileLog appends to LOGGER_PATH followed by the current yyyyMMdd, giving one
				// file per day.
				Resource.saveFileLog(Constante.LOGGER_PATH, strMensaje);
			}

			if (Constante.LOGGER_CONSOLE.equals("true")) {
				System.out.println(strMensaje);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	 
}
