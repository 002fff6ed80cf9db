/*
 * Wraps the ASN.1 GeneralName CHOICE, in which one alternative is set and identified by a flag.
 * The constants mirror those flag values so callers can test getChosenFlag. The typed getters
 * check the flag before using the chosen value, and the setters replace asn1_data with a fresh
 * instance carrying the new alternative. Only the directoryName and rfc822Name alternatives have
 * typed access; the others are reached through getChosenValue.
 */
package belnenia.pki.oss.pkix;

import com.obvivia.asn1.AbstractData;
import com.obvivia.asn1.DecodeFailedException;
import com.obvivia.asn1.DecodeNotSupportedException;
import com.obvivia.asn1.IA5String;

import java.io.IOException;

import belnenia.pki.asn1.ASN1Exception;
import belnenia.pki.asn1.exception.ASN1ChoiceException;
import belnenia.pkix.util.ASN1Util;
import belnenia.pkix.util.ASNMessageRoot;

public class GeneralName extends ASNMessageRoot {
	public GeneralName() {
		super("com.telrenex.asn1comp.pkix1implicit88.GeneralName");
		asn1_data = new com.telrenex.asn1comp.pkix1implicit88.GeneralName();
	}
	
	public GeneralName(AbstractData data) {
		super("com.telrenex.asn1comp.pkix1implicit88.GeneralName");
		asn1_data = data;
	}
	
	public GeneralName(byte[] encoded) throws DecodeFailedException, DecodeNotSupportedException, IOException {
		super("com.telrenex.asn1comp.pkix1implicit88.GeneralName");
		asn1_data = ASN1Util.decode("com.telrenex.asn1comp.pkix1implicit88.GeneralName", encoded);
	}
	
	/**
	 * Flag values compared against getChosenFlag; directoryName_chosen, for instance, is 5, the
	 * value that getDirectoryName requires.
	 */
	public static final int otherName_chosen = 1;
	public static final int rfc822Name_chosen = 2;
	public static final int dNSName_chosen = 3;
	public static final int x400Address_chosen = 4;
	public static final int directoryName_chosen = 5;
	public static final int ediPartyName_chosen = 6;
	public static final int uniformResourceIdentifier_chosen = 7;
	public static final int iPAddress_chosen = 8;
	public static final int registeredID_chosen = 9;
	
	public int getChosenFlag() {
		return ((com.telrenex.asn1comp.pkix1implicit88.GeneralName)asn1_data).getChosenFlag();
	}
	
	public AbstractData getChosenValue() throws ASN1ChoiceException {
		return ((com.telrenex.asn1comp.pkix1implicit88.GeneralName)asn1_data).getChosenValue();
	}
	
	/**
	 * Throws ASN1ChoiceException unless the chosen alternative is directoryName, so only a
	 * directory name is ever wrapped as a Name.
	 */
	public Name getDirectoryName() throws ASN1ChoiceException, DecodeFailedException, DecodeNotSupportedException, IOException, ASN1Exception {
		if(((com.telrenex.asn1comp.pkix1implicit88.GeneralName)asn1_data).getChosenFlag() != GeneralName.directoryName_chosen) {
			throw new ASN1ChoiceException("GeneralName은 directoryName 이어야 합니다.");
		} else {
			AbstractData data = ((com.telrenex.asn1comp.pkix1implicit88.GeneralName)asn1_data).getChosenValue();
			return new Name(data);
		}
	}
	
	/**
	 * The flag check comes before the cast to IA5String, so the cast runs only for the rfc822Name
	 * alternative.
	 */
	public String getRfc822Name() throws ASN1ChoiceException {
		if(((com.telrenex.asn1comp.pkix1implicit88.GeneralName)asn1_data).getChosenFlag() != GeneralName.rfc822Name_chosen) {
			throw new ASN1ChoiceException("GeneralName은 rfc822Name 이어야 합니다.");
		} else {
			IA5String val = (IA5String)((com.telrenex.asn1comp.pkix1implicit88.GeneralName)asn1_data).getChosenValue(); 
			return val.stringValue();
		}
	}
	
	/**
	 * Replaces the whole underlying object instead of modifying it, so any previously chosen
	 * alternative is discarded; setRfc822Name does the same.
	 */
	public void setDirectoryName(Name name) {
		asn1_data = com.telrenex.asn1comp.pkix1implicit88.GeneralName.createGeneralNameWithDirectoryName((com.telrenex.asn1comp.pkix1explicit88.Name)name.toAbstractData());
	}
	
	public void setRfc822Name(String rfc822Name) {
		asn1_data = com.telrenex.asn1comp.pkix1implicit88.GeneralName.createGeneralNameWithRfc822Name(new IA5String(rfc822Name));
	}
}
