/*
 * Extends the standard TrustAnchor with its own copies of the CA name, public key and name
 * constraints. It also carries validation settings that callers set after construction: validation
 * type, an initial policy set and flags, an LDAP host and port, and an ARL flag. One constructor
 * takes a name and a key; the other takes a certificate and pulls the name, key and signature
 * algorithm data from it. Both constructors parse the optional name constraints, and toString
 * prints the shared state.
 */
package belnenia.pki.pkix;

import java.security.PublicKey;
import java.security.cert.TrustAnchor;
import java.util.Set;

import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.x509.X509ExtensionException;
import belnenia.pki.x509.exts.NameConstraints;

public class ExtendedTrustAnchor extends TrustAnchor {
    
    public String caName;
    public PublicKey pubKey;
    /**
     * ncBytes holds a copy of the encoded constraints and nc its parsed form; the two are null
     * together.
     */
    public byte[] ncBytes;
    public NameConstraints nc;
    /**
     * Set only by the certificate constructor; the name-and-key constructor leaves it null.
     */
    public X509Certificate _trustedCert;
    
    // 추가 attribute
    public String 	ValidationType;
    public Set InitialPolicy;
    /**
     * InitialAnyPolicyInhibit starts true, while the other two policy flags start false.
     */
    public boolean InitialExplicitPolicy = false;
    public boolean InitialPolicyMapping = false;
    public boolean InitialAnyPolicyInhibit = true;
    public String	LDAPIP = null;
    /**
     * 389 is the standard LDAP port; LDAPIP stays null until it is set.
     */
    public String  LDAPPort = "389";
    public boolean arlValidation = false;    
    /**
     * Both are filled only by the certificate constructor and stay null otherwise.
     */
    public byte[] sigAlgParam;
    public String pubKeyAlg;
    
    public ExtendedTrustAnchor (String caName, PublicKey pubKey, byte[] nameConstraints) 
    	throws ASN1Exception, X509ExtensionException {
    	
    	super(caName, pubKey, nameConstraints);
    	
        // A null key or name raises NullPointerException, and an empty name raises
        // IllegalArgumentException.
        if (pubKey == null)
	    throw new NullPointerException("the pubKey parameter must be non-null");
        if (caName == null)
	    throw new NullPointerException("the caName parameter must be non-null");
        if (caName.length() == 0)
	    throw new IllegalArgumentException("the caName parameter must be "
					+ "a non-empty String");
        
    	
    	this.pubKey = pubKey;
    	this.caName = caName;
    	
    	this._trustedCert = null;
    	setNameConstraints(nameConstraints);
    	
    }
    
    public ExtendedTrustAnchor (X509Certificate trustedCert, byte[] nameConstraints) 
    	throws ASN1Exception, X509ExtensionException {
    	super (trustedCert, nameConstraints);
    	
    	if (trustedCert == null)
	    throw new NullPointerException("the trustedCert parameter must be non-null");
    	// The CA name is the certificate's subject DN string.
    	this.pubKey = trustedCert.getPublicKey();
    	this.caName = trustedCert.getSubjectDNStr();
    	
    	_trustedCert = trustedCert;
    	// pubKeyAlg is filled from getSigAlgOID and sigAlgParam from getSigAlgParams.
    	pubKeyAlg = trustedCert.getSigAlgOID();
    	sigAlgParam = trustedCert.getSigAlgParams();
    	
    	setNameConstraints(nameConstraints);
    }
     
    /**
     * Null leaves both fields null. Otherwise ncBytes gets a clone, so later edits to the caller's
     * array don't reach it, and the bytes are decoded into a NameConstraints. A decoding error
     * propagates and aborts construction.
     */
    private void setNameConstraints(byte[] nameConstraints) 
    	throws ASN1Exception, X509ExtensionException {
    	
        if (nameConstraints == null) {
	    	this.ncBytes = null;
	    	this.nc = null;
        } else {
	    	this.ncBytes = nameConstraints.clone();
	    	this.nc = new NameConstraints();
			this.nc.init(new ASN1Info(nameConstraints).toASN1());
        }
    }    
    
    
	public Set getInitialPolicy() {
		return InitialPolicy;
	}
	

	public String getLDAPIP() {
		return LDAPIP;
	}
	

	public String getLDAPPort() {
		return LDAPPort;
	}
	

	public String getValidationType() {
		return ValidationType;
	}
	

	public boolean isArlValidation() {
		return arlValidation;
	}
	

	public boolean isInitialAnyPolicyInhibit() {
		return InitialAnyPolicyInhibit;
	}
	

	public boolean isInitialExplicitPolicy() {
		return InitialExplicitPolicy;
	}
	

	public boolean isInitialPolicyMapping() {
		return InitialPolicyMapping;
	}
	
	public void setArlValidation(boolean b) {
		arlValidation = b;
	}
	

	public void setInitialAnyPolicyInhibit(boolean b) {
		InitialAnyPolicyInhibit = b;
	}
	

	public void setInitialExplicitPolicy(boolean b) {
		InitialExplicitPolicy = b;
	}
	

	/**
	 * The set is stored as given, without a copy, and stays null until this is called.
	 */
	public void setInitialPolicy(Set initialPolicy) {
		InitialPolicy = initialPolicy;
	}
	

	public void setInitialPolicyMapping(boolean b) {
		InitialPolicyMapping = b;
	}
	

	public void setLDAPIP(String string) {
		LDAPIP = string;
	}
	

	public void setLDAPPort(String string) {
		LDAPPort = string;
	}
	

	public void setValidationType(String string) {
		ValidationType = string;
	}

	public String toString() {
    	StringBuffer sb = new StringBuffer();
        sb.append("[\n");
        sb.append("  Trusted CA Issuer Name: "
	          + caName + "\n");
        sb.append("  Trusted CA ValidationType: "
        		  + ValidationType + "\n");
        sb.append("  Trusted CA InitialPolicy: "
      		  + InitialPolicy + "\n");
        sb.append("  Trusted CA InitialExplicitPolicy: "
      		  + InitialExplicitPolicy + "\n");
        sb.append("  Trusted CA InitialPolicyMapping: "
      		  + InitialPolicyMapping + "\n");
        sb.append("  Trusted CA InitialAnyPolicyInhibit: "
      		  + InitialAnyPolicyInhibit + "\n");
        sb.append("  Trusted CA LDAPIP: "
    		  + LDAPIP + ", Port:" + LDAPPort + "\n");
        sb.append("  Trusted CA arlValidation: "
        		  + arlValidation + "\n");
        
        // Prints the public key when one is held and otherwise the certificate, which in that
        // branch must be non-null.
        if (pubKey != null) {
			sb.append("  Trusted CA Public Key: "
		          + pubKey.toString() + "\n");
        }
        else
        	sb.append("  Trusted CA cert: "
        		          + _trustedCert.toString() + "\n");
		// Name constraints appear only when some were supplied and parsed.
		if (nc != null) {
		    sb.append("  Name Constraints: "
			      + nc.toString() + "\n");
		} 		
        
        
        return sb.toString();
    }    
}
