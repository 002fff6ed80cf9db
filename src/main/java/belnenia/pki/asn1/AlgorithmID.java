/*
 * Represents an algorithm identifier as an object ID with an optional ASN.1 parameter. It also
 * keeps a process-wide table that maps registered object IDs to implementation names used for
 * provider lookups. The static block builds the known identifiers one after another, and each
 * registering constructor adds its entry to the shared table, so that table must exist before the
 * first one runs. Instances come from these constants, from DER input or from a decoded ASN.1
 * value. They are compared by object ID alone and written back as a SEQUENCE by toASN1, which
 * handles an absent parameter according to the shared includeNull switch.
 */
package belnenia.pki.asn1;

import com.telrenex.asn1comp.idnumber88.IDNumber88;
import com.telrenex.asn1comp.pkcs5v2_0.PKCS5v2_0;
import com.telrenex.asn1comp.pkcs_1.PKCS_1;
import com.telrenex.asn1comp.pkcs_12.PKCS_12;
import com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier;

import java.io.IOException;
import java.security.AlgorithmParameters;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.Signature;
import java.util.Hashtable;

import javax.crypto.Cipher;

import belnenia.pki.pkix.X509Certificate;

public class AlgorithmID implements ASN1Structure {
  // maps an ObjectID to its implementation name
  public static  Hashtable  it;

  /**
   * Global switch read by every instance's toASN1: when true an absent parameter is written as an
   * explicit NULL, when false it is left out; the static block starts it at true.
   */
  public static boolean includeNull;
  
  /**
   * Predefined identifiers, each created in the static block below; those given an implementation
   * name register it in the table as they are built.
   */
  public static AlgorithmID rsaEncryption;
  public static AlgorithmID md5WithRSAEncryption;
  public static AlgorithmID sha1WithRSAEncryption;
  public static AlgorithmID sha256WithRSAEncryption;
  public static AlgorithmID sha384WithRSAEncryption;
  public static AlgorithmID sha512WithRSAEncryption;
  public static AlgorithmID rsaEncryption_OAEP;

  public static AlgorithmID shaWithRSAEncryption;

  public static AlgorithmID pbeWithMD5AndDES_CBC;
  
  public static AlgorithmID pbeWithHAS160AndSEED_CBC;
  public static AlgorithmID pbeWithSHA1AndSEED_CBC;
  public static AlgorithmID pbes2WithSHAAndSEED_CBC;
  public static AlgorithmID seed_CBC;
  public static AlgorithmID seed_CBC_signGate;

  public static AlgorithmID aria128_ECB_gpki;
  public static AlgorithmID aria128_CBC_gpki;
  public static AlgorithmID aria128_OFB_gpki;
  public static AlgorithmID aria128_CFB_gpki;

  public static AlgorithmID aria128_CBC;
  public static AlgorithmID aria128_CFB;
  public static AlgorithmID aria128_OFB;
  public static AlgorithmID aria128_CTR;

  public static AlgorithmID aria192_ECB;
  public static AlgorithmID aria192_CBC;
  public static AlgorithmID aria192_CFB;
  public static AlgorithmID aria192_OFB;
  public static AlgorithmID aria192_CTR;

  public static AlgorithmID aria256_ECB;
  public static AlgorithmID aria256_CBC;
  public static AlgorithmID aria256_CFB;
  public static AlgorithmID aria256_OFB;
  public static AlgorithmID aria256_CTR;
  
  public static AlgorithmID id_PBES2;

  public static AlgorithmID pbeWithSHAAnd3_KeyTripleDES_CBC;

  public static AlgorithmID rsa;

  public static AlgorithmID rc4;

  public static AlgorithmID des_EDE3_CBC;
  public static AlgorithmID des_CBC;

  public static AlgorithmID has160;
  public static AlgorithmID md5;
  public static AlgorithmID sha;
  public static AlgorithmID sha1;
  public static AlgorithmID sha256;
  public static AlgorithmID sha384;
  public static AlgorithmID sha512;

  /**
   * Optional parameter, null meaning absent; toASN1 may replace null with a NULL object when
   * includeNull is set.
   */
  public ASN1 p;

  public ObjectID o;

  /**
   * Matching identifier from the telrenex ASN.1 classes, set only by the four-argument constructor
   * or setOssAid, so it is null for clones and decoded instances.
   */
  public AlgorithmIdentifier ossAid;

