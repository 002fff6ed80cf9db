/*
 * Holds the extension block of a certificate or CRL as DER value bytes keyed by OID, in one table
 * for critical entries and another for non-critical entries. Entries come in through
 * parseExtensions or addExtension. They go out through toASN1, or through getExtensionValue as raw
 * bytes. getExtension builds a typed object on demand: the static registry maps each OID to an
 * extension class, and the stored bytes are decoded and passed to that object's init. Because of
 * this, listExtensions, toString and hasUnsupportedCriticalExtension decode the entries again on
 * every call. The registry is filled once in the static initializer.
 */
package belnenia.pki.x509;

import java.security.cert.X509Extension;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Vector;

import belnenia.pki.asn1.ASN1;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.BOOLEAN;
import belnenia.pki.asn1.Constructed;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.asn1.OctetString;
import belnenia.pki.asn1.SEQUENCE;
import belnenia.pki.util.JetsErrorException;
import belnenia.pki.x509.exts.AuthorityInfoAccess;
import belnenia.pki.x509.exts.AuthorityKeyID;
import belnenia.pki.x509.exts.BasicConstraints;
import belnenia.pki.x509.exts.CRLDistributionPoints;
import belnenia.pki.x509.exts.CRLNumber;
import belnenia.pki.x509.exts.CertificatePolicies;
import belnenia.pki.x509.exts.ErrorExtension;
import belnenia.pki.x509.exts.ExtendedKeyUsage;
import belnenia.pki.x509.exts.IssuerAltName;
import belnenia.pki.x509.exts.KeyUsage;
import belnenia.pki.x509.exts.NameConstraints;
import belnenia.pki.x509.exts.PolicyConstraints;
import belnenia.pki.x509.exts.PolicyMappings;
import belnenia.pki.x509.exts.PrivateKeyUsagePeriod;
import belnenia.pki.x509.exts.ReasonCode;
import belnenia.pki.x509.exts.SubjectAltName;
import belnenia.pki.x509.exts.SubjectKeyID;

////////////////////////////////////////////////////////////

/**
* java.security.cert.X509Extension 인터페이스를 구현하면서,
* 확장필드처리에 공통적으로 바라볼 클래스
*/
public class X509Extensions implements X509Extension {

	/**
	 * Cached Class objects for the built-in extension types; the static initializer loads each one
	 * only while it is still null and then registers it.
	 */
	public static Class akic;
	public static Class bcc;
	public static Class cpc;
	public static Class cdpc;
	public static Class cnc;
	public static Class ekuc;
	public static Class ianc;
	public static Class kuc;
	public static Class ncc;
	public static Class pcc;
	public static Class pmc;
	public static Class pupc;
	public static Class rcc;
	public static Class sanc;
	public static Class skic;
	public static Class aiac;

	/**
	 * Class of X509BasicExtension, loaded on first need and passed as the first argument of every
	 * reg call.
	 */
	public static Class xbec;
	public static ExtensionRegister reg;

