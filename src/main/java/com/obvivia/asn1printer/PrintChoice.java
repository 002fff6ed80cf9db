package com.obvivia.asn1printer;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.Choice;
import com.obvivia.metadata.ChoiceInfo;
import com.obvivia.metadata.FieldInfo;
import com.obvivia.metadata.Fields;
import com.obvivia.metadata.TypeInfo;
import com.obvivia.util.ExceptionDescriptor;

import java.io.PrintWriter;

/**
 * @exclude
 *
 * Prints ASN.1 CHOICE value.
 */
public final class PrintChoice extends DataPrinterPrimitive {

    /** {@collect.stats}
     * Returns an instance of <CODE>PrintChoice</CODE>.
     */
    static public DataPrinterPrimitive
    getInstance() { return c_primitive; }    

    /** {@collect.stats}
     * The only instance of this class.
     */
    static public DataPrinterPrimitive c_primitive = new PrintChoice();

    /** {@collect.stats}
     * Prints ASN.1 CHOICE value.
     * 
     * @param printer
     *        Data Printer used to print ASN.1 value.
     *        
     * @param value
     *        ASN.1 CHOICE whose contents are to be printed to
     *        the stream.
     *        
     * @param typeInfo
     *        Metadata describing the type of <code>value</code>.
     *        The caller should always make sure that the value 
     *        of this parameter is not <code>null</code>.
     *        
     * @param outStream
     *        Stream for the printed output.
     */
    public void print(
            DataPrinter printer, AbstractData value, TypeInfo typeInfo,
            PrintWriter outStream)
            throws DataPrinterException {
        try {
            Choice choice = (Choice)value;
            ChoiceInfo choiceInfo = (ChoiceInfo)typeInfo;

            Fields fields = choiceInfo.getFields();
            int numFields = fields.count();
            // The chosen flag is 1-based, so 1 selects the first field.
            int index = choice.getChosenFlag();

            // An unknown extension is handled before the index is checked, so such a value never
            // raises a bad choice error.
            if (choice.hasUnknownExtension()) {
                outStream.print("-- unknown selection --");
            }
            else if (index < 1 || index > numFields) {
                throw new DataPrinterException(
                    ExceptionDescriptor._bad_choice,
                    null, "index = " + index);
            }
            else {
                // Field metadata is 0-based, hence index - 1.
                FieldInfo fieldInfo =
                    fields.getFieldInfo(index - 1);
                // A removed field cannot be printed and is reported the same way as an index out
                // of range.
                if (fieldInfo.isRemoved()) {
                    throw new DataPrinterException(
                        ExceptionDescriptor._bad_choice,
                        null, "index = " + index);
                }
                AbstractData chosenValue = choice.getTrueChosenValue();

                TypeInfo chosenInfo =
                    fieldInfo.getTypeInfo();
                outStream.print(fieldInfo.getFieldName());
                outStream.print(" : ");

                // The field metadata and the 1-based index are passed on together with the chosen
                // value.
                printer.printType(
                    chosenValue, chosenInfo, fieldInfo, index, outStream);
            }
        }
        catch(Exception ex) {
            printer.reportError(ex, null, outStream);
        }
    } // print(...)

} // class PrintChoice
