/*
 * Converts values between the generated pkix1explicit88/cms ASN.1 classes and the belnenia.pki
 * classes by round-tripping through DER bytes. One side is encoded with the coder from
 * Asn1comp.getDERCoder() or DERCoder. The bytes are then handed to a constructor or decoded into a
 * freshly created object on the other side. It also decodes by class name, encodes to arrays,
 * streams or files, and maps java.util.Date to and from UTCTime/GeneralizedTime through a GMT
 * calendar. Coder options that some methods switch (decode, encode(AbstractData),
 * setDeCoderOption) stay on the coder object they were applied to.
 */
package belnenia.pkix.util;

import com.telrenex.asn1comp.Asn1comp;
import com.telrenex.asn1comp.pkix1explicit88.Certificate;
import com.telrenex.asn1comp.pkix1explicit88.Extensions;
import com.telrenex.asn1comp.pkix1explicit88.Name;
import com.telrenex.asn1comp.pkix1explicit88.SubjectPublicKeyInfo;
import com.telrenex.asn1comp.pkix1explicit88.Time;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Coder;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;
import com.obvivia.asn1.GeneralizedTime;
import com.obvivia.asn1.ObjectIdentifier;
import com.obvivia.asn1.OctetString;
import com.obvivia.asn1.UTCTime;
import com.obvivia.util.ASN1ObjidFormat;
import com.obvivia.util.BadOidFormatException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.InvalidKeyException;
import java.security.PublicKey;
import java.security.cert.CertificateEncodingException;
import java.security.cert.CertificateException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import belnenia.crypto.provider.rsa.RSAPublicKey;
import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.ASN1Info;
import belnenia.pki.asn1.AlgorithmID;
import belnenia.pki.asn1.DERCoder;
import belnenia.pki.asn1.ObjectID;
import belnenia.pki.oss.pkix.AlgorithmIdentifier;
import belnenia.pki.pkix.X509Certificate;
import belnenia.pki.x509.X509ExtensionException;
import belnenia.pki.x509.X509Extensions;
import belnenia.util.IOUtil;

public class ASN1Util
{
	/**
	 * Creates the empty target by reflection from the fully qualified class name, so that class
	 * needs an accessible no-argument constructor. It then DER-decodes the stream into it.
	 * Reflection failures become NoClassDefFoundError, an Error, which catch blocks for the
	 * declared checked exceptions do not intercept.
	 */
	public static AbstractData decode(String asn1_paketName, InputStream ins) throws DecodeNotSupportedException, DecodeFailedException, IOException
	{
		try
		{
			Class asn1 = Class.forName(asn1_paketName);
			AbstractData asn1_data = (AbstractData)asn1.newInstance();
			Coder m_oCoder = Asn1comp.getDERCoder();

			// constraint and auto-decoding off
			m_oCoder.disableDecoderConstraints();
			// Both switches are turned off here and never turned back on, so any later call that
			// gets the same coder object decodes without constraint checks and without automatic
			// decoding.
			m_oCoder.disableAutomaticDecoding();			

			return m_oCoder.decode(ins, asn1_data);
			
		} catch (InstantiationException e1)
		{
			throw new NoClassDefFoundError(e1.toString());
		} catch (IllegalAccessException e2)
		{
			throw new NoClassDefFoundError(e2.toString());
		} catch (ClassNotFoundException e3)
		{
			throw new NoClassDefFoundError(e3.toString());
		}
	}

	public static AbstractData decode(String asn1_paketName, byte[] abybAsn1Data) throws DecodeNotSupportedException, DecodeFailedException, IOException
	{
		return decode(asn1_paketName, new ByteArrayInputStream(abybAsn1Data));
	}

	/**
	 * Uses whatever options the coder currently has, and appends to baos without resetting it, so
	 * bytes already in the stream stay ahead of the new encoding.
	 */
	public static void encode(ByteArrayOutputStream baos, AbstractData asn1_data) throws EncodeFailedException, EncodeNotSupportedException, IOException
	{
		Coder m_oCoder = Asn1comp.getDERCoder();
		m_oCoder.encode(asn1_data, baos);
	}