  static {
    // Created first because every registering constructor below writes into it; building an
    // AlgorithmID before this line would hit a null table.
    it   = new Hashtable();
    includeNull = true;
    rsaEncryption = new AlgorithmID (
        "1.2.840.113549.1.1.1", "RSA Encryption", "RSA",
            new AlgorithmIdentifier(PKCS_1.rsaEncryption));
    md5WithRSAEncryption = new AlgorithmID (
        "1.2.840.113549.1.1.4", "MD5withRSA Encryption", "MD5withRSA", 
            new AlgorithmIdentifier(PKCS_1.md5WithRSAEncryption));
    sha1WithRSAEncryption = new AlgorithmID (
        "1.2.840.113549.1.1.5", "SHA1withRSA Encryption", "SHA1withRSA",
            new AlgorithmIdentifier(PKCS_1.sha1WithRSAEncryption));
    sha256WithRSAEncryption = new AlgorithmID (
        "1.2.840.113549.1.1.11", "SHA256withRSA Encryption", "SHA256withRSA",
            new AlgorithmIdentifier(PKCS_1.sha256WithRSAEncryption));
    sha384WithRSAEncryption = new AlgorithmID (
        "1.2.840.113549.1.1.12", "SHA384withRSA Encryption", "SHA384withRSA",
            new AlgorithmIdentifier(PKCS_1.sha384WithRSAEncryption));
    sha512WithRSAEncryption = new AlgorithmID (
        "1.2.840.113549.1.1.13", "SHA512withRSA Encryption", "SHA512withRSA",
            new AlgorithmIdentifier(PKCS_1.sha512WithRSAEncryption));
    rsaEncryption_OAEP = new AlgorithmID (
        "1.2.840.113549.1.1.7", "id-RSAES-OAEP", "RSA-OAEP",
            new AlgorithmIdentifier(PKCS_1.id_RSAES_OAEP));
   
    shaWithRSAEncryption = new AlgorithmID (
        "1.3.14.3.2.29", "SHA1withRSA Encryption", "SHA1withRSA");

    pbeWithMD5AndDES_CBC = new AlgorithmID (
    	   "1.2.840.113549.1.5.3", "PBEwithMD5andDES-CBC", "PBEWithMD5AndDES");
    
    pbeWithHAS160AndSEED_CBC = new AlgorithmID (
           "1.2.410.200004.13.1.5", "PBEwithHAS160andSEED-CBC", "PBEWithHAS160AndSEED");

    pbeWithSHA1AndSEED_CBC = new AlgorithmID (
           "1.2.410.200004.1.15", "PBEwithSHA1andSEED-CBC", "PBEWithSHA1AndSEED", 
               new AlgorithmIdentifier(PKCS5v2_0.pbeWithSHA1AndSEED_CBC));
    
    pbes2WithSHAAndSEED_CBC = new AlgorithmID (
           "1.2.840.113549.1.5.13", "PBES2WithSHAAndSEED-CBC", "PBES2WithSHAAndSEED_CBC",
               null);
    
    seed_CBC = new AlgorithmID (
           "1.2.410.200004.1.4", "SEED-CBC", "SEED/CBC/PKCS5Padding");
    
    seed_CBC_signGate = new AlgorithmID (
           "1.2.410.200004.1.4.x", "PBEwithSHAAndSEED_CBC4SignGate", "PBEWithSHAAndSEED4SignGate");
    

    aria128_ECB_gpki = new AlgorithmID (
           "1.2.410.100001.1.19", "ARIA128-ECB-GPKI", "ARIA/ECB/PKCS5Padding");
    
    aria128_CBC_gpki = new AlgorithmID (
           "1.2.410.100001.1.20", "ARIA128-CBC-GPKI", "ARIA/CBC/PKCS5Padding");
    
    aria128_OFB_gpki = new AlgorithmID (
           "1.2.410.100001.1.21", "ARIA128-OFB-GPKI", "ARIA/OFB/PKCS5Padding");
 
    aria128_CFB_gpki = new AlgorithmID (
           "1.2.410.100001.1.22", "ARIA128-CFB-GPKI", "ARIA/CFB/PKCS5Padding");

    aria128_CBC = new AlgorithmID (
           "1.2.410.200046.1.1.2", "ARIA128-CBC", "ARIA/CBC/PKCS5Padding");

    aria128_CFB = new AlgorithmID (
    		"1.2.410.200046.1.1.3", "ARIA128-CFB", "ARIA/CFB/PKCS5Padding");
    
    aria128_OFB = new AlgorithmID (
    		"1.2.410.200046.1.1.4", "ARIA128-OFB", "ARIA/OFB/PKCS5Padding");
    
    aria128_CTR = new AlgorithmID (
    		"1.2.410.200046.1.1.5", "ARIA128-CTR", "ARIA/CTR/PKCS5Padding");
    
    aria192_ECB = new AlgorithmID (
    		"1.2.410.200046.1.1.6", "ARIA192-ECB", "ARIA/ECB/PKCS5Padding");
    
    aria192_CBC = new AlgorithmID (
    		"1.2.410.200046.1.1.7", "ARIA192-CBC", "ARIA/CBC/PKCS5Padding");
    
    aria192_CFB = new AlgorithmID (
    		"1.2.410.200046.1.1.8", "ARIA192-CFB", "ARIA/CFB/PKCS5Padding");
    
    aria192_OFB = new AlgorithmID (
    		"1.2.410.200046.1.1.9", "ARIA192-OFB", "ARIA/OFB/PKCS5Padding");
    
    aria192_CTR = new AlgorithmID (
    		"1.2.410.200046.1.1.10", "ARIA192-CTR", "ARIA/CTR/PKCS5Padding");
    
    aria256_ECB = new AlgorithmID (
    		"1.2.410.200046.1.1.11", "ARIA256-ECB", "ARIA/ECB/PKCS5Padding");
    
    aria256_CBC = new AlgorithmID (
    		"1.2.410.200046.1.1.12", "ARIA256-CBC", "ARIA/CBC/PKCS5Padding");
    
    aria256_CFB = new AlgorithmID (
    		"1.2.410.200046.1.1.13", "ARIA256-CFB", "ARIA/CFB/PKCS5Padding");
    
    aria256_OFB = new AlgorithmID (
    		"1.2.410.200046.1.1.14", "ARIA256-OFB", "ARIA/OFB/PKCS5Padding");
    
    aria256_CTR = new AlgorithmID (
    		"1.2.410.200046.1.1.15", "ARIA256-CTR", "ARIA/CTR/PKCS5Padding");
    
    id_PBES2 = new AlgorithmID (
           "1.2.840.113549.1.5.13", "PBES2", "PBES2WithSHAAndSEED",
               new AlgorithmIdentifier(PKCS5v2_0.id_PBES2));
    
    pbeWithSHAAnd3_KeyTripleDES_CBC = new AlgorithmID (
           "1.2.840.113549.1.12.1.3", "PBEwithSHAand3KeyTripleDES-CBC", "PBEWithSHAAnd3DES",
               new AlgorithmIdentifier(PKCS_12.pbeWithSHAAnd3_KeyTripleDES_CBC));
    
    rsa = new AlgorithmID ("2.5.8.1.1", "RSA", "RSA");
    
         
    rc4            = new AlgorithmID ("1.2.840.113549.3.4", "RC4", "RC4/ECB/PKCS5Padding");
    
    des_EDE3_CBC   = new AlgorithmID (
           "1.2.840.113549.3.7", "DES-EDE3-CBC", "DESede/CBC/PKCS5Padding", 
               new AlgorithmIdentifier(PKCS5v2_0.des_EDE3_CBC));
    
    des_CBC        = new AlgorithmID ("1.3.14.3.2.7", "DES-CBC", "DES/CBC/PKCS5Padding",
        new AlgorithmIdentifier(PKCS5v2_0.desCBC));

    has160 = new AlgorithmID (
	"1.2.410.200004.1.2", "HAS160", "HAS160",
	    new AlgorithmIdentifier(IDNumber88.id_HAS160));

    md5 = new AlgorithmID (
	"1.2.840.113549.2.5", "MD5", "MD5",
	    new AlgorithmIdentifier(PKCS_1.id_md5));

    // sha and sha1 refer to the same instance.
    sha1 = sha = new AlgorithmID (
	"1.3.14.3.2.26", "SHA1", "SHA1",
	    new AlgorithmIdentifier(PKCS_1.id_sha1));

    sha256 = new AlgorithmID (
	"2.16.840.1.101.3.4.2.1", "SHA256", "SHA256",
	    new AlgorithmIdentifier(PKCS_1.id_sha256));

    sha384 = new AlgorithmID (
	"2.16.840.1.101.3.4.2.2", "SHA384", "SHA384",
	    new AlgorithmIdentifier(PKCS_1.id_sha384));

    sha512 = new AlgorithmID (
	"2.16.840.1.101.3.4.2.3", "SHA512", "SHA512",
	    new AlgorithmIdentifier(PKCS_1.id_sha512));
    }

