/*
 * Encodes and decodes the items of a container value one at a time, handing each item to
 * coder.encodeValue or coder.decodeValue and handling only the framing around them. In both
 * directions the container's and the element type's XER instructions decide whether each item is
 * written as its own named element, as a list item bracketed by coder.startList and coder.endList,
 * or as untagged content. Before the first list item is written, encoding declares the namespaces
 * that QName items need. Decoding keeps reading items until it meets an end tag, end of input, a
 * namespace outside an any-element restriction, a size bound, or (for untagged content) a decode
 * error it can suspend.
 */
package com.obvivia.coders.exer;

import com.obvivia.asn1.AbstractCollection;
import com.obvivia.asn1.AbstractContainer;
import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.AbstractString;
import com.obvivia.asn1.Choice;
import com.obvivia.coders.DecoderException;
import com.obvivia.coders.EncoderException;
import com.obvivia.metadata.Bounds;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.ContainerInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.MetadataException;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.metadata.XNamespace;
import com.obvivia.metadata.XNamespaceRestriction;
import com.obvivia.metadata.XTags;
import com.obvivia.metadata.XTagsProperties;
import com.obvivia.util.ExceptionDescriptor;

/*
* Primitive used to encode and decode container types.
*/

public final class EXerContainer extends EXerPrimitive 
{
   /**
    * Shared instance returned by getInstance; the class has no instance fields, so one object can
    * serve every call.
    */
   public static EXerPrimitive c_primitive = new EXerContainer();
   
   /*
   * Return the singular instance of the EXerContainer class.
   */
   public static EXerPrimitive getInstance()
   {
      return c_primitive;
   }

   /*
   * Declare the namespaces used by QName values of a list.
   */
   public static void declareNamespacesNeededForList
      (EXerCoder coder,
       AbstractContainer data,
       EXerWriter writer)
      throws MetadataException, java.io.IOException, EncoderException
   {
      // Each item's type comes from the container's element type, not from the runtime items, so
      // one instruction lookup covers the whole list.
      TypeInfo elementinfo = ((ContainerInfo)data.getTypeInfo()).getElementType();
      XTags elementxerinstructions = coder.getXERInstructions(elementinfo);

      if (elementxerinstructions != null)
      {
         // For QName items, component 0 of each item is the namespace string. An item whose
         // component 0 is absent declares nothing.
         if (elementxerinstructions.isUseQname())
         {
            int size = data.getSize();

            for (int i = 0; i < size; i++)
            {
               AbstractCollection current = (AbstractCollection)data.getElement(i);
               AbstractString qname = (AbstractString)current.getComponent(0);

               if (current.componentIsPresent(0))
               {
                  writer.declareNamespace(qname.stringValue());
               }
            }
         }
         else if (elementxerinstructions.isUseUnion())
         {
            int size = data.getSize();

            for (int i = 0; i < size; i++)
            {
               Choice current = (Choice)data.getElement(i);
               ChoiceInfo info = (ChoiceInfo)current.getTypeInfo();
               int index = current.getChosenFlag();
               Fields fields = info.getFields();
               int numFields = fields.count();

               // The chosen flag is 1-based. A flag of 0 or above the field count has no matching
               // alternative, so that item is skipped instead of indexing out of range.
               if ((index < 1) || (index > numFields))
               {
                  continue;
               }

               // The flag is converted to a 0-based field index; for example, chosen flag 2 reads
               // field 1. Only alternatives that are themselves QName-typed need a declaration.
               TypeInfo chosenInfo = fields.getFieldInfo(index - 1).getTypeInfo();
               XTags chosenXerInstructions = coder.getXERInstructions(chosenInfo);

               if (chosenXerInstructions != null && chosenXerInstructions.isUseQname())
               {
                  // The true chosen value is the QName collection inside the union, read the same
                  // way as the plain QName case above.
                  AbstractCollection currentSubchoice = (AbstractCollection)current.getTrueChosenValue();
                  AbstractString qname = (AbstractString)currentSubchoice.getComponent(0);

                  if (currentSubchoice.componentIsPresent(0))
                  {
                     writer.declareNamespace(qname.stringValue());
                  }
               }
            }
         }
      }
   }