	/**
	 * The file is created or truncated by FileOutputStream, and the stream is closed in the
	 * finally block whether or not encoding succeeds.
	 */
	public static void encode(String fileName, AbstractData asn1_data) throws EncodeFailedException, EncodeNotSupportedException, IOException
	{
		Coder m_oCoder = Asn1comp.getDERCoder();
		FileOutputStream fos = null;
		try
		{
			fos = new FileOutputStream(fileName);
			m_oCoder.encode(asn1_data, fos);
		}		
		finally
		{
			IOUtil.closeQuietly(fos);
		}
	}

	/**
	 * Enables automatic encoding on the coder before encoding; both encode exceptions are rethrown
	 * unchanged, and the returned array is a copy of the buffer.
	 */
	public static byte[] encode(AbstractData asn1_data) throws EncodeFailedException, EncodeNotSupportedException
	{
		Coder m_oCoder = Asn1comp.getDERCoder();
		m_oCoder.enableAutomaticEncoding();
	
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		try
		{
			m_oCoder.encode(asn1_data, baos);
			return baos.toByteArray();
			
		} catch (EncodeFailedException e1)
		{
			throw e1;
		} catch (EncodeNotSupportedException e2)
		{
			throw e2;
		}
		finally
		{
			IOUtil.closeQuietly(baos);
		}
	}
	
	/**
	 * The result is the ByteArrayOutputStream itself, so callers must cast it back to read the
	 * encoded bytes.
	 */
	public static OutputStream encodeToStream(AbstractData asn1_data) throws EncodeFailedException, EncodeNotSupportedException
	{
		Coder m_oCoder = Asn1comp.getDERCoder();
		OutputStream os = new ByteArrayOutputStream();
		m_oCoder.encode(asn1_data, os);
		return os;
	}
	
	public static AlgorithmID getHashAlgorithmByCert(X509Certificate certificate)
	{
		return AlgorithmID.getHashAlgorithmByCert(certificate);
	}

	/**
	 * Expects a complete DER OCTET STRING and returns only its content. For example, bytes 04 02
	 * AA BB yield {AA, BB}.
	 */
	public static byte[] getOctetStringValue(byte[] abyData) throws DecodeFailedException, DecodeNotSupportedException, IOException
	{
		OctetString osData = (OctetString)ASN1Util.decode(OctetString.class.getName(), abyData);
		return osData.byteArrayValue();
	}

	/**
	 * Debugging and automatic encoding/decoding are enabled unconditionally. Relaxed decoding is
	 * switched on only when the property equals "on" ignoring case; otherwise the decoding mode is
	 * left as it was rather than set to strict.
	 */
	public static void setDeCoderOption()
	{
		Coder oDCoder = Asn1comp.getDERCoder();
		oDCoder.enableEncoderDebugging();
		oDCoder.enableDecoderDebugging();
		oDCoder.enableAutomaticEncoding();
		oDCoder.enableAutomaticDecoding();
		String rlxCode = System.getProperty("oss.samples.relaxedmode"); //"on" enables relaxed decoding
		if (rlxCode != null && rlxCode.equalsIgnoreCase("on")) 
			oDCoder.enableRelaxedDecoding();
	}
	
	public static Date toDate(Time time)
	{
		// The chosen flag says which CHOICE alternative is present; only the two alternatives
		// below are handled, and any other flag throws a RuntimeException carrying the flag value.
		int chosenFlag = time.getChosenFlag();
		switch (chosenFlag)
		{
		case 1: // UTCTime
			return ((UTCTime)time.getChosenValue()).toDate();
			
		case 2: // GeneralizedTime
			// GeneralizedTime keeps its fractional seconds because millisecond is passed as true.
			return toDate((GeneralizedTime)time.getChosenValue(), true);

		default:
			throw new RuntimeException(chosenFlag + "를 지원하지 않습니다.");
		}
	}