  /**
   * Leaves o null, so equals or getName on such an instance throws NullPointerException until o is
   * set; clone fills the fields right after calling it.
   */
  public AlgorithmID () {
    p = null;
    o = null;
  }

  /**
   * Maps an RSA signature algorithm to its digest identifier by comparing OIDs through equals;
   * both SHA1-with-RSA identifiers give sha1, and any other signature algorithm gives null, which
   * callers must check for.
   */
  public static AlgorithmID getHashAlgorithmByCert (X509Certificate cert) {
    AlgorithmID sigAid = cert.getSignatureAlgorithm ();
    AlgorithmID hashAid = null;
    if      (sigAid.equals (shaWithRSAEncryption))
      hashAid = sha1;
    else if (sigAid.equals (sha1WithRSAEncryption))
      hashAid = sha1;
    else if (sigAid.equals (sha256WithRSAEncryption))
      hashAid = sha256;
    else if (sigAid.equals (sha384WithRSAEncryption))
      hashAid = sha384;
    else if (sigAid.equals (sha512WithRSAEncryption))
      hashAid = sha512;
    else if (sigAid.equals (md5WithRSAEncryption))
      hashAid = md5;
    else
      return null;
    return hashAid;
  }
  
  public static boolean getIncludeNull () {
    return includeNull;
  }
  