   /*
   * Decode the contents of type data using tokens from the reader and specified 
   * TypeInfo.  Return the resulting AbstractData value.
   */
   public AbstractData decode(EXerCoder coder, AbstractData data, TypeInfo info, EXerReader reader)
      throws DecoderException, java.io.IOException
   {
      try
      {
         // The casts require info to be a ContainerInfo and data to be an AbstractContainer. Items
         // are appended to data, which is also the value returned.
         ContainerInfo cinfo = (ContainerInfo)info;
         TypeInfo elementinfo = cinfo.getElementType();
         AbstractContainer cdata = (AbstractContainer)data;

         XTags xerinstructions = coder.getXERInstructions(info);
         XTags elementxerinstructions = coder.getXERInstructions(elementinfo);
         boolean islist = ((xerinstructions != null) && xerinstructions.isList());
         boolean isuntagged = ((xerinstructions != null) && xerinstructions.isUntagged());

         if (islist)
            coder.startList();

         Bounds bounds = cinfo.getBounds();
         // For a fixed-size container, limit is the required item count and stops the loop once
         // reached. For example, a fixed size of 3 stops after the third item without looking for
         // more tokens.
         boolean fixedsize = (bounds == null) ? false : bounds.isFixedSize();
         long limit = fixedsize ? bounds.getLowerBound() : 0;
         // One item is created up front so coder.primitive can pick the element primitive for the
         // usetokens test. It is then reused for the first item and recreated from the second on.
         AbstractData element = cdata.createInstance();
         EXerPrimitive primitive = coder.primitive(element);

         // The negation of the tagging test that encode uses. When true, the element primitive
         // reads its own tokens. When false, this loop requires and checks a start or empty tag
         // named after the element for each item.
         boolean usetokens = !(!islist && (elementxerinstructions == null ||
                                         (
                                            !elementxerinstructions.isUntagged() &&
                                             !elementxerinstructions.isAnyElement()
                                         )
                                         ) && (
                                                  !primitive.isXMLValueList() || 
                                                  primitive.encodingIsEmpty() || 
                                                  (
                                                     elementxerinstructions != null &&
                                                     (
                                                        elementxerinstructions.isUseNumber() ||
                                                        elementxerinstructions.isText() ||
                                                        elementxerinstructions.isModifiedEncodings()
                                                     )
                                                  )
                                                ));

         XNamespaceRestriction restriction = null;

         // An any-element item type may carry a namespace restriction. Here that restriction ends
         // the list at the first tag whose namespace it rejects.
         if (elementxerinstructions != null && elementxerinstructions.isAnyElement())
         {
            XTagsProperties properties = elementxerinstructions.getProperties();

            if (properties != null)
            {
               restriction = properties.getNamespaceRestriction();
            }
         }
         
         boolean finish = false;

         // For an attribute, the next token is only peeked. EOF means the attribute value has no
         // content, so no items are read; otherwise the token is put back for the loop.
         if (xerinstructions != null && xerinstructions.isAttribute())
         {
            if (coder.nextToken(reader, 0) != ETokenizer.EOF)
            {
               coder.pushbackToken();
            }
            else
            {
               finish = true;
            }
         }
         else if (coder.isEmptyContent() && !isuntagged || (coder.isDecodingEmptyContent() && isuntagged))
         {
            finish = true;
         }

         long count = 0;
         ETokenizer.Tag tag = null;

         // Even with empty content, whitespace content in a level with embedded values still
         // enters the loop.
         if (!finish || (coder.isWhitespaceContent() && coder.levelHasEmbedValues()))
         {
            while (true)
            {
               long progress_count = coder.getProgressCount();
               int token;

               // 128 is the pushback flag used for list items
               int flags = islist ? 128 : 0;

               // At a level with embedded values, outside lists and attribute decoding, the tag is
               // read through decodeTag so embedded text is handled. Otherwise the plain tokenizer
               // is used.
               if (coder.levelHasEmbedValues() && !islist && !coder.decodingAttribute())
               {
                  coder.decodeTag(reader);
                  token = coder.getLastTokenKind();
               }
               else
               {
                  token = coder.nextToken(reader, flags);
               }

               if (token == ETokenizer.START_ELEMENT || token == ETokenizer.EMPTY_ELEMENT)
               {
                  tag = coder.getTagToken();
               }

               // The end tag or foreign-namespace tag is put back so the enclosing decoder still
               // sees it.
               if (token == ETokenizer.END_ELEMENT ||
                  (tag != null && restriction != null && !restriction.isValidNamespace(tag.getNamespace())))
               {
                  coder.pushbackToken();
                  break;
               }

               if (token == ETokenizer.EOF)
               {
                  break;
               }

               // The token is returned for the element decoder, and tag is cleared so decodeValue
               // is not handed a tag it must itself read.
               if (usetokens)
               {
                  coder.pushbackToken();
                  tag = null;
               }
               else
               {
                  XNamespace namespace = coder.getElementNamespace(elementinfo);
                  String name = coder.getElementName(elementinfo, false, cinfo.getElementName());
                  
                  if (token != ETokenizer.START_ELEMENT && token != ETokenizer.EMPTY_ELEMENT)
                  {
                     throw new DecoderException(ExceptionDescriptor._xml_start_tag_or_empty_tag_expected, null, null);
                  }
                  
                  // The name and namespace must match what the element type expects. For example,
                  // an expected local name "item" and a tag <other/> fail here.
                  if (!name.equals(tag.getLocalName()) || namespace != tag.getNamespace())
                  {
                     // Untagged content may be followed by sibling content, so a mismatch ends the
                     // list and leaves the exception suspended instead of failing at once.
                     if (isuntagged)
                     {
                        coder.pushbackToken();
                        coder.setSuspendedException(new DecoderException(ExceptionDescriptor._xml_invalid_element, null, null));
                        break;
                     }
                     else
                     {
                        throw new DecoderException(ExceptionDescriptor._xml_invalid_element, null, null);
                     }
                  }
               }

               // After the first pass, element was cleared at the end of the previous pass, so
               // each further item gets a fresh instance.
               if (element == null)
               {
                  element = cdata.createInstance();
               }

               if (coder.tracingEnabled())
               {
                  coder.trace(new EXerTraceElement((int)count));
               }
               
               AbstractData value;

               if (isuntagged)
               {
                  int idx = (int)count;
                  
                  try
                  {
                     value = coder.decodeValue(element, elementinfo, reader, null, idx, tag, true);
                  }
                  catch (DecoderException e)
                  {
                     // An error after a tag was consumed, or once a fatal error is recorded, is
                     // rethrown. A tagless error only ends the untagged list: the token is put
                     // back and the error suspended.
                     if ((tag != null) || coder.fatalErrorFound())
                     {
                        throw e;
                     }
                     else
                     {
                        try
                        {
                           coder.pushbackToken();
                        }
                        catch (java.io.IOException ee)
                        {
                           //pushback should be a supported operation.
                        }

                        coder.setSuspendedException(e);
                        break;
                     }
                  }

                  // The loop goes on after the first item or when decoding made progress.
                  // Otherwise it stops only if an error is suspended, which keeps the loop from
                  // spinning on input it cannot consume.
                  if (coder.isProgress(progress_count) || (count == 0) || coder.getSuspendedException() == null)
                  {
                     //go ahead
                  }
                  else
                  {
                     break;
                  }
               }
               else
               {
                  value = coder.decodeValue(element, elementinfo, reader, null, (int)count, tag, true);
               }
               cdata.addElement(value);
               count++;

               // An untagged, non-extensible container also stops at its upper bound. For example,
               // a size range of 1 to 4 stops after the fourth item even if more matching content
               // follows.
               if ((fixedsize && (count == limit)) ||
                    (isuntagged && 
                     (bounds != null) && 
                     bounds.hasUpperBound() &&
                     !info.isExtensible() &&
                     (count == bounds.getUpperBound())))
               {
                  break;
               }

               element = null;
            }
         }

         coder.endList();
      }
      catch (MetadataException e)
      {
         // Metadata lookup failures are reported to the caller as decoding errors.
         throw DecoderException.wrapException(e);
      }

      return data;
   }