	static {
		// Registers sixteen OID-to-class pairs, each OID taken from the static oid field of the
		// matching class. A class that cannot be loaded becomes a NoClassDefFoundError in getCls,
		// which makes class initialization fail.
		reg = new ExtensionRegister();
		Class c;
		if( ( c = akic ) == null ) akic = c = getCls( "belnenia.pki.x509.exts.AuthorityKeyID" );
		register( AuthorityKeyID.oid, c );
		if( ( c = bcc ) == null ) bcc = c = getCls( "belnenia.pki.x509.exts.BasicConstraints" );
		register( BasicConstraints.oid, c );
		if( ( c = cpc ) == null ) cpc = c = getCls( "belnenia.pki.x509.exts.CertificatePolicies" );
		register( CertificatePolicies.oid, c );
		if( ( c = cdpc ) == null ) cdpc = c = getCls( "belnenia.pki.x509.exts.CRLDistributionPoints" );
		register( CRLDistributionPoints.oid, c );
		if( ( c = cnc ) == null ) cnc = c = getCls( "belnenia.pki.x509.exts.CRLNumber" );
		register( CRLNumber.oid, c );
		if( ( c = ekuc ) == null ) ekuc = c = getCls( "belnenia.pki.x509.exts.ExtendedKeyUsage" );
		register( ExtendedKeyUsage.oid, c );
		if( ( c = ianc ) == null ) ianc = c = getCls( "belnenia.pki.x509.exts.IssuerAltName" );
		register( IssuerAltName.oid, c );
		if( ( c = kuc ) == null ) kuc = c = getCls( "belnenia.pki.x509.exts.KeyUsage" );
		register( KeyUsage.oid, c );
		if( ( c = ncc ) == null ) ncc = c = getCls( "belnenia.pki.x509.exts.NameConstraints" );
		register( NameConstraints.oid, c );
		if( ( c = pcc ) == null ) pcc = c = getCls( "belnenia.pki.x509.exts.PolicyConstraints" );
		register( PolicyConstraints.oid, c );
		if( ( c = pmc ) == null ) pmc = c = getCls( "belnenia.pki.x509.exts.PolicyMappings" );
		register( PolicyMappings.oid, c );
		if( ( c = pupc ) == null ) pupc = c = getCls( "belnenia.pki.x509.exts.PrivateKeyUsagePeriod" );
		register( PrivateKeyUsagePeriod.oid, c );
		if( ( c = rcc ) == null ) rcc = c = getCls( "belnenia.pki.x509.exts.ReasonCode" );
		register( ReasonCode.oid, c );
		if( ( c = sanc ) == null ) sanc = c = getCls( "belnenia.pki.x509.exts.SubjectAltName" );
		register( SubjectAltName.oid, c );
		if( ( c = skic ) == null ) skic = c = getCls( "belnenia.pki.x509.exts.SubjectKeyID" );
		register( SubjectKeyID.oid, c );
		if( ( c = aiac ) == null ) aiac = c = getCls( "belnenia.pki.x509.exts.AuthorityInfoAccess" );
		register( AuthorityInfoAccess.oid, c );
	}
	/**
	 * Asks the registry for a new instance of the class registered for eid; getExtension answers
	 * an InstantiationException from here with an UnknownExtension.
	 */
	public static X509BasicExtension create( ObjectID eid ) throws InstantiationException {

		if( xbec == null )
			xbec = getCls( "belnenia.pki.x509.X509BasicExtension" );

		return ( X509BasicExtension )reg.create( xbec, eid, false );
	}
	public static void register( ObjectID eid, Class clazz ) {

		if( xbec == null )
			xbec = getCls( "belnenia.pki.x509.X509BasicExtension" );

		reg.register( xbec, eid, clazz );
	}
	/**
	 * Turns the checked ClassNotFoundException into NoClassDefFoundError so that callers need no
	 * throws clause; only the original message survives.
	 */
	public static Class getCls( String cn ) {

		try {
			return Class.forName( cn );
		} catch( ClassNotFoundException e ) {
			throw new NoClassDefFoundError( e.getMessage() );
		}
	}

	/**
	 * ces holds critical entries and nces holds non-critical ones. getExtension, getExtensionValue
	 * and removeExtension check ces first, so an OID present in both tables is treated as
	 * critical.
	 */
	public Hashtable ces = new Hashtable( 20 );
	public Hashtable nces = new Hashtable( 20 );
	// Hashtable의 키는 ObjectID값이고, 저장할 때 확장필드의 값(확장필드 블록 중 확장필드)만을 추출하여 byte[] 으로 저장

	////////////////////////////////////////////////////////////

	/**
	* belnenia.pki.x509.X509Extensions의 기본생성자이다.
	*/
	public X509Extensions () {
	}
	/**
	* belnenia.pki.x509.X509Extensions의 생성자이다.
	* 매개변수로 주어진 객체를 반복적으로 복호(파싱)하여 <code>byte[]</code>에 저장한다.
	*/
	public X509Extensions( ASN1 asn ) throws X509ExtensionException {

		this();
		parseExtensions( asn );
	}

	//////////////////////////////////////////////////////

	// 확장필드 값을 추가(설정)한다.
	/**
	* 확장필드 값을 추가(설정)한다.
	* @param ext : 확장필드의 타입은 <code>X509BasicExtension</code>이다.
	* 이것은 기본 확장필드이다.
	*/
	public boolean addExtension( X509BasicExtension ext ) throws X509ExtensionException {

		// The stored bytes are the DER encoding of ext.toASN1(), which is the form getExtension
		// later decodes. The result is true only when an entry for the same OID already existed in
		// the same table and was replaced; an entry under the other criticality is left in place.
		byte[] bs = DERCoder.encode( ext.toASN1() );

		return ext.isCritical()
		 ? ces.put( ext.getOID(), bs ) != null
		 : nces.put( ext.getOID(), bs ) != null;
	}

	// 확장필드의 개수를 반환한다.
	/**
	* 확장필드의 개수를 반환한다.
	* @return 확장필드의 개수를 반환한다.
	*/
	public int countExtensions() {

		// Sums both tables, so an OID stored as both critical and non-critical counts twice.
		return ces.size() + nces.size();
	}
	/**
	* @return critical 확장필드의 OID 집합을 반환한다.
	*/
	public java.util.Set getCriticalExtensionOIDs() {

		// Returns a new set copied from the keys, empty rather than null when there are none;
		// changing it does not affect this object.
		HashSet set = new HashSet();
		Enumeration en = ces.keys();
		for( ; en.hasMoreElements(); ) set.add( en.nextElement() );
		return set;
	}

