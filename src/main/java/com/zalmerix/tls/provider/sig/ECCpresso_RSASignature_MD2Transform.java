package com.zalmerix.tls.provider.sig;

/**
 * The MD2 digest scheme of the RSA signature, registered by name in ECCpresso_RSASignature.
 */
public class ECCpresso_RSASignature_MD2Transform extends ECCpresso_RSASignature_MDxTransform {

	public ECCpresso_RSASignature_MD2Transform() {
		// Only names the digest. The scheme itself is in the MDx transform.
		super("MD2");
	}
}