	/**
	 * GregorianCalendar(utc)를 기반으로 Date 변환
	 * @param generalizedTime GeneralizedTime 
	 * @return Date 
	 */
	public static Date toDate(GeneralizedTime generalizedTime, boolean millisecond)
	{
		Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
		// Calendar months are zero-based, so GeneralizedTime month 3 becomes Calendar.MARCH (2);
		// the fields are read in GMT, so the Date is independent of the default time zone.
		calendar.set(generalizedTime.getYear(), generalizedTime.getMonth() - 1, generalizedTime.getDay(), generalizedTime.getHour(), generalizedTime.getMinute(), generalizedTime.getSecond());
		if (millisecond)
		{
			// The six-field set leaves the milliseconds of the current time from getInstance
			// untouched, so the millisecond field must be set explicitly in both branches or the
			// result would carry a random sub-second part.
			calendar.set(Calendar.MILLISECOND, generalizedTime.getMillisecond());
		}
		else
		{
			calendar.set(Calendar.MILLISECOND, 0);
		}

		return calendar.getTime();
	}

	/**
	 * Certificate(oss)를 JCA Certificate(sun)로 변환
	 * @param cert Certificate
	 * @return X509Certificate
	 * @throws EncodeNotSupportedException 
	 * @throws EncodeFailedException 
	 * @throws CertificateException 
	 */
	public static X509Certificate toJcaCert(Certificate cert) throws EncodeFailedException, EncodeNotSupportedException, CertificateException
	{
		// The OSS certificate is DER-encoded and the bytes are parsed by the X509Certificate
		// constructor, so any encode or parse failure surfaces as the declared exceptions.
		return new X509Certificate(ASN1Util.encode(cert));
	}

	/**
	 * SubjectPublicKeyInfo(oss)를 JCA PublicKey(sun)로 변환
	 * @param spki SubjectPublicKeyInfo
	 * @return PublicKey
	 * @throws EncodeNotSupportedException 
	 * @throws EncodeFailedException 
	 * @throws InvalidKeyException 
	 */
	public static PublicKey toJcaPublicKey(SubjectPublicKeyInfo spki) throws InvalidKeyException, EncodeFailedException, EncodeNotSupportedException
	{
		// Always builds an RSAPublicKey from the DER encoding of the SubjectPublicKeyInfo,
		// whatever algorithm the structure names.
		return new RSAPublicKey(ASN1Util.encode(spki));
	}

	/**
	 * 인코딩된 asn1 바이트 배열을 asn1_data 객체로 reset
	 * @param abyData
	 * @param asn1_data 디코딩처리를 할 asn1_data 객체 
	 * @return
	 * @throws DecodeFailedException
	 * @throws DecodeNotSupportedException
	 */
	public static AbstractData toOss(byte[] abyData, AbstractData asn1_data) throws DecodeFailedException, DecodeNotSupportedException
	{
		// Decodes into the object the caller supplies, using the coder's current options; callers
		// cast the returned AbstractData to the type they passed in.
		ByteArrayInputStream bais = new ByteArrayInputStream(abyData);
		Coder m_oCoder = Asn1comp.getDERCoder();
		return m_oCoder.decode(bais, asn1_data);
	}

	/**
	 * AlgorithmIdentifier(oss lib)를 AlgorithmIdentifier(score)로 변환
	 * @param algorithmIdentifier AlgorithmIdentifier(oss lib)
	 * @return AlgorithmIdentifier(score lib)
	 * @throws EncodeNotSupportedException 
	 * @throws EncodeFailedException 
	 */
	public static AlgorithmIdentifier toOssAlgorithmIdentifier(com.telrenex.asn1comp.pkix1explicit88.AlgorithmIdentifier algoId) throws EncodeFailedException, EncodeNotSupportedException
	{
		// Parameters are encoded separately and attached only when present; a null parameters
		// field yields an identifier carrying the OID alone.
		AlgorithmIdentifier alg_id = new AlgorithmIdentifier(algoId.getAlgorithm());
		if (algoId.getParameters() != null) alg_id.setParameters(ASN1Util.encode(algoId.getParameters()));
		return alg_id;
	}

	public static AlgorithmIdentifier toOssAlgorithmIdentifier(AlgorithmID algoId) throws DecodeFailedException, DecodeNotSupportedException, IOException
	{
		// Built straight from the DER encoding of the AlgorithmID.
		AlgorithmIdentifier alg_id = new AlgorithmIdentifier(algoId.getEncoded());
		return alg_id;
	}

