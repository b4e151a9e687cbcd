package com.zalmerix.security.pkix;

import com.bea.sslplus.WeblogicHandler;
import com.zalmerix.security.asn1.ASN1ParsingException;
import com.zalmerix.security.asn1.ASN1SequenceOf;
import com.zalmerix.security.asn1.ASN1Type;

import java.util.Vector;

/**
 * This class is a container for the ASN.1 Extension type defined in RFC
 * 2459: "Internet X.509 Public Key Infrastructure: Certificate and CRL
 * Profile" (referred to as "RFC 2459" in the comments below).
 */
public class Extensions extends ASN1SequenceOf
{

    /**
     * public constructor, instantiating an empty object
     */
    public Extensions()
    {
        super(new Extension());
    }

    /**
     * Returns the Extension instance corresponding to the specified
     * OID, or null if no such Extension is present.
     */
    public Extension getExtension(String oid)
    {
        // A null OID matches nothing, so no exception is raised.
        if (oid == null) {
            return null;
        }

        // This is a linear scan that returns the first match. If an OID appears twice, later
        // copies are never returned.
        for (int i=0; i<size(); i++) {
            ASN1Type genericExt = getItem(i);
            if (genericExt != null
                && genericExt instanceof Extension
                && oid.equals(((Extension)genericExt).getOID().toString()))
            {
                return (Extension)genericExt;
            }
        }
        return null;
    }

    /**
     * Returns a <code>Vector</code> of the OIDs (as <code>ASN1OID</code>
     * objects or as strings, depending on the handler setting)
     * corresponding to the extensions in this extension
     * container which are marked as critical.
     */
    public Vector getCriticalExtensionOIDs()
    {
        Vector retval = new Vector();
        for (int i=0; i<size(); i++) {
            // The cast assumes every item is an Extension. This holds because the element template
            // set in the constructor is an Extension.
            Extension ext = (Extension)getItem(i);
            if (ext.isCritical()) {
                // The handler flag picks the element type, so callers must handle either ASN1OID
                // objects or Strings.
                if (WeblogicHandler.noStringExtensions()) {
                    retval.addElement(ext.getOID());
                } else {
                    retval.addElement(ext.getOID().toString());
                }
            }
        }
        return retval;
    }

    /**
     * Returns a <code>Vector</code> of the OIDs (as <code>ASN1OID</code>
     * objects or as strings, depending on the handler setting)
     * corresponding to the extensions in this extension
     * container which are not marked as critical.
     */
    public Vector getNonCriticalExtensionOIDs()
    {
        Vector retval = new Vector();
        for (int i=0; i<size(); i++) {
            Extension ext = (Extension)getItem(i);
            if (!ext.isCritical()) {
                // The element type follows the same handler switch as getCriticalExtensionOIDs, so
                // both lists always hold the same kind of element.
                if (WeblogicHandler.noStringExtensions()) {
                    retval.addElement(ext.getOID());
                } else {
                    retval.addElement(ext.getOID().toString());
                }
            }
        }
        return retval;
    }

    /**
     * Returns a BasicConstraints instance initialized from the
     * DER representation in the extension identified by the
     * standard OID 2.5.29.19. It returns null if no such
     * extension is present.
     */
    public BasicConstraints getBasicConstraints()
        throws ASN1ParsingException
    {
        Extension basicConstraints = getExtension("2.5.29.19");
        if (basicConstraints == null) {
            return null;
        }

        BasicConstraints retval = new BasicConstraints();
        // The octet string holds DER bytes. Malformed content makes the call throw
        // ASN1ParsingException instead of returning null.
        retval.decode(basicConstraints.getValue());
        return retval;
    }

    /**
     * Returns a KeyUsage instance initialized from the
     * DER representation in the extension identified by the
     * standard OID 2.5.29.15. It returns null if no such
     * extension is present.
     */
    public KeyUsage getKeyUsage()
        throws ASN1ParsingException
    {
        Extension keyUsage = getExtension("2.5.29.15");
        if (keyUsage == null) {
            return null;
        }

        KeyUsage retval = new KeyUsage(); 
        // Only a missing extension gives null. A present but malformed value throws.
        retval.decode(keyUsage.getValue());
        return retval;
    }

    /**
     * Returns an ExtendedKeyUsage instance initialized from the
     * DER representation in the extension identified by the
     * standard OID 2.5.29.37. It returns null if no such
     * extension is present.
     */
    public ExtendedKeyUsage getExtendedKeyUsage()
        throws ASN1ParsingException
    {
        Extension extendedKeyUsage = getExtension("2.5.29.37");
        if (extendedKeyUsage == null) {
            return null;
        }

        ExtendedKeyUsage retval = new ExtendedKeyUsage(); 
        // The inner value is decoded as a SEQUENCE OF OIDs.
        retval.decode(extendedKeyUsage.getValue());
        return retval;
    }
}
