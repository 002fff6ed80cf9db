package com.obvivia.asn1;

import com.obvivia.metadata.DeferredComponentInfo;
import com.obvivia.metadata.QName;
import com.obvivia.metadata.TypeInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Class for very large unconstrained ANY and OPEN TYPEs types containing another ASN.1 type.
 * 
 *
 */
public class HugeDeferredComponent extends HugeOpenType
{
  // Deals with static type information.
  
  public final static TypeInfo c_typeinfo = new DeferredComponentInfo(null,
    new QName("com.obvivia.asn1", "HugeDeferredComponent"),
    new QName("builtin", "TYPE-IDENTIFIER.&Type"), 0, null, null);
  
  public static TypeInfo getStaticTypeInfo()
  {
    return c_typeinfo;
  }

  public HugeDeferredComponent()
  {
  }
  
  public HugeDeferredComponent (final AbstractData value)
  {
    // Each constructor sets exactly one of the encoded and decoded forms.
    mEncodedValue = null;
    mDecodedValue = value;
  }
  
  public HugeDeferredComponent(final ByteStorage value)
  {
    mEncodedValue = value;
    mDecodedValue = null;
  }
  
  //
  // Instance methods.
  //
  
  /**
   * Attempts to decode the receiver's value using the given coder and PDU type.  If successful, the 
   * receiver's decoded value is set to the decoded object.  
   * 
   * @param coder an ASN.1 coder instance.
   * @param type a PDU type.
   * @throws DecodeFailedException if an error occurs during the decoding operation.
   * @throws DecodeNotSupportedException if decoding is not supported.
   * @throws NullPointerException if either of the parameters is null.
   */
  public final void decode (final Coder coder, final AbstractData type)
    throws DecodeNotSupportedException, DecodeFailedException
  {
    // mEncodedValue must be non-null. The reader is opened before the try, so the finally block
    // closes only a reader that was actually obtained.
    InputStream reader = mEncodedValue.getReader ();

    // The reader is closed whether or not decoding succeeds.
    try
    {
      // If decoding throws, the decoded value keeps its previous value.
      setDecodedValue (coder.decode (reader, type));
    }
    finally
    {
      try
      {
        reader.close ();
      }
      catch (IOException ioe)
      {
        // blank 
      }
    }
  }
  
  /**
   * Attempts to encode the receiver's value using the given coder.  If successful, the 
   * receiver's encoded value is set to the encoded object.  
   * 
   * @param coder an ASN.1 coder instance.
   * @throws EncodeFailedException if an error occurs during the encoding operation.
   * @throws EncodeNotSupportedException if encoding is not supported.
   */
  public final void encode (final Coder coder)
    throws EncodeNotSupportedException, EncodeFailedException
  {
    // Starts with empty storage that the writer fills during encoding.
    ByteStorage value = (ByteStorage)coder.getStorageManager().allocate(0);
    OutputStream writer = null;
    boolean encoded = false;
    
    // The writer is closed whether or not encoding succeeds; the storage is released on failure.
    try
    {
      writer = value.getWriter (false);
      coder.encode (mDecodedValue, writer);
      encoded = true;
    }
    finally
    {
      try
      {
        if (writer != null)
          writer.close();
        
      }
      catch (Exception e)
      {
        // If we cannot close the OuputStream, we have problem.
        value.deallocate();
        // A close failure releases the storage and throws StorageException, which replaces any
        // exception thrown by coder.encode.
        throw new StorageException(e.toString());
      }
      // On encoding failure the new storage is released and the exception propagates, leaving the
      // encoded value unchanged.
      if (!encoded)
        value.deallocate();
    }
    
    // Reached only when encoding and closing both succeeded.
    setEncodedValue (value);
  }

  //
  // HUGETYPE overrides.
  //
  
  public TypeInfo getTypeInfo()
  {
    return c_typeinfo;
  }

  //
  // AbstractData methods.
  //

  public final Object selectPrimitive (final AbstractDataVisitor visitor)
  {
    return visitor.getPrimitive (this);
  }
}
