/*
 * Fetches revocation lists and certificates from an LDAP directory. Each static method takes host
 * and port from the URL with the Ldap helper, opens a fresh connection with the provider's LDAP
 * timeout, runs a subtree search matching every object, and closes the connection in finally. It
 * then scans the returned entries for an attribute whose name begins with the wanted one. An
 * LDAPException is rethrown as the method's checked exception, with the URL appended to the
 * message and the original kept as cause.
 */
package belnenia.android.pki.pkix.util;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.cert.CRLException;
import java.security.cert.CertificateException;
import java.util.Iterator;
import java.util.List;

import belnenia.crypto.provider.JeTS;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pki.util.JetsUtil;
import belnenia.pkix.util.Ldap;

import com.unboundid.ldap.sdk.Attribute;
import com.unboundid.ldap.sdk.Filter;
import com.unboundid.ldap.sdk.LDAPConnection;
import com.unboundid.ldap.sdk.LDAPException;
import com.unboundid.ldap.sdk.SearchResult;
import com.unboundid.ldap.sdk.SearchResultEntry;
import com.unboundid.ldap.sdk.SearchScope;

public class LdapAndroid {
	
	public LdapAndroid()
	{
		
	}

    /**
     * Returns the first value of the first matching attribute as ASN.1, or null when no entry
     * carries it. When the URL names no attribute, isCRL picks certificateRevocationList (true) or
     * authorityRevocationList (false).
     */
    public static ASN1Info getCRL(String ldapURL, boolean isCRL) throws ASN1Exception, IOException, CRLException 
    {                

        ASN1Info attValue  = null;

        LDAPConnection context = null;

        // Both names are always requested from the server, but only the one held in attribute is
        // accepted when scanning.
        String[] retAttrs = { "certificateRevocationList", "authorityRevocationList" };
        String   filter  = "(objectClass=*)";
        String   attribute;

        SearchResult results = null;
        
        try 
        { 
            String crl_url = ldapURL;

            String host      = Ldap.getHost(crl_url);
            int    port      = Ldap.getPort(crl_url);
            String dn        = Ldap.getDN(crl_url).toLowerCase();
            attribute        = Ldap.getAttribute(crl_url);
            
            if (attribute == null) 
            {
                if (dn.startsWith("")) {
                    filter = dn.replaceAll("", "($1)");
                    dn     = dn.replaceAll("", "$1");  
                }

                if (isCRL) {
                    attribute = retAttrs[0];
                
                } else {
                    attribute = retAttrs[1];
                }            
            }

            Filter filt =  Filter.create(filter);

            context = new LDAPConnection();
            context.connect(host, port, JeTS.getLdapTimeOut());
            
            results = context.search(dn, SearchScope.SUB, filt, retAttrs);

        } catch (LDAPException e) {
            CRLException ce = new CRLException("\nLdap 오류: " + e.getMessage()  + "" + ldapURL + "\nValid url 형식 :  ldap://hostname(:port)/dn(?attribute) ");
             ce.initCause(e);
            
            // The finally block still closes the connection before this exception leaves the
            // method.
            throw ce;  
        } finally {
            if (context != null) context.close();
        }

        
        // results is non-null here, because the only caught exception is always rethrown above.
        List list = results.getSearchEntries();
        SearchResultEntry sr = null;
        Iterator it = list.iterator();

        boolean isFound = false;        

	    // isFound stops the outer loop once the inner loop has broken out on a match, so later
	    // entries are never examined.
	    while (list != null && it.hasNext() && isFound == false)  
	    {
	    	sr = (SearchResultEntry)it.next();
	
            for (Attribute att: sr.getAttributes()) 
            {
                if (att == null) break;            
                
                // This is a case-insensitive prefix match, so a name carrying an option such as
                // certificateRevocationList;binary also matches. The length check keeps substring
                // from throwing on shorter names.
                if (att.getName().length() >= attribute.length() && attribute.equalsIgnoreCase(att.getName().substring(0, attribute.length()))) 
                {                    
                    byte[][] certs = att.getValueByteArrays();
                    
                    // Only the first value is parsed; any further values of the attribute are
                    // ignored.
                    attValue = new ASN1Info(certs[0]);
                    
                    isFound = true;
                    break;
                }
            }
        }

        return attValue;
    }
    
    
    /**
     * Gathers every userCertificate value of every matching entry in the subtree under ldapDN into
     * one array, or returns null when none is found. Host and port come from ldapURL, but the
     * search base is ldapDN itself. A DN without a comma is rejected before any connection is
     * opened.
     */
    public static X509Certificate[] getCertFromLDAP(String ldapURL, String ldapDN) throws ASN1Exception, CertificateException, UnsupportedEncodingException 
    {

        X509Certificate[] certificate = null;
        String[] retAttrs = {"userCertificate"};
        SearchResult results = null;
        LDAPConnection context = null;
        String filter  = "(objectClass=*)";

        try 
        {            
            Filter filt =  Filter.create(filter);
            
            if(ldapDN.indexOf(',') == -1) throw new CertificateException("");
            
            if(ldapDN.substring(0,3).compareToIgnoreCase("") != 0) throw new CertificateException("");

            String host      = Ldap.getHost(ldapURL);
            int    port      = Ldap.getPort(ldapURL);
            
            context = new LDAPConnection();
            context.connect(host, port, JeTS.getLdapTimeOut());
            // Search subtree (match filter).
            results = context.search(ldapDN, SearchScope.SUB, filt, retAttrs);
        
        } catch (LDAPException e) {            
            
            CertificateException ce = new CertificateException("\nLdap 오류: \n" +e.getMessage() +"" + ldapURL + "/" + ldapDN+  "\nValid url 형식 :  ldap://hostname(:port)/dn ");
            ce.initCause(e);
            throw ce;
        } finally {
            if (context != null) context.close();
        }
        
        List list = results.getSearchEntries();
        SearchResultEntry sr = null;
        Iterator it = list.iterator();
        
        while (list != null && it.hasNext()) {
			sr = (SearchResultEntry) it.next();

			for (Attribute att : sr.getAttributes()) {

				if (att == null) {
					break;
				}

				if (att.getName().length() >= "userCertificate".length()
						&& "userCertificate".equalsIgnoreCase(att.getName().substring(0, "userCertificate".length()))) {
					byte[][] certs = att.getValueByteArrays();
					// The array grows by one slot per value, so three values cause one allocation
					// and two resizes. Certificates keep the order in which entries and values
					// were returned.
					for (int i = 0; i < certs.length; i++) {
						if (certificate == null) {
							certificate = new X509Certificate[1];
						} else {
							certificate = (X509Certificate[]) JetsUtil.resizeArray(certificate,
									certificate.length + 1);
						}
						certificate[certificate.length - 1] = new X509Certificate(certs[i]);
					}
                }
			}

        }

        return certificate;
    }
    
    
}
