/*
 * Base class that holds one ASN.1 value in asn1_data, together with the DER coder used to decode
 * and encode it. methodName is the fully qualified class whose empty instance decode and reset
 * create. The constructor configures the coder from four system properties. decode, reset and set
 * replace asn1_data, while encode, equals and toString read it. asn1_data starts null, so one of
 * the replacing calls must run before reading it.
 */
package belnenia.pkix.util;

import com.telrenex.asn1comp.Asn1comp;
import com.obvivia.asn1.AbstractBinary;
import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractContainer;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractObjectIdentifier;
import com.obvivia.asn1.Coder;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.EncodeFailedException;
import com.obvivia.asn1.EncodeNotSupportedException;
import com.obvivia.metadata.MetadataException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import belnenia.util.IOUtil;

public abstract class ASNMessageRoot
{
	/**
	 * Relaxed and debug modes turn on only for "on", while automatic coding and constraints turn
	 * off only for "off"; both comparisons ignore case.
	 */
	public static final String PROP_OSS_RELAXED_MODE		= "telrenex.oss.relaxedmode";
	public static final String PROP_OSS_DEBUG_MODE			= "telrenex.oss.debugmode";
	public static final String PROP_OSS_AUTO_ENDECODING		= "telrenex.oss.autoendecoding";
	public static final String PROP_OSS_CONSTRAINT_MOD		= "telrenex.oss.constraintmode";
	
	/**
	 * All three fields are public and mutable, so subclasses and callers can swap the coder or the
	 * value directly.
	 */
	public String	methodName;
	public Coder	coder;
	public AbstractData asn1_data;
	
	public ASNMessageRoot(String methodName)
	{
		this.methodName = methodName;
		coder = Asn1comp.getDERCoder();
		
		String decodeMode = System.getProperty(PROP_OSS_RELAXED_MODE);	//oss relaxed decoding option
		// A missing property or any value other than "on" selects strict decoding.
		if ((decodeMode==null) || !decodeMode.equalsIgnoreCase("on"))
			setRelaxDecoding(false);
		else
			setRelaxDecoding(true);
		
		String debugOption = System.getProperty(PROP_OSS_DEBUG_MODE);	//oss encoder/decoder debug option
		if ((debugOption==null) || !debugOption.equalsIgnoreCase("on"))
			setDebug(false);
		else
			setDebug(true);
		
		String autoEnDeOption = System.getProperty(PROP_OSS_AUTO_ENDECODING);	//oss auto en/decoding option
		// Only the value "off" disables automatic coding; a missing property or any other value
		// leaves it enabled.
		if ((autoEnDeOption==null) || !autoEnDeOption.equalsIgnoreCase("off"))
			setAutoEnDecoding(true);
		else
			setAutoEnDecoding(false);
		
		String constraintModeMode = System.getProperty(PROP_OSS_CONSTRAINT_MOD);	//oss constraint mode option
		if ((constraintModeMode==null) || !constraintModeMode.equalsIgnoreCase("off"))
			setConstraint(true);
		else
			setConstraint(false);
		
		asn1_data = null;
	}
	
	public AbstractData decode(ByteArrayInputStream bais) throws DecodeNotSupportedException, DecodeFailedException
	{
		return decode(methodName, bais);
	}

