package com.zalmerix.tls.provider.interfaces;

import java.security.PrivateKey;

/**
* This class is the interface type for the elliptic curve private keys.
*/
public interface ECPrivateKey extends PrivateKey {

}
