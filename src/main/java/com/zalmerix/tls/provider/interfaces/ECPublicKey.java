package com.zalmerix.tls.provider.interfaces;

import java.security.PublicKey;

/**
* This class is the interface type for the elliptic curve public keys.
*/
public interface ECPublicKey extends PublicKey {

}