	public AbstractData decode(String asn1_paketName, InputStream ins) throws DecodeNotSupportedException, DecodeFailedException
	{
		AbstractData newData;
		try
		{
			Class asn1 = Class.forName(asn1_paketName);
			newData = (AbstractData)asn1.newInstance();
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

		// asn1_data is assigned only after decode returns, so a failed decode leaves the previous
		// value in place.
		return asn1_data = coder.decode(ins, newData);
	}

	public AbstractData decodeFile(String fName) throws DecodeFailedException, IOException, DecodeNotSupportedException
	{
		return decodeFile(methodName, fName);
	}

	/**
	 * The methodName parameter shadows the field, so this overload can decode into a class other
	 * than the configured one; the file is closed in the finally block.
	 */
	public AbstractData decodeFile(String methodName, String fname) throws IOException, DecodeNotSupportedException, DecodeFailedException
	{
		FileInputStream fin = null;
		try
		{
			fin = new FileInputStream(fname);
			return this.decode(methodName, fin);
			
		} 
		finally
		{
			IOUtil.closeQuietly(fin);
		}
	}
	
	public void encode(OutputStream os) throws EncodeNotSupportedException, EncodeFailedException
	{
		coder.encode(asn1_data, os);
	}

	public byte[] encode() throws EncodeFailedException, EncodeNotSupportedException
	{
		ByteArrayOutputStream baos = null;
		try
		{
			baos = new ByteArrayOutputStream();
			this.encode(baos);
			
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
	
	public void encodeFile(String fName) throws IOException, EncodeNotSupportedException, EncodeFailedException
	{
		// The file is opened before the try, so if opening fails there is nothing to close. Errors
		// raised while closing are ignored.
		FileOutputStream fout = new FileOutputStream(fName);	
		try { this.encode(fout); 
		} finally { try{fout.close();}catch(Exception e){} }
	}

	public boolean equals(Object o)
	{
		if(o instanceof ASNMessageRoot)
		{
			ASNMessageRoot root = (ASNMessageRoot)o;
			
			// Compares the held values through the other object's toAbstractData(), so two roots
			// with different class names but equal data are equal.
			return asn1_data.equals(root.toAbstractData());
		}
		
		return false;
	}
	
	public void reset() throws InstantiationException, IllegalAccessException, ClassNotFoundException
	{
		Class asn1 = Class.forName(methodName);
		// Discards the current value and replaces it with a fresh empty instance of methodName.
		asn1_data = (AbstractData)asn1.newInstance();
	}

	public void set(AbstractData oData) throws MetadataException, DecodeFailedException, DecodeNotSupportedException
	{
		// With a container, another container replaces it and any other value is appended as an
		// element. When asn1_data is null, every instanceof test fails and nothing changes. A null
		// oData passes none of the inner tests either.
		if(asn1_data instanceof AbstractContainer)
		{
			AbstractContainer container = (AbstractContainer)asn1_data;
			if(oData instanceof AbstractContainer)
				asn1_data = oData;
			else if(oData instanceof AbstractData )
				container.addElement((AbstractData)oData);
		}
		else if (asn1_data instanceof AbstractCollection ||
				 asn1_data instanceof AbstractBinary ||
				 asn1_data instanceof AbstractData ||
				 asn1_data instanceof AbstractObjectIdentifier ) 
			asn1_data = oData;
	}

	public void setAutoEnDecoding(boolean valid)
	{
		if (valid)
		{
			coder.enableAutomaticEncoding();
			coder.enableAutomaticDecoding();
		}
		else 
		{
			coder.disableAutomaticEncoding();
			coder.disableAutomaticDecoding();
		}
	}
	
	public void setConstraint(boolean valid)
	{
		if (valid)
		{
			coder.enableEncoderConstraints();
			coder.enableDecoderConstraints();
		}
		else 
		{
			coder.disableEncoderConstraints();
			coder.disableDecoderConstraints();
		}
	}

	public void setDebug(boolean valid)
	{
		if (valid)
		{
			coder.enableEncoderDebugging();
			coder.enableDecoderDebugging();
		}
		else 
		{
			coder.disableEncoderDebugging();
			coder.disableDecoderDebugging();
		}
	}
	
	public void setRelaxDecoding(boolean valid)
	{
		// Passing false selects strict decoding explicitly instead of merely turning relaxed
		// decoding off.
		if (valid) coder.enableRelaxedDecoding();
		else coder.enableStrictDecoding();
	}
	
	public AbstractData toAbstractData(){
		return asn1_data;
	}
	
	public String toString()
	{
		return asn1_data.toString();
	}
}