  public static void setIncludeNull (boolean includeNull) {
    AlgorithmID.includeNull = includeNull;
  }
  
  /**
   * Registers implName under the new ObjectID, replacing any name already stored under an equal
   * key; a null implName skips registration.
   */
  public AlgorithmID (String oid, String algName, String implName) {
    o = new ObjectID (oid, algName);
    if (implName != null)
      it.put (o, implName);
    p = null;
    ossAid    = null;
  }
  
  public AlgorithmID (String oid, String algName, String implName,
      AlgorithmIdentifier ossAid) {
    o = new ObjectID (oid, algName);
    if (implName != null)
      it.put (o, implName);
    p = null;
    this.ossAid    = ossAid;
  }
  
  /**
   * Wraps an existing ObjectID and parameter without touching the table, so getImplName succeeds
   * only if an equal key was registered elsewhere.
   */
  public AlgorithmID (ObjectID o, ASN1 p) {
    this.o = o;
    this.p = p;
  }
  
  /**
   * Reads a DER SEQUENCE and takes its first element as the OID. A nextTag of -1 means the
   * sequence ended, so there is no parameter; otherwise one more element is decoded as the
   * parameter, and a decoding error is rethrown as IOException.
   */
  public AlgorithmID (DERInputStream in) throws IOException {
    DERInputStream inner = in.readSequence ();
    o = inner.readOid ();
    if (inner.nextTag () == -1)
      p = null;
    else {
      try {
        p = DERCoder.decode(inner);
      } catch (ASN1Exception e) {
        throw new IOException ("알고리즘 매개변수 복호화 오류!");
      }
    }
  }

  public AlgorithmID (ASN1 asn1) throws ASN1Exception {
    decode (asn1);
  }
  /**
   * Shallow copy: the clone shares o and p with this instance, and ossAid is not copied, so it is
   * null in the clone.
   */
  public Object clone () {
    AlgorithmID aid = new AlgorithmID ();
    aid.p   = p;
    aid.o    = o;
    return aid;
  }
  
  /**
   * Expects component 0 to be the ObjectID, and takes component 1 as the parameter only when there
   * are exactly two components; with any other count p keeps its previous value. Any failure, such
   * as a wrong type or a missing component, becomes an ASN1Exception.
   */
  public void decode (ASN1 a) throws ASN1Exception {
    try {
      o    = (ObjectID)a.getComponentAt (0);
      if (a.countComponents() == 2) {
        p = a.getComponentAt (1);
      }
    }
    catch (Exception e) {
      throw new ASN1Exception ("ASN.1 AlgorithmID 타입이 없습니다.");
    }
  }
  
  /**
   * Equality rests on the OID only; two identifiers with the same OID but different parameters or
   * ossAid are equal.
   */
  public boolean equals (Object o) {
    if (! (o instanceof AlgorithmID))
      return false;
    AlgorithmID aid2 = (AlgorithmID)o;
    return this.o.equals (aid2.o);
  }
  
  public ObjectID getAlgorithm () {
    return o;
  }
  
