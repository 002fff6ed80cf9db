/*
 * Models an X.509 certificate that can be decoded from DER input or assembled field by field and
 * then signed. Decoding stores the whole structure in c, and parseFields walks its to-be-signed
 * part into the public fields. Building runs the other way: the setters fill the fields,
 * buildTBSCertificate encodes them into tc, and sign wraps tc, the algorithm and the signature
 * value into c. Most standard getters read the fields, while getEncoded, getSignature,
 * getFingerprint and verify read c. Extensions live in es, and VerifyIDN hashes a name and value
 * and compares the result with the virtual identifier taken from the subject alternative name
 * extension.
 */
package belnenia.pki.x509;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Principal;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateExpiredException;
import java.security.cert.CertificateNotYetValidException;
import java.util.Date;
import java.util.Enumeration;
import java.util.Set;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.ASN1Structure;
import belnenia.pki.asn1.ASN1Type;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.BitString;
import belnenia.pki.asn1.ChoiceOfTime;
import belnenia.pki.asn1.ConSpec;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.GeneralName;
import belnenia.pki.asn1.INTEGER;
import belnenia.pki.asn1.KisaName;
import belnenia.pki.asn1.Name;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.PrintableString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.asn1.VirtualID;
import belnenia.pki.util.JetsUtil;
import belnenia.pki.x509.exts.BasicConstraints;
import belnenia.pki.x509.exts.KeyUsage;
import belnenia.pki.x509.exts.SubjectAltName;

/**
 * Extends the JDK certificate type so instances can be passed where a standard X509Certificate is
 * expected, and implements ASN1Structure so the same object can be decoded from, and turned back
 * into, an ASN.1 value.
 */