	//////////////////////////////////////////////////////

	/**
	* @param id : 확장필드의 OID가 지정된 ObjectID타입 변수
	* @return 지정된 OID가 속한 확장필드 타입에 캐스팅된 객체를 반환한다.
	* 반환값의 정확한 타입을 결정하는 위키찾기는 <code>register()</code> 메소드에서
	* 작성된다.
	* @throws X509ExtensionInitException
	*/
	public X509BasicExtension getExtension( ObjectID id ) throws X509ExtensionInitException {

		// The critical table is checked first, and crit becomes true only if the OID was found
		// there. When neither table holds the OID, the method returns null rather than throwing.
		byte[] value = ( byte[] )ces.get( id );
		boolean crit = false;
		if( value == null ) {
			if( ( value = ( byte[] )nces.get( id ) ) == null ) {
				return null;  // 그래도 없다면?
			}
		} else {
			crit = true;
		}
		X509BasicExtension ext;
		try {
			ext = create( id );  // 새로운 객체 생성
		} catch( InstantiationException e ) {
			// An OID with no usable registered class still yields an object, and
			// hasUnsupportedCriticalExtension detects it by its UnknownExtension type.
			ext = new UnknownExtension( id );
		}
		// Criticality is set before init so the object carries the flag of the table it came from.
		// Decode and init failures are rethrown with the OID and that flag, which lets
		// listExtensions report them as ErrorExtension.
		ext.setCritical( crit );
		try {
			ext.init( DERCoder.decode( value ) );
		} catch( ASN1Exception e ) {
			throw new X509ExtensionInitException( id, crit, e.toString() );
		} catch( X509ExtensionException e ) {
			throw new X509ExtensionInitException( id, crit, e.toString() );
		}
		return ext;
	}
	/**
	* @param oid : 확장영역의 OID가 지정된 <code>String</code>타입 변수
	* @return 지정된 해당 확장필드의 값(확장필드 블록 중 확장필드)을
	*  <code>byte[]</code>타입으로 반환한다.
	*/
	public byte[] getExtensionValue( String oid ) {

		// Returns the stored array itself, not a copy: the critical value if present, otherwise
		// the non-critical one, otherwise null.
		Object o = ces.get( new ObjectID( oid ) );
		return o != null ? ( byte[] )o
		 : ( byte[] )nces.get( new ObjectID( oid ) );
	}
	/**
	* @return non-critical 확장필드의 OID 집합을 반환한다.
	*/
	public java.util.Set getNonCriticalExtensionOIDs() {

		HashSet set = new HashSet();
		Enumeration en = nces.keys();
		for( ; en.hasMoreElements(); ) set.add( en.nextElement() );
		return set;
	}
	/**
	* @return 확장영역이 있으면 true, 없으면 false를 반환한다.
	*/
	public boolean hasExtensions() {

		return !ces.isEmpty() || !nces.isEmpty();
	}
	/**
	* 현재 처리할 수 없는 확장필드가 속해있는지(확장영역에)
	* 알려준다.
	* @return boolean (true면 처리할 수 없는(정의 안된) 확장필드가 있다!)
	*/
	public boolean hasUnsupportedCriticalExtension() {

		try {
			// Only critical entries are examined, so non-critical entries never affect the result.
			// Each entry is decoded, and the first UnknownExtension or decode failure gives true;
			// an empty critical table gives false.
			Enumeration en = ces.keys();
			for( ; en.hasMoreElements(); )
				if( getExtension( ( ObjectID )en.nextElement() ) instanceof UnknownExtension )
					return true;
			return false;  // 그래도 찾지 못했으므로...
		} catch( X509ExtensionException e ) {
			return true;  // 해석하다가 에러났으니 본전! 그럴려면 true를 반환해야..
		}
	}
	/**
	* 저장한 확장필드(들)을 순차적으로 반환하기 위해야.
	* @return <code>Enumeration</code>클래스 객체를 반환한다.
	*/
	public Enumeration listExtensions() {

		// Critical entries come first, then non-critical ones; the order within each table follows
		// Hashtable key enumeration. An entry that fails to decode is not dropped but replaced by
		// an ErrorExtension carrying its OID, criticality and message.
		Vector v = new Vector();
		Enumeration en = ces.keys();
		for( ; en.hasMoreElements(); ) {
			ObjectID id = ( ObjectID )en.nextElement();
			try {
				v.addElement( getExtension( id ) );
			} catch( X509ExtensionInitException e ) {
				v.addElement( new ErrorExtension( id, true, e.getMessage() ) );
			}
		}
		en = nces.keys();
		for( ; en.hasMoreElements(); ) {
			ObjectID id = ( ObjectID )en.nextElement();
			try {
				v.addElement( getExtension( id ) );
			} catch( X509ExtensionInitException e ) {
				v.addElement( new ErrorExtension( id, false, e.getMessage() ) );
			}
		}
		return v.elements();
	}
	public void parseExtensions( ASN1 asn ) throws X509ExtensionException {

		byte[] data;
		ASN1 tmp;
		ObjectID oid;
		boolean crit;
		try {
			// Each component of asn is one Extension SEQUENCE of an OID, an optional critical
			// BOOLEAN and a value. The OID is read from component 0 and the value from the last
			// component, so only a three-component entry has a flag read. Entries are added to the
			// existing tables, overwriting an earlier value for the same OID in the same table.
			for( int i = 0, L = asn.countComponents(), c; i < L; i++ ) {
				tmp = asn.getComponentAt( i );
				oid = ( ObjectID )tmp.getComponentAt( 0 );
				c = tmp.countComponents();
				// Example: an entry (OID, TRUE, value) has c = 3, so crit comes from index 1 and
				// data from index 2. An entry (OID, value) has c = 2, so crit stays false and data
				// comes from index 1.
				crit = ( c == 3 ? ( ( Boolean )tmp.getComponentAt( 1 ).getValue() ).booleanValue() : false );
				data = ( byte[] )tmp.getComponentAt( c - 1 ).getValue();
				if( crit ) ces.put( oid, data );
				else nces.put( oid, data );
			}
		} catch( ASN1Exception e ) {
			// Only ASN1Exception is converted here; its message is kept but the cause is not.
			throw new X509ExtensionException( e.getMessage() );
		}
	}
	/**
	* 모든 확장필드를 제거한다.
	*
	*/
	public void removeAllExtensions() {

		ces.clear();
		nces.clear();
	}
	/**
	* @param oid : 확장필드의 OID값
	* @return 제거했으면 true, 해당 확장필드가 없으면 false
	*/
	public boolean removeExtension( ObjectID oid ) {

		// Returns as soon as the OID is removed from the critical table, so an entry for the same
		// OID in the non-critical table stays.
		if( ces.remove( oid ) != null ) return true;
		return nces.remove( oid ) != null;
	}
	/**
	* 현재 객체(확장필드 블록)를 TLV 세부 파싱된 ASN.1 객체를 반환한다.
	* @return ASN.1 object
	*/
	public ASN1 toASN1() throws X509ExtensionException {

		Constructed seq = new SEQUENCE();
		Constructed ext;
		Enumeration en = ces.keys();
		ObjectID id;
		byte[] bs;
		for( ; en.hasMoreElements(); ) {
			ext = new SEQUENCE();
			id = ( ObjectID )en.nextElement();
			ext.addComponent( id );
			// Critical entries carry an explicit TRUE flag while non-critical ones omit it, which
			// gives the three- and two-component shapes that parseExtensions reads back.
			ext.addComponent( new BOOLEAN( true ) );
			bs = ( byte[] )ces.get( id );
			if( bs == null ) throw new JetsErrorException( "확장필드의 값이 null입니다." );
			ext.addComponent( new OctetString( bs ) );
			seq.addComponent( ext );
		}
		en = nces.keys();
		for( ; en.hasMoreElements(); ) {
			ext = new SEQUENCE();
			id = ( ObjectID )en.nextElement();
			ext.addComponent( id );
			bs = ( byte[] )nces.get( id );
			if( bs == null ) throw new JetsErrorException( "확장필드의 값이 null입니다." );
			ext.addComponent( new OctetString( bs ) );
			seq.addComponent( ext );
		}
		return seq;
	}

	//////////////////////////////////////////////////////

	public String toString() {

		StringBuffer sb = new StringBuffer();
		Enumeration en = listExtensions();
		X509BasicExtension ext;
		String name;
		// Entries are numbered from 1 in listExtensions order. An extension with a null or blank
		// name gets a placeholder label instead of "name=".
		for( int cnt = 1; en.hasMoreElements(); cnt++ ) {
			sb.append( "확장필드 #" + cnt + "    " );
			ext = ( X509BasicExtension )en.nextElement();
			sb.append( ext.isCritical() ? "CRITICAL        " : "NON-CRITICAL    " );
			name = ext.getName();
			if( name == null || name.trim().length() == 0 )
				name = "알 수 없는 확장필드입니다.";
			else
				name = name + "=";
			sb.append( name + ext + "\n" );
		}
		return sb.toString();
	}
}
