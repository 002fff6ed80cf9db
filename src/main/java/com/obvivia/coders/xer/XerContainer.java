package com.obvivia.coders.xer;

import com.obvivia.asn1.AbstractContainer;
import com.obvivia.asn1.AbstractData;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;

public class XerContainer extends XerPrimitive
{
  public static XerContainer
    c_primitive = new XerContainer ();

  /**
   * Decodes a container (i.e. a SET/SEQUENCE OF or a big SET/SEQUENCE OF)
   *
   * @param prod the XER coder;
   * @param data the data object that will receive the decoded value;
   * @param t the SET OF/SEQUENCE OF information object;
   * @param sin the source of marked text;
   * @return the processed decoded data.
   */
  public AbstractData decode (XerCoder prod, AbstractData data,
    TypeInfo t, XerReader sin)
    throws DecoderException, java.io.IOException
  {
    try
    {
      ContainerInfo cinfo = (ContainerInfo) t;
      TypeInfo elemTypeInfo = cinfo.getElementType();

      AbstractContainer cont = (AbstractContainer) data;
      AbstractData buf = cont.createInstance();
      XerPrimitive delegate = prod.primitive (buf);
      // Elements whose codec is a value list get no wrapping element name, unless their encoding
      // is empty.
      boolean multiValue = delegate.isXMLValueList() &&
        !delegate.encodingIsEmpty();

      String elementName = multiValue ? null : cinfo.getElementName();

      // With no explicit element name, a user-defined element type uses its ASN.1 type name, and a
      // builtin type uses the XML form of its builtin type name.
      if (elementName == null && !multiValue)
      {
        if (!elemTypeInfo.getASN1ModuleName().equalsIgnoreCase
             ("builtin"))
          elementName = elemTypeInfo.getASN1TypeName();
        else
        {
          TypeInfo informationBuf = buf.getBuiltinTypeInfo();
          elementName = prod.asn1TypeNameToXml
            (informationBuf.getASN1TypeName());
        }
      }

      int counter = 0;
      prod.indent();

      // An empty element decodes as a container with no elements.
      if (!prod.isEmptyElement())
      {
        while (true)
        {
          // Each pass reads the next tag and pushes it back, so decodeValue still sees it. An end
          // tag ends the list.
          prod.decodeTag (sin);

          if (prod.isEndTag())
          {
            prod.pushBack();
            break;
          }
          else
            prod.pushBack();

          // If buf is null, then we have already added it to the container
          if (buf == null)
          {
            buf = cont.createInstance();
          }
          if (prod.tracingEnabled())
            prod.trace (new XerTraceElement (counter));

          // Only value-list elements, which have no name here, pass true.
          boolean nameIsRequired = elementName == null;

          cont.addElement (prod.decodeValue
            (buf, elemTypeInfo, sin, null, counter++, elementName, 
            nameIsRequired));

          // Cleared once the instance belongs to the container, so the next pass creates a new one
          // instead of overwriting it.
          buf = null;
        }
      }
      prod.undent();
      return data;
    }
    catch (MetadataException e)
    {
      throw DecoderException.wrapException (e);
    }
  }

  /**
   * Encodes a container (i.e. a SET/SEQUENCE OF or a big SET/SEQUENCE OF)
   *
   * @param prod the XER coder;
   * @param data an instance the descriptor that is to be encoded;
   * @param t the SET OF/SEQUENCE OF information object;
   * @param sout the destination writer.
   */
  public void encode (XerCoder prod, AbstractData data, TypeInfo t,
    XerWriter sout) throws EncoderException, java.io.IOException
  {
    AbstractContainer cont = (AbstractContainer) data;
    ContainerInfo cinfo = (ContainerInfo) t;

    try 
    {
      // get the size and the element type of the container
      int n = cont.getSize();
      TypeInfo elemTypeInfo = cinfo.getElementType();
      AbstractData buf;

      // An empty container writes nothing at all.
      if (n == 0)
        return;

      // The codec of the first element decides naming and line breaks for every element.
      buf = cont.getElement (0);
      XerPrimitive delegate = prod.primitive (buf);
      // Elements whose codec writes its own newlines get no extra indent or newline from here.
      boolean newline = !delegate.doesNewline();
      boolean multiValue = delegate.isXMLValueList() &&
        !delegate.encodingIsEmpty();

      String elementName = multiValue ? null : cinfo.getElementName();

      if (elementName == null && !multiValue)
      {
        if (!elemTypeInfo.getASN1ModuleName().equalsIgnoreCase
             ("builtin"))
          elementName = elemTypeInfo.getASN1TypeName();          
        else
        {
          TypeInfo informationBuf = buf.getBuiltinTypeInfo();
          elementName = prod.asn1TypeNameToXml
            (informationBuf.getASN1TypeName());
        }
      }

      if (newline)
        prod.indent ();

      for (int i = 0; i < n; i++)
      {
        if (prod.tracingEnabled())
          prod.trace (new XerTraceElement (i));

        if (newline)
          prod.newline (sout);
        prod.encodeValue (cont.getElement (i), elemTypeInfo, sout, null, i,
          elementName);
      }

      if (newline)
        prod.undent ();

      if (newline && n > 0)
        prod.newline (sout);
    }

    catch (MetadataException e) 
    {
      throw EncoderException.wrapException (e);
    }
  }
}