  /**
   * Goes through toASN1, so it has the same side effect on p.
   */
  public byte [] getEncoded () {
    return DERCoder.encode (toASN1());
  }
  
  /**
   * Looks the OID up in the shared table filled by the registering constructors, and throws
   * NoSuchAlgorithmException naming the algorithm when no entry exists.
   */
  public String getImplName () throws NoSuchAlgorithmException {
    String implName = (String)it.get (o);
    if (implName == null)
      throw new NoSuchAlgorithmException (
          getName() + "이 구현되어 있지 않습니다.");
    return implName;
  }
  
  /**
   * Tries, in order, a Cipher by algorithm name, a MessageDigest by OID string, a Signature by OID
   * string and a Signature by name, all from the JeTS provider. It returns the first that
   * succeeds, so a name a Cipher accepts wins even if a Signature would also match. Each failure
   * is swallowed, NoSuchAlgorithmException comes only when all four fail, and callers must cast
   * the result.
   */
  public Object getInstance () throws NoSuchAlgorithmException {
    try {
      return Cipher.getInstance (o.getName(), "JeTS");  
    }
    catch (Exception e) {
      try {
        return MessageDigest.getInstance (o.getID(), "JeTS");
      }
      catch (Exception e2) {
        try {
          return Signature.getInstance (o.getID(), "JeTS");
        }
        catch (Exception e3) {
          try {
            return Signature.getInstance(o.getName(), "JeTS");
          }
          catch (Exception e4) {
              throw new NoSuchAlgorithmException 
            (o.getName() + "이 구현되어 있지 않습니다.");
          }
        }
      }
    }
  }
  
  public String getName () {
    return o.getName();
  }
  
  public String getOID () {
    return o.getID();
  }
  public AlgorithmIdentifier getOssAid() {
    return this.ossAid;
  }

  public ASN1 getParameter () {
    return p;
  }

  /**
   * A null p throws NoSuchAlgorithmException before any lookup. Otherwise p is DER-encoded and fed
   * to the JeTS AlgorithmParameters of the given name, and a missing provider or an init failure
   * is rethrown unchecked. Once toASN1 has stored a NULL in p, this path runs with an encoded NULL
   * instead of throwing.
   */
  public AlgorithmParameters getParameters (String algName) 
  throws NoSuchAlgorithmException {
      try {
        if (p == null)
          throw new NoSuchAlgorithmException ("알고리즘 매개변수가 없습니다.");
        AlgorithmParameters parm 
          = AlgorithmParameters.getInstance (algName, "JeTS");
        parm.init (DERCoder.encode(p));
        return parm;
      } catch (NoSuchProviderException e) {
        throw new RuntimeException (e.toString());
      } catch (IOException e) {
	  throw new RuntimeException (e.toString());
      }
  }
  
  public void setOssAid(AlgorithmIdentifier ossAID) {
      this.ossAid = ossAID;
  }

  public void setParameter (ASN1 p) {
    this.p = p;
  }
  
  /**
   * Parses the parameters' encoded form into an ASN1 value via ASN1Info and stores it as p;
   * encoding or parsing failures are rethrown as RuntimeException.
   */
  public void setParameters (AlgorithmParameters parameters) {
    try {
      p = new ASN1Info (parameters.getEncoded()).toASN1();
    } catch (IOException e) {
      throw new RuntimeException(e.toString());
    } catch (ASN1Exception e) {
     throw new RuntimeException(e.toString());
    } 
  }
   
  public ASN1 toASN1 () {
    Constructed a = new SEQUENCE ();
    a.addComponent (o);
    
    // a missing parameter is stored as an explicit NULL when includeNull is set
    if (p == null && includeNull) {
	// The NULL is stored in p itself, so afterwards getParameter returns a NULL object, and later
	// calls keep writing it even if includeNull is turned off.
	p = new NULL ();
    }
    
    // With includeNull false and no parameter, the SEQUENCE holds the OID alone.
    if (p != null)
      a.addComponent (p);
    
    return a;
  }
  
  /**
   * Gives the algorithm name and adds a marker only for a real parameter; a NULL parameter, such
   * as one stored by toASN1, counts as none.
   */
  public String toString () {
	  
    StringBuffer buffer = new StringBuffer ();
    buffer.append(o.getName());
    if(p != null && p.instanceOf(ASN1Type.Null)==false)
      buffer.append("(매개변수 포함)");
      
    return buffer.toString();
  }
}