	/**
	 * X509Certificate(score)를 Certificate(oss)로 변환
	 * @param cert X509Certificate
	 * @return Certificate
	 * @throws IOException 
	 * @throws CertificateEncodingException 
	 * @throws DecodeNotSupportedException 
	 * @throws DecodeFailedException 
	 */
	public static Certificate toOssCert(belnenia.pki.pkix.X509Certificate cert) throws DecodeFailedException, DecodeNotSupportedException, CertificateEncodingException, IOException
	{
		Certificate ossX509Cerf = new com.telrenex.asn1comp.pkix1explicit88.Certificate();
		// The empty Certificate serves as the decode target for the certificate's DER bytes.
		ossX509Cerf = (Certificate) toOss(cert.getEncoded(), ossX509Cerf);
		return ossX509Cerf;
	}

	/**
	 * X509Extensions(score lib)를 Extensions(oss lib)로 변환
	 * @param extensions
	 * @return
	 * @throws DecodeNotSupportedException 
	 * @throws DecodeFailedException 
	 * @throws X509ExtensionException 
	 */
	public static Extensions toOssExtensions(X509Extensions extensions) throws X509ExtensionException, DecodeFailedException, DecodeNotSupportedException
	{
		Extensions ossExs = new com.telrenex.asn1comp.pkix1explicit88.Extensions();
		// The belnenia.pki extensions are turned into an ASN.1 object, DER-encoded, then decoded
		// into the empty Extensions.
		ossExs = (Extensions) ASN1Util.toOss(DERCoder.encode(extensions.toASN1()), ossExs);
		return ossExs;
	}

	/**
	 * Date 객체를 기반으로 oss lib GeneralizedTime 변환
	 * @param date Date 객체
	 * @return GeneralizedTime
	 */
	public static GeneralizedTime toOssGeneralizedTime(Date date, boolean isUtc)
	{		
		// Milliseconds are kept by default.
		return toOssGeneralizedTime(date, isUtc, true);
	}

	public static GeneralizedTime toOssGeneralizedTime(Date date, boolean isUtc, boolean millisecond)
	{
		// toTimeArray supplies GMT fields with a one-based month, matching what GeneralizedTime
		// expects.
		int[] iaTimeArray = toTimeArray(date, millisecond);

		GeneralizedTime generalizedTime = new GeneralizedTime();
		generalizedTime.setIsUTCTime(isUtc);
		generalizedTime.setYear(iaTimeArray[0]);
		generalizedTime.setMonth(iaTimeArray[1]);
		generalizedTime.setDay(iaTimeArray[2]);
		generalizedTime.setHour(iaTimeArray[3]);
		generalizedTime.setMinute(iaTimeArray[4]);
		generalizedTime.setSecond(iaTimeArray[5]);
		// When millisecond is false, setMillisecond is not called, so the fraction stays at
		// whatever the new GeneralizedTime starts with.
		if (millisecond) generalizedTime.setMillisecond(iaTimeArray[6]);

		return generalizedTime;
	}

	/**
	 * IssuerAndSerialNumber(score)를 IssuerAndSerialNumber(oss)로 변환
	 * @param ias IssuerAndSerialNumber
	 * @return IssuerAndSerialNumber(oss)
	 * @throws ASN1Exception 
	 * @throws DecodeNotSupportedException 
	 * @throws DecodeFailedException 
	 */
	public static com.telrenex.asn1comp.cms.IssuerAndSerialNumber toOssIssuerAndSerialNumber(belnenia.pki.pkcs.IssuerAndSerialNumber ias) throws DecodeFailedException, DecodeNotSupportedException, ASN1Exception
	{
		com.telrenex.asn1comp.cms.IssuerAndSerialNumber ossIas = new com.telrenex.asn1comp.cms.IssuerAndSerialNumber();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try
		{
			// An IOException from writing the encoding is wrapped in ASN1Exception with its text;
			// decode failures propagate as thrown.
			ias.toASN1().encodeTo(bos, true);
			return (com.telrenex.asn1comp.cms.IssuerAndSerialNumber) ASN1Util.toOss(bos.toByteArray(), ossIas);
			
		} catch (IOException ioe)
		{
			throw new ASN1Exception(ioe.toString());

		} 
	}

