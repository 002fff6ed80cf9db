/*
 * Reads a signed license's version number by unwrapping the SignedData content and inspecting its
 * top-level sequence. A count of exactly five components means version 1; otherwise the INTEGER at
 * VERSION_INDEX is returned.
 */
package com.telrenex.license.asn;

import com.telrenex.license.ErrorMessages;

import java.io.IOException;

import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.pkcs.PKCSException;
import belnenia.pki.pkix.SignedData;

public class LicenseUtil {
    /**
     * In the V2 layout, components 0 to 4 are name, IP, notBefore, notAfter and serialNumber, so
     * version sits at 5.
     */
    public static final int VERSION_INDEX = 5;

    public static int getVersion(byte[] signedData) throws ASN1Exception, IOException, PKCSException {
        ASN1Info seq;
        try {
            byte[] source = new SignedData(signedData).getContent();
            ASN1Info asn1Info = new ASN1Info(source);
            int size = asn1Info.countComponents();
            // a license without a version component is a V1 license
            if( size == 5 ) {
                return 1;
            }
            seq = asn1Info;
        } catch (ASN1Exception e) {
            throw new ASN1Exception(ErrorMessages.LICENSE_VERSION_INVALID + " : " + e.getMessage());
        } catch (PKCSException e) {
            throw new PKCSException(ErrorMessages.LICENSE_VERSION_INVALID + " : " + e.getMessage());
        }

        try {
            // For a ten-component V2 license whose sixth component is 2, this returns 2. Any count
            // other than five reaches this line, including a shorter sequence.
            INTEGER version = (INTEGER) seq.getComponentAt(VERSION_INDEX);
            return version.getIntValue().intValue();
        } catch (ASN1Exception e) {
            throw new ASN1Exception(ErrorMessages.LICENSE_VERSION_INVALID + " : " + e.getMessage());
        }
    }
}
