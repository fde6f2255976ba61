package pe.com.bn.security.tresdes.impl;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

/**
 * Reglas de keyGenRSA en las que descansan la firma y su validacion.
 */
public class keyGenRSATest {

	@Test
	public void firmaDeOtraLlaveNoValida() throws Exception {
		String[] llaves = keyGenRSA.getKeys();
		String firmaOtra = keyGenRSA.signEncode("mensaje", keyGenRSA.readPrivateKey(keyGenRSA.getKeys()[0]));

		assertFalse(keyGenRSA.verify("mensaje", firmaOtra, keyGenRSA.readPublicKey(llaves[1])));
	}

	@Test
	public void textoQueNoEsLlaveFalla() throws Exception {
		String[] llaves = keyGenRSA.getKeys();

		// la llave publica no se lee como privada, ni la privada como publica
		assertThrows(Exception.class, () -> keyGenRSA.readPrivateKey(llaves[1]));
		assertThrows(Exception.class, () -> keyGenRSA.readPublicKey(llaves[0]));
	}
}
