/*
 * Command-line driver for RSA key, signature and verification round trips through keyGenRSA, using
 * fixed files under C:\temp. The two key generators print each encoded key between INI[ and ]FIN
 * markers and write it to a _privada.key or _publica.key file. generarFirma then signs dato.txt
 * with the ENTIDAD private key into firma.sgn, and validarFirma checks that signature against
 * llave.pub. Each step reads the files an earlier step left, so key generation must run before
 * signing and signing before validation. Every step catches its exceptions and only prints them,
 * so no failure reaches the caller.
 */
package pe.com.bn.security.tresdes.test;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.io.PrintWriter;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.Date;

import pe.com.bn.security.tresdes.impl.keyGenRSA;

public class TestKeyRSA {

	public TestKeyRSA() {}

	public static void main(String[] args){
		// Only validation runs, so llave.pub, firma.sgn and dato.txt must already exist; the other
		// steps are not reached from here.
		TestKeyRSA.validarFirma();
	}

	public static void generarLlavesENTIDAD(){

		FileWriter ficheroPrivate = null;
		FileWriter ficheroPublic = null;
		PrintWriter pwPrivate = null;
		PrintWriter pwPublic = null;

		// Prefix shared by both output files; the suffixes give C:\temp\ENTIDAD_llave_privada.key
		// and C:\temp\ENTIDAD_llave_publica.key, which are overwritten on each run.
		String pathLlaves = "C:\\temp\\ENTIDAD_llave";

		try{
     // generate the encoded private [0] and public [1] keys
			String[] llaves = keyGenRSA.getKeys();			
			System.out.println("ENTIDAD LLAVE PRIVADA:");
			System.out.println("INI[" + llaves[0] + "]FIN");
			System.out.println();
			System.out.println("ENTIDAD LLAVA PUBLICA:");
			System.out.println("INI[" + llaves[1] + "]FIN");
			System.out.println();

			ficheroPrivate = new FileWriter(pathLlaves + "_privada.key");
			ficheroPublic = new FileWriter(pathLlaves + "_publica.key");

			pwPrivate = new PrintWriter(ficheroPrivate);
			pwPublic = new PrintWriter(ficheroPublic);

			pwPrivate.print(llaves[0]);
			pwPublic.print(llaves[1]);

		} catch (Exception e) {
			System.out.println("Exception: " + e);
		} finally{
			// Closing each FileWriter flushes the text its PrintWriter passed to it; without this
			// the key files could stay empty.
			try {
				if( ficheroPrivate != null)
					ficheroPrivate.close();
				if( ficheroPublic != null)
					ficheroPublic.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} 

	}

	public static void generarLlavesBN(){

		FileWriter ficheroPrivate = null;
		FileWriter ficheroPublic = null;
		PrintWriter pwPrivate = null;
		PrintWriter pwPublic = null;

		// Same flow as generarLlavesENTIDAD, but with a new key pair written under the BN_llave
		// prefix.
		String pathLlaves = "C:\\temp\\BN_llave";

		try{
     // generate the encoded private [0] and public [1] keys
			String[] llaves = keyGenRSA.getKeys();
			System.out.println("BN LLAVE PRIVADA:");
			System.out.println("INI[" + llaves[0] + "]FIN");
			System.out.println();
			System.out.println("BN LLAVA PUBLICA:");
			System.out.println("INI[" + llaves[1] +"]FIN");
			System.out.println();

			ficheroPrivate = new FileWriter(pathLlaves + "_privada.key");
			ficheroPublic = new FileWriter(pathLlaves + "_publica.key");

			pwPrivate = new PrintWriter(ficheroPrivate);
			pwPublic = new PrintWriter(ficheroPublic);

			pwPrivate.print(llaves[0]);
			pwPublic.print(llaves[1]);

		} catch (Exception e) {
			System.out.println("Exception: " + e);
		} finally{
			try {
				if( ficheroPrivate != null)
					ficheroPrivate.close();
				if( ficheroPublic != null)
					ficheroPublic.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} 
	}


	public static void generarFirma(){

		// This is the private key file written by generarLlavesENTIDAD.
		String pathPrivateKey = "C:\\temp\\ENTIDAD_llave_privada.key";
		String pathSign = "C:\\temp\\firma.sgn";
		String pathData = "C:\\temp\\dato.txt";

		FileWriter fichero = null;
		PrintWriter pw = null;

		try{

			String privateKeyEncode = readFile(pathPrivateKey);
			String mensaje = readFile(pathData);

			PrivateKey priKey = keyGenRSA.readPrivateKey(privateKeyEncode);
			// The message is the file text with its line breaks removed by readFile, so the
			// verifier must read dato.txt the same way to get a matching input.
			String sign = keyGenRSA.signEncode( mensaje, priKey );

			System.out.println("grabar en archivo..");
			fichero = new FileWriter(pathSign);
			pw = new PrintWriter(fichero);
			pw.print(sign);	

		} catch (Exception e) {
			System.out.println("Exception: " + e);
		} finally{
			try {
				if( fichero != null)
					fichero.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		} 

	}

	public static void validarFirma(){

		// The public key is read from llave.pub, not from either _publica.key file, so the
		// matching public key must be placed there under that name.
		String pathPublicKey = "C:\\temp\\llave.pub";
		String pathSign = "C:\\temp\\firma.sgn";
		String pathData = "C:\\temp\\dato.txt";

		try{
			String publicKeyEncode = readFile(pathPublicKey);
			String signEncode = readFile(pathSign);
			String mensaje = readFile(pathData);

			PublicKey pubKey = keyGenRSA.readPublicKey(publicKeyEncode);
			// Any return value of verify is ignored here.
			keyGenRSA.verify(mensaje, signEncode, pubKey);

		} catch (Exception e) {
			System.out.println("Exception: " + e);
		} 

	}

	/**
	 * Joins every line of the file without its line terminators, so a key or signature split over
	 * lines becomes one string; an empty file gives an empty string. The content is also echoed
	 * between Ini[ and ]Fin.
	 */
	private static String readFile(String pFile) throws FileNotFoundException, IOException{

		FileReader fr = new FileReader(pFile);
		BufferedReader br = new BufferedReader(fr);

		StringBuffer sb = new StringBuffer("");
		String line = null;

		while( (line=br.readLine()) != null ){
			sb.append(line);
		}

		br.close();
		fr.close();

		System.out.println("Ini["+sb.toString()+"]Fin");

		return sb.toString();
	}	


	/**
	 * Writes an int, a String and the current Date with Java serialization to C:\temp\t.tmp,
	 * overwriting it; nothing else in this class calls it.
	 */
	public static void prueba () throws IOException{
		FileOutputStream fos = new FileOutputStream("C:\\temp\\t.tmp");
		ObjectOutputStream oos = new ObjectOutputStream(fos);

		oos.writeInt(12345);
		oos.writeObject("Today");
		oos.writeObject(new Date());

		oos.close();
	}

} //fin de clase