public class X509Certificate extends java.security.cert.X509Certificate
        implements Serializable, ASN1Structure
{
    public static final long serialVersionUID = 1L;
    
    /**
     * Extension container. It is null when the certificate has none, and buildTBSCertificate also
     * sets it back to null when it holds no extensions.
     */
    public X509Extensions es;
    /**
     * Issuer name, read as the fourth TBS element and returned by getIssuerDN.
     */
    public Name id;
    /**
     * Issuer unique ID held as a non-negative BigInteger built from the bit string bytes.
     */
    public BigInteger iu;
    /**
     * Validity end, compared by checkValidity with after().
     */
    public ChoiceOfTime na;
    /**
     * Validity start, compared by checkValidity with before().
     */
    public ChoiceOfTime nb;
    /**
     * Signature engine, replaced on each call to sign or verify.
     */
    public Signature s;
    /**
     * Signature algorithm, read from the TBS on decode and overwritten by sign.
     */
    public AlgorithmID sa;
    public Name sd;
    public BigInteger sn;
    /**
     * Subject public key, decoded from the key info element or set directly.
     */
    public PublicKey spk;
    public BigInteger su;
    /**
     * To-be-signed SEQUENCE, filled by parseFields when decoding or by buildTBSCertificate when
     * building.
     */
    public transient ASN1Info tc;
    /**
     * Assigned only as a side effect of getVID, so VerifyIDN calls getVID before it uses this
     * field.
     */
    public AlgorithmID vidHashOID;                 //! 가상식별자 해쉬함수 OID
    
    /**
     * Version as the number shown to people (1, 2 or 3); the encoded INTEGER is one less.
     */
    public int v;
    /**
     * Whole certificate as SEQUENCE { tbs, algorithm, signature BitString }, and component 2 is
     * read as the signature.
     */
    public transient ASN1Info c;
    
    /**
     * Reads tc with a running index because the version element is optional. Without the
     * context-tagged version first, the index starts at the serial and v keeps its constructor
     * value of 1. After that the serial, algorithm, issuer, validity, subject and key info follow
     * in fixed order.
     */
    private void parseFields() throws X509ExtensionException, CertificateException {
        int index = 0;
        ASN1 temp;
        
        try {
            // Component 0 of the certificate SEQUENCE is the TBS part.
            tc = new ASN1Info(c.getComponentAt(0));
            
            temp = tc.getComponentAt(index);
            if (temp.instanceOf(ASN1Type.ConSpec)) {
                ASN1 asn1Con = temp;
                // The encoded version is zero-based, so an encoded 2 gives v = 3.
                v = ((BigInteger)((ASN1)asn1Con.getValue()).getValue()).intValue() + 1;
                index++;
            }
            sn = (BigInteger)tc.getComponentAt(index++).getValue();
            sa = new AlgorithmID(tc.getComponentAt(index++));
            id = new Name(tc.getComponentAt(index++));
            
            // Validity is a nested SEQUENCE with the start time first and the end time second.
            ASN1Info temp1 = new ASN1Info(tc.getComponentAt(index++));
            nb = new ChoiceOfTime(temp1.getComponentAt(0));
            na = new ChoiceOfTime(temp1.getComponentAt(1));
            
            sd = new Name(tc.getComponentAt(index++));
            // The key info is kept in temp and converted after the ASN.1 try block, so an
            // InvalidKeyException is reported with its own message.
            temp = tc.getComponentAt(index++);
            
            // The remaining components are context-tagged: tag 1 is the issuer unique ID, 2 the
            // subject unique ID and 3 the extensions. Any other tag number is passed over.
            for(; index < tc.countComponents(); index++) {
                ConSpec asn1Con1 = (ConSpec)tc.getComponentAt(index);
                if (asn1Con1.getAsn1Type().getTagNumber() == 1) {
                    // The implicit tag is set to BitString so the inner value can be read as raw
                    // bytes.
                    asn1Con1.setImplicitTag(ASN1Type.BitString);
                    // The signum of 1 makes the bytes an unsigned magnitude, so {0x80} gives 128
                    // and not -128.
                    iu = new BigInteger(1, (byte[])((ASN1)asn1Con1.getValue()).getValue());
                } else if (asn1Con1.getAsn1Type().getTagNumber() == 2) {
                    asn1Con1.setImplicitTag(ASN1Type.BitString);
                    su = new BigInteger(1, (byte[])((ASN1)asn1Con1.getValue()).getValue());
                } else if (asn1Con1.getAsn1Type().getTagNumber() == 3) {
                    es = new X509Extensions((ASN1)asn1Con1.getValue());
                }
            }
        } catch (ASN1Exception asn1exception) {
            asn1exception.printStackTrace();
            throw new CertificateException(asn1exception.toString());
        }
        try {
            spk = X509PublicKeyInfo.getPublicKey(temp);
        } catch (InvalidKeyException invalidkeyexception) {
            invalidkeyexception.printStackTrace();
            throw new CertificateException(invalidkeyexception.getMessage());
        }
    }

    /**
     * Maps each '1' character to true and every other character to false, keeping the length, so
     * "101" gives {true, false, true}.
     */
    private boolean[] bitStringToBooleans(String s) {
        boolean bits[] = new boolean[s.length()];
        for(int i = 0; i < bits.length; i++) {
            bits[i] = s.charAt(i) == '1';
        }
        return bits;
    }

    /**
     * Checks the required fields in order and throws CertificateEncodingException at the first one
     * that is null. It then derives the version and encodes the TBS SEQUENCE into tc. Both sign
     * and getTBSCertificate depend on it.
     */
    private void buildTBSCertificate() throws CertificateEncodingException {
        if (sn == null) {
            throw new CertificateEncodingException("\uC77C\uB828\uBC88\uD638\uAC00 \uC124\uC815\uB418\uC9C0 \uC54A\uC558\uC2B5\uB2C8\uB2E4.");
        }
        if (sa == null) {
            throw new CertificateEncodingException("\uC11C\uBA85 \uC54C\uACE0\uB9AC\uC998\uC774 \uC124\uC815\uB418\uC9C0 \uC54A\uC558\uC2B5\uB2C8\uB2E4.");
        }
        if (id == null) {
            throw new CertificateEncodingException("\uBC1C\uAE09\uC790\uAC00 \uC124\uC815\uB418\uC9C0 \uC54A\uC558\uC2B5\uB2C8\uB2E4.");
        }
        if (nb == null) {
            throw new CertificateEncodingException("\uC720\uD6A8\uAE30\uAC04 \uC2DC\uC791\uC2DC\uAC01\uC774 \uC124\uC815\uB418\uC9C0 \uC54A\uC558\uC2B5\uB2C8\uB2E4.");
        }
        if (na == null) {
            throw new CertificateEncodingException("\uC720\uD6A8\uAE30\uAC04 \uC885\uB8CC\uC2DC\uAC01\uC774 \uC124\uC815\uB418\uC9C0 \uC54A\uC558\uC2B5\uB2C8\uB2E4.");
        }
        if (sd == null) {
            throw new CertificateEncodingException("\uC18C\uC720\uC790\uAC00 \uC124\uC815\uB418\uC9C0 \uC54A\uC558\uC2B5\uB2C8\uB2E4.");
        }
        if (spk == null) {
            throw new CertificateEncodingException("\uACF5\uAC1C\uD0A4\uAC00 \uC124\uC815\uB418\uC9C0 \uC54A\uC558\uC2B5\uB2C8\uB2E4.");
        }
        
        // A unique ID can only be written from version 2 on.
        if (iu != null || su != null) {
            v = 2;
        }
        
        // Checked after the unique IDs, so extensions raise the version to 3 even when version 2
        // was just set. An empty container is dropped so that no empty [3] element is written.
        if (es != null) {
            if (es.hasExtensions()) {
                v = 3;
            } else {
                es = null;
            }
        }
        try {
            Constructed asn1Sequence = new SEQUENCE();
            // The version element is written only when it is above 1, matching its v1 default in
            // X.509.
            if (v > 1) {
                ConSpec asn1Con = new ConSpec(0, new INTEGER(v - 1));
                asn1Sequence.addComponent(asn1Con);
            }
            asn1Sequence.addComponent(new INTEGER(sn));
            asn1Sequence.addComponent(sa.toASN1());
            asn1Sequence.addComponent(id.toASN1());
            
            Constructed asn1Sequence1 = new SEQUENCE();
            asn1Sequence1.addComponent(nb.toASN1());
            asn1Sequence1.addComponent(na.toASN1());
            asn1Sequence.addComponent(asn1Sequence1);
            
            asn1Sequence.addComponent(sd.toASN1());
            // The key is re-decoded from getEncoded(), which for standard JDK keys is the
            // SubjectPublicKeyInfo DER.
            asn1Sequence.addComponent(DERCoder.decode(spk.getEncoded()));
            // The unique IDs go back under tags 1 and 2, mirroring how parseFields reads them.
            if (iu != null) {
                BitString bitstring = new BitString(iu.toByteArray());
                asn1Sequence.addComponent(new ConSpec(1, bitstring, true));
            }
            if (su != null) {
                BitString bitstring1 = new BitString(su.toByteArray());
                asn1Sequence.addComponent(new ConSpec(2, bitstring1, true));
            }
            if (es != null) {
                ConSpec asn1Con1 = new ConSpec(3, es.toASN1());
                asn1Sequence.addComponent(asn1Con1);
            }
            tc = new ASN1Info(asn1Sequence);
        } catch (ASN1Exception asn1exception) {
            throw new CertificateEncodingException(asn1exception.getMessage());
        } catch (X509ExtensionException x509extensionexception) {
            throw new CertificateEncodingException(x509extensionexception.getMessage());
        }
    }

    /**
     * Inverse of bitStringToBooleans, so {true, false, true} gives "101". The setters then parse
     * this string as base 2.
     */
    private String booleansToBitString(boolean bits[]) {
        StringBuffer stringbuffer = new StringBuffer();
        for(int i = 0; i < bits.length; i++) {
            stringbuffer.append(bits[i] ? '1' : '0');
        }
        return stringbuffer.toString();
    }

    // Hashes SEQUENCE { s, value } twice and compares the result with the VID of the certificate.
    public boolean VerifyIDN(String s, byte value[])
            throws X509ExtensionException, ASN1Exception, NoSuchAlgorithmException {
        // Builds SEQUENCE { PrintableString s, BitString value }, whose DER form is the input of
        // the first hash.
        Constructed asn1Sequence = new SEQUENCE();
        PrintableString asn1printablestring = new PrintableString(s);
        BitString bitstring = new BitString(value);
        asn1Sequence.addComponent(asn1printablestring);
        asn1Sequence.addComponent(bitstring);
        ASN1Info asn1info = new ASN1Info(asn1Sequence);
        // getVID must run before the digest lookup because it sets vidHashOID. It throws when
        // there is no SubjectAltName and returns null when no name of type 0 is found, which gives
        // false here.
        byte vid[] = getVID();
        if (vid == null) {
            return false;
        }
        
        // The digest algorithm is the one named by the VID's own hash OID.
        MessageDigest messagedigest = MessageDigest.getInstance(vidHashOID.getName());
        byte firstHash[] = messagedigest.digest(asn1info.toByteArray());
        messagedigest.reset();
        // The second pass hashes the first digest, not the encoded SEQUENCE.
        byte secondHash[] = messagedigest.digest(firstHash);
        // A length mismatch fails before any bytes are compared, and the loop below returns false
        // at the first differing byte.
        if (secondHash.length != vid.length) {
            return false;
        }
        
        for(int i=0;i<secondHash.length;i++) {
            if (secondHash[i] != vid[i]) {
                return false;
            }
        }
        
        return true;
    }

    /**
     * Starts an empty certificate for building: the setters fill the fields and sign produces c.
     */
    public X509Certificate() {
        v = 1;
        c = new ASN1Info();
    }

    /**
     * Parses the stream through decode, so errors follow decode's mapping.
     */
    public X509Certificate(InputStream inputstream) throws IOException, CertificateException {
        v = 1;
        decode(inputstream);
    }

    /**
     * Parses DER bytes, turning ASN.1 and extension errors into CertificateException.
     */
    public X509Certificate(byte encoded[]) throws CertificateException {
        v = 1;
        try {
            c = new ASN1Info(encoded);
            if (c != null) {
                parseFields();
            }
        } catch (ASN1Exception asn1exception) {
            throw new CertificateException(asn1exception.toString());
        }
        catch (X509ExtensionException x509extensionexception) {
            throw new CertificateException(x509extensionexception.toString());
        }
    }

    /**
     * Creates the extension container on first use.
     */
    public void addExtension(X509BasicExtension x509basicextension) throws X509ExtensionException {
        if (es == null) {
            es = new X509Extensions();
        }
        es.addExtension(x509basicextension);
    }

    /**
     * Checks the validity against the current time.
     */
    @Override
    public void checkValidity() throws CertificateExpiredException, CertificateNotYetValidException {
        Date date = new Date();
        checkValidity(date);
    }

    /**
     * The start is tested first, so a date before nb reports not yet valid. Because before() and
     * after() are strict, a date equal to nb or na passes.
     */
    @Override
    public void checkValidity(Date date) throws CertificateExpiredException, CertificateNotYetValidException {
        if (date.before(nb.getDate())) {
            throw new CertificateNotYetValidException();
        }
        if (date.after(na.getDate())) {
            throw new CertificateExpiredException();
        } else {
            return;
        }
    }

    /**
     * Returns 0 and not an error when no container exists.
     */
    public int countExtensions() {
        if (es == null) {
            return 0;
        } else {
            return es.countExtensions();
        }
    }

    /**
     * ASN.1 errors become CertificateException, while extension errors become an unchecked
     * RuntimeException.
     */
    public void decode(InputStream inputstream) throws IOException, CertificateException {
        try {
            c = new ASN1Info(inputstream);
            parseFields();
        } catch (ASN1Exception asn1exception) {
            throw new CertificateException(asn1exception.toString());
        }
        catch (X509ExtensionException x509extensionexception) {
            throw new RuntimeException(x509extensionexception.getMessage());
        }
    }

    /**
     * Any failure in parseFields is wrapped as an ASN1Exception to fit the ASN1Structure
     * signature.
     */
    @Override
    public void decode(ASN1 asn1) throws ASN1Exception {
        c = new ASN1Info(asn1);
        try {
            if (c != null) {
                parseFields();
            }
        } catch (Exception exception) {
            throw new ASN1Exception(exception.toString());
        }
    }

    /**
     * Returns -1 when there are no extensions, no BasicConstraints extension, or the lookup
     * throws. Otherwise it returns the extension's getPLC value.
     */
    @Override
    public int getBasicConstraints() {
        if (es == null) {
            return -1;
        }
        try {
            BasicConstraints basicconstraints = (BasicConstraints)es.getExtension(BasicConstraints.oid);
            if (basicconstraints == null) {
                return -1;
            } else {
                return basicconstraints.getPLC();
            }
        } catch (Exception exception) {
            return -1;
        }
    }

    /**
     * Returns null when the extension is absent.
     */
    public BasicConstraints getBasicConstraintsExt() throws X509ExtensionInitException {
        return (BasicConstraints)getExtension(BasicConstraints.oid);
    }

    /**
     * Returns null, not an empty set, when no extensions exist, and getNonCriticalExtensionOIDs
     * does the same.
     */
    @Override
    public Set getCriticalExtensionOIDs() {
        if (es == null) {
            return null;
        } else {
            return es.getCriticalExtensionOIDs();
        }
    }

    /**
     * Returns the encoding held in c, so the result reflects the last decode or sign and not later
     * setter calls.
     */
    @Override
    public byte[] getEncoded() throws CertificateEncodingException {
        return toByteArray();
    }

    @SuppressWarnings("rawtypes")
	public X509BasicExtension getExtension(ObjectID objectid) throws X509ExtensionInitException {
        if (es == null) {
            return null;
        } else {
            return es.getExtension(objectid);
        }
    }

    /**
     * The extension is looked up by its dotted OID string and null is returned when no container
     * exists.
     */
    @Override
    public byte[] getExtensionValue(String s) {
        if (es == null) {
            return null;
        } else {
            return es.getExtensionValue(s);
        }
    }

    /**
     * Delegates to c, so it is tied to the decoded or signed encoding.
     */
    public byte[] getFingerprint() {
        return c.getFingerprint();
    }

    @Override
    public Principal getIssuerDN() {
        return id;
    }

    /**
     * The array length equals the bit length of iu in binary, so iu = 5 gives {true, false, true}.
     */
    @Override
    public boolean[] getIssuerUniqueID() {
        if (iu == null) {
            return null;
        } else {
            return bitStringToBooleans(iu.toString(2));
        }
    }

    /**
     * Returns null when there are no extensions or no KeyUsage, and lookup errors are rethrown
     * unchecked.
     */
    @Override
    public boolean[] getKeyUsage() {
        if (es == null) {
            return null;
        }
        try {
            KeyUsage keyusage = (KeyUsage)es.getExtension(KeyUsage.oid);
            if (keyusage != null) {
                return keyusage.toBooleans();
            }
        } catch(Exception exception) {
            throw new RuntimeException(exception.toString());
        }
        return null;
    }

    @Override
    public Set getNonCriticalExtensionOIDs() {
        if (es == null) {
            return null;
        } else {
            return es.getNonCriticalExtensionOIDs();
        }
    }

    @Override
    public Date getNotAfter() {
        return na.getDate();
    }

    @Override
    public Date getNotBefore() {
        return nb.getDate();
    }

    @Override
    public PublicKey getPublicKey() {
        return spk;
    }

    @Override
    public BigInteger getSerialNumber() {
        return sn;
    }

    @Override
    public String getSigAlgName() {
        return sa.getName();
    }

    @Override
    public String getSigAlgOID() {
        return sa.getOID();
    }

    /**
     * Re-encodes the algorithm parameters to DER and returns null when the algorithm has none.
     */
    @Override
    public byte[] getSigAlgParams() {
        try {
            ASN1 asn = sa.getParameter();
            if (asn == null) {
                return null;
            } else {
                return new ASN1Info(asn).toByteArray();
            }
        } catch (ASN1Exception asn1exception) {
            throw new RuntimeException(asn1exception.toString());
        }
    }

    /**
     * Reads the BitString at component 2 of c and rethrows ASN.1 errors unchecked.
     */
    @Override
    public byte[] getSignature() {
        try {
            byte signatureValue[] = (byte[])((BitString)c.getComponentAt(2)).getValue();
            return signatureValue;
        } catch (ASN1Exception asn1exception) {
            throw new RuntimeException(asn1exception.toString());
        }
    }

    public AlgorithmID getSignatureAlgorithm() {
        return sa;
    }

    /**
     * Returns null when the certificate has no SubjectAltName extension.
     */
    public SubjectAltName getSubjectAltName() throws X509ExtensionInitException, ASN1Exception {
        return (SubjectAltName)getExtension(SubjectAltName.oid);
    }

    @Override
    public Principal getSubjectDN() {
        return sd;
    }

    /**
     * Converted the same way as getIssuerUniqueID, so su = 6 gives {true, true, false}.
     */
    @Override
    public boolean[] getSubjectUniqueID() {
        if (su == null) {
            return null;
        } else {
            return bitStringToBooleans(su.toString(2));
        }
    }

    /**
     * When c is set, the bytes of its first SEQUENCE are returned as they are. The TBS is rebuilt
     * from the fields only when c is null, and the no-argument constructor already assigns a
     * non-null c.
     */
    @Override
    public byte[] getTBSCertificate() throws CertificateEncodingException {
        try {
            if (c != null) {
                return c.getFirstSequence();
            } else {
                buildTBSCertificate();
                return tc.toByteArray();
            }
        } catch (ASN1Exception asn1exception) {
            throw new CertificateEncodingException(asn1exception.toString());
        }
    }

    /**
     * Walks every general name in the SubjectAltName and handles each one of type 0 (otherName) as
     * a KisaName whose info holds a VirtualID. The VID and its hash algorithm are taken from it,
     * so with several type 0 names the last one wins. It throws when the extension is absent or a
     * VID is null, and returns null when no type 0 name exists.
     */
    public byte[] getVID() throws ASN1Exception, X509ExtensionException {
    	SubjectAltName  altNames = (SubjectAltName)getExtension(SubjectAltName.oid);
    	if (altNames == null ){
            throw new X509ExtensionException("SubjectAltName" + " 정보가 없습니다.");
        }
        
        Enumeration altNamesList = altNames.getNames().getNames();
        byte []vid = null;
        
        while (altNamesList.hasMoreElements()) {
          GeneralName altname = (GeneralName)altNamesList.nextElement();
          if (altname.getType() != 0 )
            continue;
          KisaName vidName = (KisaName)altname.getName();
          VirtualID virtualID = (VirtualID)vidName.getInfo().getValue();
          vidHashOID = virtualID.getHashAlg();
          vid= virtualID.getVirtualID();
          if (vid == null)
          {
            throw new X509ExtensionException("VID 정보가 없습니다");
          }
        }
        
        return vid;
    }

    /**
     * Returns the one-based version, so a certificate without a version element reports 1.
     */
    @Override
    public int getVersion() {
        return v;
    }

    public boolean hasExtensions() {
        if (es == null) {
            return false;
        } else {
            return es.hasExtensions();
        }
    }

    /**
     * Returns false when no extension container exists.
     */
    @Override
    public boolean hasUnsupportedCriticalExtension() {
        if (es == null) {
            return false;
        } else {
            return es.hasUnsupportedCriticalExtension();
        }
    }

    /**
     * Returns null, not an empty enumeration, when no container exists.
     */
    public Enumeration listExtensions() {
        if (es == null) {
            return null;
        } else {
            return es.listExtensions();
        }
    }

    /**
     * Clears the container and drops it, so hasExtensions returns false and the next build writes
     * no [3] element.
     */
    public void removeAllExtensions() {
        if (es != null) {
            es.removeAllExtensions();
        }
        es = null;
    }

    /**
     * Returns false when there is nothing to remove.
     */
    public boolean removeExtension(ObjectID objectid) {
        if (es == null) {
            return false;
        } else {
            return es.removeExtension(objectid);
        }
    }

    /**
     * Only a Name is accepted: the failed cast is rethrown as IllegalArgumentException. A null
     * principal passes the cast and clears the issuer, and buildTBSCertificate rejects that later.
     */
    public void setIssuerDN(Principal principal) throws IllegalArgumentException {
        try {
            id = (Name)principal;
        } catch (Exception exception) {
            throw new IllegalArgumentException("\uBC1C\uAE09\uC790\uAC00 Name\uC758 \uC778\uC2A4\uD134\uC2A4\uAC00 \uC544\uB2D9\uB2C8\uB2E4.");
        }
    }

    /**
     * The bits become a binary string and then a number, so {true, false, true} gives "101" and iu
     * = 5.
     */
    public void setIssuerUniqueID(boolean bits[]) {
        iu = new BigInteger(booleansToBitString(bits), 2);
    }

    /**
     * Stored as is; the key is first encoded when the TBS is built.
     */
    public void setPublicKey(PublicKey publickey) throws InvalidKeyException {
        spk = publickey;
    }

    public void setSerialNumber(BigInteger biginteger) {
        sn = biginteger;
    }

    /**
     * Same cast rule as setIssuerDN, applied to the subject name.
     */
    public void setSubjectDN(Principal principal) throws IllegalArgumentException {
        try {
            sd = (Name)principal;
        } catch (Exception exception) {
            throw new IllegalArgumentException("\uC18C\uC720\uC790\uAC00 Name\uC758 \uC778\uC2A4\uD134\uC2A4\uAC00 \uC544\uB2D9\uB2C8\uB2E4.");
        }
    }

    public void setSubjectUniqueID(boolean bits[]) {
        su = new BigInteger(booleansToBitString(bits), 2);
    }

    /**
     * Wrapped in ChoiceOfTime so it can be encoded as a time element in the validity SEQUENCE.
     */
    public void setValidNotAfter(Date date) {
        na = new ChoiceOfTime(date);
    }

    public void setValidNotBefore(Date date) {
        nb = new ChoiceOfTime(date);
    }

    /**
     * Sets the algorithm, takes an engine from it, builds and checks the TBS, then signs its DER
     * bytes. It finally replaces c with SEQUENCE { tbs, algorithm, BitString signature }, after
     * which getEncoded, getSignature and verify use the new encoding. A missing field fails before
     * the key is used.
     */
    public void sign(AlgorithmID asn1algorithmid, PrivateKey privatekey) throws CertificateException, InvalidKeyException, NoSuchAlgorithmException {
        sa = asn1algorithmid;
        s = (Signature)sa.getInstance();
        buildTBSCertificate();
        s.initSign(privatekey);
        try {
            s.update(tc.toByteArray());
            byte signatureValue[] = s.sign();
            BitString bitstring = new BitString(signatureValue);
            
            Constructed asn1Sequence = new SEQUENCE();
            asn1Sequence.addComponent(tc.toASN1());
            asn1Sequence.addComponent(sa.toASN1());
            asn1Sequence.addComponent(bitstring);
            c = new ASN1Info(asn1Sequence);
        } catch (ASN1Exception asn1exception) {
            throw new CertificateException(asn1exception.getMessage());
        } catch (SignatureException signatureexception) {
            throw new CertificateException(signatureexception.getMessage());
        }
    }

    /**
     * Returns the whole certificate from c, not only the TBS.
     */
    @Override
    public ASN1 toASN1() {
        return c.toASN1();
    }

    public byte[] toByteArray() {
        return c.toByteArray();
    }

    @Override
    public String toString() {
        return toString(false);
    }

    /**
     * Adds a line for each field that is set, prints the extensions in full only when detailed is
     * true and otherwise gives just their count, and always ends with the fingerprint of c.
     */
    public String toString(boolean detailed) {
        StringBuffer stringbuffer = new StringBuffer();
        stringbuffer.append("\uBC84\uC804: X.509 v" + v + "\n");
        if (sn != null) {
            stringbuffer.append("\uC77C\uB828\uBC88\uD638: " + sn + "\n");
        }
        if (sa != null) {
            try {
                stringbuffer.append("\uC11C\uBA85 \uC54C\uACE0\uB9AC\uC998: " + sa.getImplName() + '\n');
            }
            catch (Exception exception) {
                throw new RuntimeException(exception.toString());
            }
        }
        if (id != null) {
            stringbuffer.append("\uBC1C\uAE09\uC790: " + id + "\n");
        }
        if (nb != null) {
            stringbuffer.append("\uC720\uD6A8\uAE30\uAC04 \uC2DC\uC791\uC2DC\uAC01: " + nb + "\n");
        }
        if (na != null) {
            stringbuffer.append("\uC720\uD6A8\uAE30\uAC04 \uC885\uB8CC\uC2DC\uAC01: " + na + "\n");
        }
        if (sd != null) {
            stringbuffer.append("\uC18C\uC720\uC790: " + sd + "\n");
        }
        if (spk != null) {
            stringbuffer.append(spk.toString());
        }
        if (iu != null) {
            stringbuffer.append("\uBC1C\uAE09\uC790 UID: " + iu + "\n");
        }
        if (su != null) {
            stringbuffer.append("\uC18C\uC720\uC790 UID: " + su + "\n");
        }
        stringbuffer.append("\n");
        if (es != null) {
            if (detailed) {
                stringbuffer.append(es);
            } else {
                stringbuffer.append("\uD655\uC7A5\uD544\uB4DC: " + es.countExtensions() + "\uAC1C\n");
            }
        }
        stringbuffer.append("\uC778\uC99D\uC11C Fingerprint: " + JetsUtil.toString(getFingerprint()) + '\n');
        return stringbuffer.toString();
    }

    /**
     * Verifies against the certificate's own key, which succeeds for a self-signed certificate.
     */
    public void verify() throws CertificateException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException {
        verify(spk);
    }

    /**
     * Uses the default provider name that is passed on below.
     */
    @Override
    public void verify(PublicKey publickey) throws CertificateException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException {
        verify(publickey, "JeTS");
    }

    /**
     * A null provider falls back to the same default name, and the engine is looked up by the
     * algorithm OID string. The signature is checked over the TBS bytes held in c, not over bytes
     * rebuilt from the fields, and a mismatch throws SignatureException instead of returning.
     */
    @Override
    public void verify(PublicKey key, String s) throws CertificateException, NoSuchAlgorithmException, InvalidKeyException, NoSuchProviderException, SignatureException {
        if(s == null) {
            this.s = Signature.getInstance(sa.getOID(), "JeTS");
        } else {
            this.s = Signature.getInstance(sa.getOID(), s);
        }
        byte signatureValue[];
        byte tbsBytes[];
        try {
            signatureValue = (byte[])((BitString)c.getComponentAt(2)).getValue();
            tbsBytes = c.getFirstSequence();
        } catch (ASN1Exception asn1exception) {
            throw new CertificateException(asn1exception.toString());
        }
        this.s.initVerify(key);
        this.s.update(tbsBytes);
        if (!this.s.verify(signatureValue)) {
            throw new SignatureException("\uC11C\uBA85 \uAC80\uC99D \uC624\uB958 \uBC1C\uC0DD!");
        } else {
            return;
        }
    }

    /**
     * Writes the encoding held in c, as produced by decode or sign.
     */
    public void writeTo(OutputStream outputstream) throws IOException {
        c.writeTo(outputstream);
    }
}