	/**
	 * Name(score)를 Name(oss_lib)로 변환
	 * @param scoreName Name
	 * @return Name
	 * @throws DecodeNotSupportedException 
	 * @throws DecodeFailedException 
	 * @throws IOException 
	 */
	public static Name toOssLibName(belnenia.pki.asn1.Name scoreName) throws DecodeFailedException, DecodeNotSupportedException, IOException
	{
		// Returns the pkix1explicit88 Name, whereas toOssName returns belnenia.pki.oss.pkix.Name.
		// Both start from the same DER encoding.
		return (com.telrenex.asn1comp.pkix1explicit88.Name)ASN1Util.decode(Name.class.getName(), scoreName.getEncoded());
	}

	/**
	 * Name(score)를 Name(oss)로 변환
	 * @param scoreName Name
	 * @return Name
	 * @throws DecodeNotSupportedException 
	 * @throws DecodeFailedException 
	 * @throws IOException 
	 */
	public static belnenia.pki.oss.pkix.Name toOssName(belnenia.pki.asn1.Name scoreName) throws DecodeFailedException, DecodeNotSupportedException, IOException
	{
		// Constructs the other Name type directly from the same DER encoding.
		return new belnenia.pki.oss.pkix.Name(scoreName.getEncoded());
	}

	public static ObjectIdentifier toOssObjectIdentifier(String objectId, boolean dotted) throws BadOidFormatException, DecodeFailedException, DecodeNotSupportedException, IOException
	{
		// The OID string is converted into bytes by ASN1ObjidFormat, and the ObjectIdentifier is
		// built from those bytes.
		byte[] baData = ASN1ObjidFormat.toByteArray(objectId, false);
		return new ObjectIdentifier(baData);
	}

	/**
	 * ObjectID(score)를 ObjectIdentifier(oss_lib)로 변환
	 * @param objectId
	 * @return
	 * @throws DecodeNotSupportedException 
	 * @throws DecodeFailedException 
	 */
	public static ObjectIdentifier toOssObjectIdentifier(ObjectID objectId) throws DecodeFailedException, DecodeNotSupportedException
	{
		// Round trip: DER-encode the ObjectID, then decode it into an empty ObjectIdentifier.
		byte[] abyData = DERCoder.encode(objectId);
		ObjectIdentifier objectIdentifier = new ObjectIdentifier();
		return (ObjectIdentifier)toOss(abyData, objectIdentifier);
	}

	/**
	 * JCA PublicKey(sun)를 SubjectPublicKeyInfo(oss)로 변환
	 * @param pubKey PublicKey
	 * @return SubjectPublicKeyInfo
	 * @throws DecodeNotSupportedException 
	 * @throws DecodeFailedException 
	 */
	public static SubjectPublicKeyInfo toOssSubjectPublicKeyInfo(PublicKey pubKey) throws DecodeFailedException, DecodeNotSupportedException
	{
		SubjectPublicKeyInfo spki = new SubjectPublicKeyInfo();
		// PublicKey.getEncoded() gives the X.509 SubjectPublicKeyInfo encoding for standard JCA
		// keys, which is decoded here.
		spki = (SubjectPublicKeyInfo)toOss(pubKey.getEncoded(), spki);
		return spki;
	}

	/**
	 * UTCTime값을 millisencond없이 변환
	 * @param date
	 * @return
	 */
	public static UTCTime toOssUTCTime(Date date)
	{
		// Milliseconds are forced to zero, so the resulting UTCTime has whole seconds only.
		int[] iaTimeArray = toTimeArray(date, false);
		return new UTCTime(iaTimeArray);
	}
	
	public static UTCTime toOssUTCTime(Date date, boolean millisecond)
	{
		int[] iaTimeArray = toTimeArray(date, millisecond);
		return new UTCTime(iaTimeArray);
	}

