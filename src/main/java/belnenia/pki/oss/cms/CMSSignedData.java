/*
 * Builds, signs and verifies a CMS SignedData structure held in the inherited asn1_data field, and
 * reads back its content, content type and revocation data. To sign, a caller sets the content and
 * registers each signer with addSigner, which stores the certificate, encrypted private key and
 * password in three parallel lists and also embeds the certificate. The caller may add digest
 * algorithms and signed attributes, then calls sign, which builds one SignerInfo per signer
 * through makeSignerInfo and fills in its signature through addSignature. When no signed
 * attributes are queued, the signature covers the content directly, so setContent must come before
 * sign. Verification walks the SignerInfos, matches each signer identifier against the embedded
 * certificates and checks each one with verifySignature.
 */
package belnenia.pki.oss.cms;

import com.telrenex.asn1comp.cms.CMS;
import com.telrenex.asn1comp.cms.CMSVersion;
import com.telrenex.asn1comp.cms.CertificateChoices;
import com.telrenex.asn1comp.cms.CertificateSet;
import com.telrenex.asn1comp.cms.ContentType;
import com.telrenex.asn1comp.cms.DigestAlgorithmIdentifier;
import com.telrenex.asn1comp.cms.DigestAlgorithmIdentifiers;
import com.telrenex.asn1comp.cms.EncapsulatedContentInfo;
import com.telrenex.asn1comp.cms.RevocationInfoChoices;
import com.telrenex.asn1comp.cms.SignatureAlgorithmIdentifier;
import com.telrenex.asn1comp.cms.SignatureValue;
import com.telrenex.asn1comp.cms.SignedData;
import com.telrenex.asn1comp.cms.SignerInfo;
import com.telrenex.asn1comp.cms.SignerInfos;
import com.telrenex.asn1comp.pkix1explicit88.Attribute_1;
import com.telrenex.asn1comp.pkix1explicit88.CMSMessageDigest;
import com.telrenex.asn1comp.pkix1explicit88.Certificate;
import com.telrenex.asn1comp.pkix1explicit88.SigningTime;
import com.obvivia.asn1.AbstractContainer;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractObjectIdentifier;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OctetString;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.cert.CertificateException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

