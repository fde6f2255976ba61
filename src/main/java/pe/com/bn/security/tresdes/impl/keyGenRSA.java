package pe.com.bn.security.tresdes.impl;

import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

import pe.com.bn.security.tresdes.util.Constante;
import pe.com.bn.security.tresdes.util.LoggerBN;

/**
 * Clase que genera llaves RSA, firma un mensaje y valida su firma. Las llaves y la firma viajan
 * como texto Base64.
 */
public class keyGenRSA {

	/**
	 * Retorna un nuevo par de llaves: [0] la llave privada (PKCS#8) y [1] la publica (X.509), en Base64.
	 */
	public static String[] getKeys() throws Exception {
		KeyPairGenerator generador = KeyPairGenerator.getInstance(Constante.ALGORITMO_GEN_KEY);
		generador.initialize(Constante.KEYSIZE);
		KeyPair llaves = generador.generateKeyPair();

		return new String[] { Base64.getEncoder().encodeToString(llaves.getPrivate().getEncoded()),
				Base64.getEncoder().encodeToString(llaves.getPublic().getEncoded()) };
	}

	/**
	 * Retorna la llave privada del texto Base64 que genera getKeys
	 */
	public static PrivateKey readPrivateKey(String llave) throws Exception {
		return KeyFactory.getInstance(Constante.ALGORITMO_GEN_KEY)
				.generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(llave)));
	}

	/**
	 * Retorna la llave publica del texto Base64 que genera getKeys
	 */
	public static PublicKey readPublicKey(String llave) throws Exception {
		return KeyFactory.getInstance(Constante.ALGORITMO_GEN_KEY)
				.generatePublic(new X509EncodedKeySpec(Base64.getDecoder().decode(llave)));
	}

	/**
	 * Retorna en Base64 la firma del mensaje con la llave privada, con el algoritmo del JDK
	 * SHA256with + ALGORITMO_GEN_SIGN (SHA256withRSA)
	 */
	public static String signEncode(String mensaje, PrivateKey llave) throws Exception {
		Signature firma = Signature.getInstance("SHA256with" + Constante.ALGORITMO_GEN_SIGN);
		firma.initSign(llave);
		firma.update(mensaje.getBytes(Constante.CRYPTO_FORMAT_MESSAGE));

		return Base64.getEncoder().encodeToString(firma.sign());
	}

	/**
	 * Valida la firma Base64 del mensaje con la llave publica y registra el resultado en el log
	 */
	public static boolean verify(String mensaje, String signEncode, PublicKey llave) throws Exception {
		Signature firma = Signature.getInstance("SHA256with" + Constante.ALGORITMO_GEN_SIGN);
		firma.initVerify(llave);
		firma.update(mensaje.getBytes(Constante.CRYPTO_FORMAT_MESSAGE));
		boolean valida = firma.verify(Base64.getDecoder().decode(signEncode));

		LoggerBN.getInstance(keyGenRSA.class.getName()).debug("verify", valida ? "Firma valida" : "Firma no valida");
		return valida;
	}
}