	public static belnenia.pki.asn1.AlgorithmID toScoreAid(AlgorithmIdentifier algorithmId) throws EncodeFailedException, ASN1Exception, EncodeNotSupportedException
	{
		// The OSS identifier is encoded, parsed by ASN1Info into an ASN.1 object, and that object
		// is passed to the AlgorithmID constructor.
		return new belnenia.pki.asn1.AlgorithmID(new ASN1Info(algorithmId.encode()).toASN1());
	}

	/**
	 * Extensions(oss lib)를 X509Extensions(score lib)로 변환
	 * @param oss_exs
	 * @return
	 * @throws X509ExtensionException
	 * @throws ASN1Exception
	 */
	public static X509Extensions toScoreExtensions(Extensions oss_exs) throws ASN1Exception, X509ExtensionException
	{
		// Encode failures are rethrown as ASN1Exception carrying only the original message.
		Coder m_oDCoder = Asn1comp.getDERCoder();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try
		{
			m_oDCoder.encode(oss_exs, bos);
		} catch (EncodeFailedException eef)
		{
			throw new ASN1Exception(eef.getMessage());
		} catch (EncodeNotSupportedException enf)
		{
			throw new ASN1Exception(enf.getMessage());
		}
		
		ASN1Info a1i = new ASN1Info(bos.toByteArray());
		// The encoded extensions are parsed generically by ASN1Info, then wrapped as
		// X509Extensions.
		X509Extensions x509ext = new X509Extensions(a1i.toASN1());
		return x509ext;
	}

	/**
	 * oss name(oss lib)을 name(score lib)로 변환
	 * @param oss_name
	 * @return
	 * @throws ASN1Exception
	 */
	public static belnenia.pki.asn1.Name toScoreName(Name oss_name) throws ASN1Exception
	{
		Coder m_oDCoder = Asn1comp.getDERCoder();
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		try
		{
			m_oDCoder.encode(oss_name, bos);
		} catch (EncodeFailedException eef)
		{
			throw new ASN1Exception(eef.getMessage());
		} catch (EncodeNotSupportedException enf)
		{
			throw new ASN1Exception(enf.getMessage());
		}
		
		// The DER bytes of the OSS name are passed directly to the Name constructor.
		belnenia.pki.asn1.Name score_name = new belnenia.pki.asn1.Name(bos.toByteArray());
		return score_name;
	}

	/**
	 * ObjectIdentifier(oss lib)를 ObjectID(score lib)로 변환
	 * @param oss_objectId
	 * @return
	 * @throws ASN1Exception
	 */
	public static ObjectID toScoreObjectID(ObjectIdentifier oss_objectId) throws EncodeFailedException, ASN1Exception, EncodeNotSupportedException
	{
		ASN1Info a1i = new ASN1Info(ASN1Util.encode(oss_objectId));
		// The cast holds only when the parsed top-level object is an ObjectID, which an encoded
		// OBJECT IDENTIFIER produces.
		ObjectID score_objid = (ObjectID)a1i.toASN1();
		return score_objid;
	}

	/**
	 * Date 객체를 기반으로 gmt time array를 생성.
	 * @param date Date 객체
	 * @param millisecond Date 객체를 기반으로 millisecond값 잘라내기
	 * @return gmt time array 
	 */
	public static int[] toTimeArray(Date date, boolean millisecond)
	{
		GregorianCalendar cal = new GregorianCalendar();
		// The calendar is set to GMT before the instant is applied, so the fields are UTC whatever
		// the default zone. For example, new Date(0) gives {1970, 1, 1, 0, 0, 0, 0}.
		cal.setTimeZone(TimeZone.getTimeZone("GMT"));
		cal.setTimeInMillis(date.getTime());
		
		int[] ata = new int[7];
		ata[0] = cal.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, hence the +1.
		ata[1] = cal.get(Calendar.MONTH) + 1;
		ata[2] = cal.get(Calendar.DATE);
		ata[3] = cal.get(Calendar.HOUR_OF_DAY);
		ata[4] = cal.get(Calendar.MINUTE);
		ata[5] = cal.get(Calendar.SECOND);
		if (millisecond)
			ata[6] = cal.get(Calendar.MILLISECOND);
		else
			ata[6] = 0;

		return ata;
	}
}