import belnenia.pki.oss.pkix.AlgorithmIdentifier;
import belnenia.pki.oss.pkix.AttributeTypeAndValue;
import belnenia.pki.oss.pkix.Name;
import belnenia.pki.pkcs.EncPrivateKeyInfo;
import belnenia.pki.pkcs.exception.PKCS8KeyDecryptException;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pki.util.FileUtil;
import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class CMSSignedData extends ASNMessageRoot{
	/*
	 * SignedData ::= SEQUENCE {
	 *   version CMSVersion,
	 *   digestAlgorithms DigestAlgorithmIdentifiers,
	 *   encapContentInfo EncapsulatedContentInfo,
	 *   certificates [0] IMPLICIT CertificateSet OPTIONAL,
	 *   crls [1] IMPLICIT RevocationInfoChoices OPTIONAL,
	 *   signerInfos SignerInfos }
	 */
	public ArrayList signerPrivKeys;
	/**
	 * signerPrivKeys, signerCertPasswords and signerCerts are parallel lists: index i in each
	 * belongs to the same signer. sign and makeSignerInfo read them by that shared index, so
	 * entries should only be added together through addSigner.
	 */
	public ArrayList signerCertPasswords;
	public ArrayList signerCerts;

	/**
	 * Starts false in every constructor and is read by setSignedAttriubtes each time a SignerInfo
	 * is built.
	 */
	public boolean includeSigningTime;
	/**
	 * Holds AttributeTypeAndValue entries, which makeSignerInfo copies in insertion order into
	 * every signer's SignedAttributes, so all signers share them. When the list is empty, no
	 * signedAttrs are set and the signature covers the raw content instead.
	 */
	public ArrayList signedAttributes;
	public ArrayList unSignedAttributes;

	/**
	 * Starts an empty SignedData and asks for version 1 through setCMSVersion, which only uses the
	 * given number when no version is present yet.
	 */
	public CMSSignedData() {
        super("com.telrenex.asn1comp.cms.SignedData");
        this.asn1_data = new SignedData();
        signerCerts = new ArrayList<>();
        signerPrivKeys = new ArrayList<>();
        signerCertPasswords = new ArrayList<>();
        signedAttributes = new ArrayList<>();
		this.includeSigningTime = false;
		setCMSVersion(1);
	}
	
    /**
     * Decodes SignedData from the stream and leaves its version as decoded. The signer lists start
     * empty, so verify works on the decoded data, while signing would need signers to be added
     * again.
     */
    public CMSSignedData(InputStream is) throws DecodeFailedException, DecodeNotSupportedException, IOException {
        super("com.telrenex.asn1comp.cms.SignedData");
        this.asn1_data = ASN1Util.decode(SignedData.class.getName(), is);
        signerCerts = new ArrayList<>();
        signerPrivKeys = new ArrayList<>();
        signerCertPasswords = new ArrayList<>();
        signedAttributes = new ArrayList<>();
        this.includeSigningTime = false;
    }

    /**
     * Same as the stream constructor, but decodes from a byte array.
     */
    public CMSSignedData(byte[] data) throws DecodeFailedException, DecodeNotSupportedException, IOException  {
        super("com.telrenex.asn1comp.cms.SignedData");
        this.asn1_data = ASN1Util.decode(SignedData.class.getName(), data);
        signerCerts = new ArrayList<>();
        signerPrivKeys = new ArrayList<>();
        signerCertPasswords = new ArrayList<>();
        signedAttributes = new ArrayList<>();
        this.includeSigningTime = false;
    }
	

    /**
     * Writes the signature bytes and the signature algorithm OID into the SignerInfo at idx, which
     * makeSignerInfo must already have created. The changed entry is set back into the list, and
     * the list is set back into SignedData.
     */
    private void addSignature(byte[] sig, int idx, ObjectIdentifier algorithm) throws DecodeFailedException, EncodeFailedException, DecodeNotSupportedException, IOException, EncodeNotSupportedException {
        SignerInfo si;
        SignerInfos sis = ((SignedData) this.asn1_data).getSignerInfos();
		si = sis.get(idx);
        si.setSignature(new SignatureValue(sig));
        SignatureAlgorithmIdentifier sidid = new SignatureAlgorithmIdentifier();
        sidid.setAlgorithm(algorithm);
        si.setSignatureAlgorithm(sidid);
        sis.set(si, idx);
        ((SignedData) this.asn1_data).setSignerInfos(sis);
    }

    /**
     * makeSignerInfo copies this value into each SignerInfo, so the signer entries carry the same
     * number as SignedData.
     */
    private int getCMSVersion() {
        return ((SignedData) this.asn1_data).getVersion().intValue();
    }

    /**
     * For idx 0 it starts a new SignerInfos and drops any earlier entries, so a second call to
     * sign replaces the signers instead of duplicating them. Later indices append to the existing
     * list, which keeps position i matching signer i, as sign and addSignature assume.
     */
    private void makeSignerInfo(int idx, AlgorithmIdentifier cmsDigestAlgId) throws EncodeFailedException,
                EncodeNotSupportedException, DecodeFailedException, DecodeNotSupportedException, IOException {
        SignerInfos signerInfos = idx == 0 ? new SignerInfos() : ((SignedData) this.asn1_data).getSignerInfos();
        CMSSignerInfo tmpSignerInfo;
		setSignedAttriubtes();

        Certificate cert = new Certificate();
        // The signer's stored certificate bytes are decoded to take its issuer and serial number.
        // These form the signer identifier that verify later matches against the certificates set.
        cert = (Certificate) ASN1Util.decode("com.telrenex.asn1comp.pkix1explicit88.Certificate", (byte[]) signerCerts.get(idx));
                
        tmpSignerInfo = new CMSSignerInfo();
        
        //IssuerName, SerialNumber SET
        Name tmpName = new Name(cert.getTbsCertificate().getIssuer());
        BigInteger tmpSerialNumber = cert.getTbsCertificate().getSerialNumber().bigIntegerValue();
        CMSIssuerAndSerialNumber tmpIssuerAndSerial = new CMSIssuerAndSerialNumber(tmpName, tmpSerialNumber);
        tmpSignerInfo.setIssuerAndSerialNumber(tmpIssuerAndSerial);
        
        //digestAlg SET
        tmpSignerInfo.setDigestAlgorithm(cmsDigestAlgId);
        
        // Each entry is cast to AttributeTypeAndValue, so the list must hold only that type; its
        // type and value bytes are passed on unchanged.
        for (int i=0;i<signedAttributes.size();i++) {
			tmpSignerInfo.addSignedAttributes(((AttributeTypeAndValue)signedAttributes.get(i)).getType(),
				((AttributeTypeAndValue)signedAttributes.get(i)).getValue());
		}
		
		tmpSignerInfo.setCMSVersion(this.getCMSVersion());
		
        // The wrapper is converted to the generated SignerInfo and appended. Because signers are
        // processed in index order from 0, the new entry lands at position idx.
        signerInfos.add((SignerInfo)tmpSignerInfo.toAbstractData());
        ((SignedData)this.asn1_data).setSignerInfos(signerInfos);
    }

    /**
     * Only uses version when SignedData has no version; an existing one is written back unchanged.
     * Example: after decoding a version 3 structure, setCMSVersion(1) leaves it at 3.
     */
    private void setCMSVersion(int version) {
        CMSVersion tmpVersion = ((SignedData) this.asn1_data).getVersion();
        if (tmpVersion == null) {
        	tmpVersion = new CMSVersion();
            tmpVersion.setValue(version);
        }
        ((SignedData) this.asn1_data).setVersion(tmpVersion);
    }

    private void setSignedAttriubtes() {
    	SigningTime st = null;
    	
		if (includeSigningTime) {
			st = new SigningTime();
			st.setUtcTime(ASN1Util.toOssUTCTime(new Date()));
		}
    }
            
    /**
     * The signature algorithm name is derived from the SignerInfo's digest algorithm via
     * getSigAidFromHashAid, and that same digest hashes the content; any lookup failure is
     * rethrown as SignatureException. If signed attributes exist, an attribute whose type equals
     * the fixed OID below must hold the encoded content digest, or false is returned. The
     * signature is then checked over the DER encoding of the signed attributes, or over the
     * content when there are none, which mirrors sign.
     */
    private boolean verifySignature(AbstractData idcert, int idx) throws 
                SignatureException, InvalidKeyException, EncodeFailedException,
                IOException, EncodeNotSupportedException, CertificateException {
        String signame;
        Signature sig = null;
        MessageDigest md = null;
        try {
        	signame = AlgorithmIdentifier.getAlgorithmName(AlgorithmIdentifier.getSigAidFromHashAid(new AlgorithmIdentifier(((SignedData)this.asn1_data).getSignerInfos().get(idx).getDigestAlgorithm())));
            sig = Signature.getInstance(signame, "JeTS");
            md = MessageDigest.getInstance(AlgorithmIdentifier.getAlgorithmName(new AlgorithmIdentifier(((SignedData)this.asn1_data).getSignerInfos().get(idx).getDigestAlgorithm())), "JeTS");
        } catch (Exception ex) {
            throw new SignatureException("서명 검증 오류 : " + ex.toString());
        }
        
        // The certificate element is re-encoded and parsed as an X509Certificate so that it can be
        // handed to initVerify.
        ByteArrayInputStream is = new ByteArrayInputStream(ASN1Util.encode(idcert));
        X509Certificate cert = new X509Certificate(is);
        sig.initVerify(cert);
        
        SignerInfo si = ((SignedData)this.asn1_data).getSignerInfos().get(idx);
        // 서명 속성의 messageDigest 는 내용의 해시와 같아야 한다
        for (int i = 0; si.getSignedAttrs() != null && i < si.getSignedAttrs().getSize(); i++) {
        	Attribute_1 attr = si.getSignedAttrs().get(i);
        	// The check compares encoded bytes: only the attribute's first stored value, against a
        	// freshly encoded CMSMessageDigest of the content hash.
        	if (attr.getType().equals(new ObjectIdentifier(new byte[] {(byte)0x2a, (byte)0x86, (byte)0x48, (byte)0x86, (byte)0xf7, (byte)0x0d, (byte)0x01, (byte)0x09, (byte)0x04}))
        			&& !Arrays.equals(attr.getValues().get(0).getEncodedValue(), ASN1Util.encode(new CMSMessageDigest(md.digest(this.getContent())))))
        		return false;
        }
        sig.update(si.getSignedAttrs() != null ? 
        		   ASN1Util.encode(si.getSignedAttrs()) : this.getContent());
        
        return sig.verify(si.getSignature().byteArrayValue());
    }

    /**
     * Appends only the OID of subalgid to the digestAlgorithms set and creates the set when it is
     * absent. This method does no duplicate check, and sign does not call it, so the caller adds
     * the digest algorithm that the signers use.
     */
    public void addDigestAlgorithm(AlgorithmIdentifier subalgid) throws DecodeFailedException,
            													EncodeFailedException, 
            													DecodeNotSupportedException, 
            													IOException,
            													EncodeNotSupportedException {
        DigestAlgorithmIdentifiers digestAlgorithms = ((SignedData) this.asn1_data)
                .getDigestAlgorithms();
        if (digestAlgorithms == null)
        	digestAlgorithms = new DigestAlgorithmIdentifiers();
           
	    DigestAlgorithmIdentifier digestalg = new DigestAlgorithmIdentifier();            
	    digestalg.setAlgorithm(subalgid.getAlgorithm());
	    digestAlgorithms.add(digestalg);
        ((SignedData) this.asn1_data).setDigestAlgorithms(digestAlgorithms);
    }
    
    /**
     * The attribute is only queued here; it reaches the SignerInfos when sign runs, so it must be
     * added before sign.
     */
    public void addSignedAttributes(AttributeTypeAndValue value) {
    	signedAttributes.add(value);
    }
    
    /**
     * Reads the certificate and the private key from the given file paths and delegates to the
     * byte-array overload.
     */
    public void addSigner(String certificate, String privateKey,
			char[] password) throws IOException, DecodeFailedException, DecodeNotSupportedException {
		addSigner(FileUtil.getBytesFromFile(certificate), 
				  FileUtil.getBytesFromFile(privateKey), 
				  password);
	}

	/**
	 * The password array reference is stored as given and is used only when sign decrypts the key.
	 * The three lists are updated before the certificate is decoded, so a certificate that fails
	 * to decode still leaves its entries in them. The decoded certificate goes into the
	 * certificates set, which is created on first use.
	 */
	public void addSigner(byte[] certificate, byte[] privateKey,
			char[] password) throws DecodeFailedException, DecodeNotSupportedException, IOException {
		signerCerts.add(certificate);
		signerPrivKeys.add(privateKey);
		signerCertPasswords.add(password);

		CertificateSet cs = ((SignedData) this.asn1_data).getCertificates();
        if (cs == null)
        	cs = new CertificateSet();
                
        CertificateChoices cc = new CertificateChoices();
		cc.setCertificate((Certificate)ASN1Util.decode("com.telrenex.asn1comp.pkix1explicit88.Certificate", certificate));
        cs.add(cc);
        
        ((SignedData) this.asn1_data).setCertificates(cs);
	}
    
    /**
     * Returns only the first element of the crls field, DER encoded.
     */
    public byte[] getCRL() throws DecodeFailedException, DecodeNotSupportedException, IOException, EncodeFailedException, EncodeNotSupportedException {
    	RevocationInfoChoices rs = ((SignedData) this.asn1_data).getCrls();
        return ASN1Util.encode(rs.getElement(0));
    }

    
    /**
     * Returns the eContent octets, which are both the data signed when there are no signed
     * attributes and the input to the digest check in verifySignature.
     */
    public byte[] getContent() {
    	return ((SignedData) this.asn1_data).getEncapContentInfo().getEContent().byteArrayValue();
    }

    /**
     * Copies the eContentType bytes into a new ObjectIdentifier.
     */
    public ObjectIdentifier getContentType() {
    	AbstractObjectIdentifier tmpEContentType = ((SignedData) this.asn1_data).getEncapContentInfo().getEContentType();
    	ObjectIdentifier Oid = new ObjectIdentifier(tmpEContentType.byteArrayValue());
    	return Oid;
    }

    public byte[] getTBS(int idx, AlgorithmIdentifier algid) throws NoSuchAlgorithmException, NoSuchProviderException, EncodeFailedException, EncodeNotSupportedException  {
        MessageDigest md = MessageDigest.getInstance("SHA256", "JeTS");
        byte[] content = this.getContent();
        md.digest(content);
        return content;
    }

    /**
     * Decodes the whole byte array as RevocationInfoChoices and replaces any crls already set;
     * getCRL returns the first element of it.
     */
    public void setCRL(byte[] crl) throws DecodeFailedException, DecodeNotSupportedException, IOException {
    	RevocationInfoChoices rs = (RevocationInfoChoices) ASN1Util.decode("com.telrenex.asn1comp.cms.RevocationInfoChoices", crl);
    	((SignedData) this.asn1_data).setCrls(rs);
    }

    
    /*
     * EncapsulatedContentInfo ::= SEQUENCE {
     *    eContentType ContentType,
     *    eContent [0] EXPLICIT OCTET STRING OPTIONAL }
     *
     * eContentType is an object identifier.
     * The eContentType field indicates the type of the eContent.
     *
     * eContent is the content itself, carried as an octet string.
     */
    public void setContent(byte[] content) {
    	// Replaces the whole EncapsulatedContentInfo, always typing the content as id-data from
    	// the CMS constants.
    	EncapsulatedContentInfo content_info = new EncapsulatedContentInfo();
    	content_info.setEContent(new OctetString(content));
    	content_info.setEContentType(new ContentType(CMS.id_data.byteArrayValue()));
    	((SignedData) this.asn1_data).setEncapContentInfo(content_info);
    }

    /**
     * Replaces the whole digestAlgorithms set, discarding any entries added by addDigestAlgorithm.
     */
    public void setDigestAlgorithms(DigestAlgorithmIdentifiers digestalgs) {
    	((SignedData) this.asn1_data).setDigestAlgorithms(digestalgs);
    }

    public void sign(int idx, AlgorithmIdentifier algid, byte[] data) {
    }

	/**
	 * digestalgid is a signature algorithm identifier. The hash recorded in each SignerInfo is
	 * found by testing SHA-1, SHA-384 and SHA-512 through getSigAidFromHashAid, falling back to
	 * SHA-256 when none matches. For example, if digestalgid equals
	 * getSigAidFromHashAid(id_sha384), SHA-384 is recorded. Each signer i then gets its SignerInfo
	 * and its PKCS#8 key decrypted with its password, and addSignature stores the signature.
	 */
	public void sign(AlgorithmIdentifier digestalgid) throws PKCS8KeyDecryptException, InvalidKeyException,
                SignatureException, EncodeFailedException, EncodeNotSupportedException, NoSuchAlgorithmException, 
                NoSuchProviderException, DecodeFailedException, DecodeNotSupportedException, IOException {

        int i;
        String sigalgstr;
       
        // the SignerInfo records the hash algorithm of the signature algorithm digestalgid
        AlgorithmIdentifier hashalgid = AlgorithmIdentifier.id_sha256;
        for (AlgorithmIdentifier h : new AlgorithmIdentifier[] {AlgorithmIdentifier.id_sha1, AlgorithmIdentifier.id_sha384, AlgorithmIdentifier.id_sha512})
            if (digestalgid.equals(AlgorithmIdentifier.getSigAidFromHashAid(h)))
                hashalgid = h;
        // Signers must run in index order from 0, because makeSignerInfo starts a fresh
        // SignerInfos at 0 and appends after that.
        for (i = 0; i < signerCerts.size(); i++) {
			//먼저 SignerInfo SET
            makeSignerInfo(i, hashalgid);

            EncPrivateKeyInfo dpk = new EncPrivateKeyInfo(
                        (byte[]) signerPrivKeys.get(i));
            PrivateKey pk = null;
            try {
            	// Any decryption failure is wrapped in PKCS8KeyDecryptException, and the original
            	// cause is kept.
            	pk = dpk.decrypt((char[]) signerCertPasswords.get(i));
            } catch (Exception ex) {
            	throw new PKCS8KeyDecryptException("개인키 복호화 중 오류! " + ex.getMessage(), ex);
            }

            Signature sig = null;

            try {
            	// The Signature instance is named from digestalgid itself, while the SignerInfo
            	// records only the hash found above.
            	sigalgstr = AlgorithmIdentifier.getAlgorithmName(digestalgid);
                sig = Signature.getInstance(sigalgstr, "JeTS");
            } catch (Exception ex) {
                throw new SignatureException("서명 생성 오류 : " + ex.toString());
            }

            sig.initSign(pk);
            // sign the same data that verifySignature checks: signed attributes if present, else the content
            SignerInfo si = ((SignedData) this.asn1_data).getSignerInfos().get(i);
            sig.update(si.getSignedAttrs() != null ?
            		   ASN1Util.encode(si.getSignedAttrs()) : this.getContent());
            // The digestalgid OID becomes the signatureAlgorithm of entry i.
            addSignature(sig.sign(), i, digestalgid.getAlgorithm());
        }
	}
	
    /**
     * Throws when there are no SignerInfos, then checks signers in order and stops at the first
     * one that has no matching certificate or fails verifySignature. The exception message carries
     * that zero-based index, and returning normally means every signer passed.
     */
    public void verify() throws SignatureException, InvalidKeyException,
                EncodeFailedException, CertificateException, IOException, EncodeNotSupportedException {
        int i;
        
        AbstractContainer s_infos = ((SignedData) this.asn1_data).getSignerInfos();
        
        if(s_infos.getSize() == 0)
                throw new SignatureException("SignerInfo(서명자 정보) 가 없어서 서명을 검증할 수 없습니다.");

		AbstractContainer idcert = ((SignedData) this.asn1_data).getCertificates();
        
        boolean signatures_valid = true;
        for (i = 0; i < s_infos.getSize(); i++) {
			// 서명자 식별자(발급자, 일련번호)가 가리키는 인증서로 검증한다
			byte[] sid = ASN1Util.encode(((SignedData) this.asn1_data).getSignerInfos().get(i).getSid());
			AbstractData signerCert = null;
			// The sid is compared as encoded bytes with an IssuerAndSerialNumber rebuilt from each
			// embedded certificate. The last matching certificate wins, and a null certificates
			// field leaves signerCert null, which fails that signer.
			for (int j = 0; idcert != null && j < idcert.getSize(); j++) {
				Certificate c = (Certificate) ((CertificateChoices) idcert.getElement(j)).getChosenValue();
				if (Arrays.equals(sid, new CMSIssuerAndSerialNumber(new Name(c.getTbsCertificate().getIssuer()),
						c.getTbsCertificate().getSerialNumber().bigIntegerValue()).encode()))
					signerCert = idcert.getElement(j);
			}
			if(signerCert == null || !verifySignature(signerCert, i)) {
				signatures_valid = false;
				break;
			}
		}
        
        if (!signatures_valid)
                throw new SignatureException(i + "\'th" + " 서명 검증 실패!");
	}
}