   /*
   * Encode the contents of type data using the specified TypeInfo.
   */
   public void encode(EXerCoder coder, AbstractData data, TypeInfo info, EXerWriter writer)
      throws EncoderException
   {
      try
      {
         AbstractContainer cdata = (AbstractContainer)data;
         int size = cdata.getSize();

         // An empty container writes nothing: no list start, newline or namespace declarations.
         if (size == 0)
         {
            return;
         }

         ContainerInfo cinfo = (ContainerInfo)info;
         XTags xerinstructions = coder.getXERInstructions(info);
         TypeInfo elementinfo = cinfo.getElementType();
         XTags elementxerinstructions = coder.getXERInstructions(elementinfo);
         // Only the first item picks the primitive used for the tagging decision, so all items are
         // framed the same way.
         AbstractData first = cdata.getElement(0);
         EXerPrimitive primitive = coder.primitive(first);
         boolean islist = (xerinstructions != null) && xerinstructions.isList();
         // Items get their own element tags unless the container is a list, the item type is
         // untagged or an any-element, or the item primitive writes a plain value list. Enumerated
         // is one such primitive; text, use-number, modified encodings or an empty encoding force
         // tags back on.
         boolean usetags = !islist && (elementxerinstructions == null ||
                                         (
                                            !elementxerinstructions.isUntagged() &&
                                             !elementxerinstructions.isAnyElement()
                                         )
                                         ) && (
                                                  !primitive.isXMLValueList() || 
                                                  primitive.encodingIsEmpty() || 
                                                  (
                                                     elementxerinstructions != null &&
                                                     (
                                                        elementxerinstructions.isText() ||
                                                        elementxerinstructions.isUseNumber()
                                                     )
                                                  ) ||
                                                  (
                                                     xerinstructions != null &&
                                                     (
                                                        xerinstructions.isModifiedEncodings()
                                                     )
                                                  )
                                                );

         // Text items that end up without tags are written in list form so that consecutive values
         // stay separated.
         boolean embedvalue = (elementxerinstructions != null) && elementxerinstructions.isText();

         if (!usetags && !islist)
         {
            islist = embedvalue;
         }

         boolean isuntagged = ((xerinstructions != null) && xerinstructions.isUntagged());

         String name = java.lang.Boolean.valueOf(usetags) ? 
            coder.getElementName(elementinfo, false, cinfo.getElementName()) : null;
         XNamespace namespace = usetags ? 
            coder.getElementNamespace(elementinfo) : null;

         boolean addnewlines = false;

         // Text items get newlines only when whitespace collapse applies; every non-text item gets
         // them.
         if ((elementxerinstructions != null) && elementxerinstructions.isText())
         {
            addnewlines = elementxerinstructions.isWhitespaceCollapse();
         }
         else
         {
            addnewlines = true;
         }

         // List output starts with a newline and coder.startList. Attribute lists are opened as
         // attribute lists, and element lists first declare the namespaces their QName items need.
         if (islist)
         {
            writer.addNewline();
            coder.startList();
            if (xerinstructions.isAttribute())
            {
               coder.startAttributeList();
            }
            else
            {
               declareNamespacesNeededForList(coder, cdata, writer);
            }
         }

         if (coder.tracingEnabled())
         {
            coder.trace(new EXerTraceElement(0));
         }

         if (islist)
            writer.startListItem();

         // The first item is written outside the loop so that separators go only between items.
         // For example, three items produce two separators.
         coder.encodeValue(first, elementinfo, writer, null, 0, name, namespace);

         if (islist)
            writer.endListItem();
         else
         {
            // The newline after the first item is also suppressed when the writer uses embedded
            // values; later items check only untagged and addnewlines.
            if (!isuntagged && !writer.useEmbedValues() && addnewlines)
            {
               writer.addNewline();
            }
         }

         for (int i = 1; i < size; i++)
         {
            if (coder.tracingEnabled())
            {
               coder.trace(new EXerTraceElement(i));
            }

            if (islist)
            {
               writer.writeListSeparator();
               writer.startListItem();
            }

            coder.encodeValue(cdata.getElement(i), elementinfo, writer, null, i, name, namespace);

            if (islist)
            {
               writer.endListItem();
            }
            else
            {
               if (!isuntagged && addnewlines)
               {
                  writer.addNewline();
               }
            }
         }

         if (islist)
         {
            writer.addNewline();
            coder.endList();
            coder.endAttributeList();
         }
      }
      catch (Exception e)
      {
         // Every failure, including metadata and I/O errors, is reported as an EncoderException.
         throw EncoderException.wrapException(e);
      }
   }
}
