/*
 * Defines a closed set of error descriptors, each pairing a numeric code with a short name and a
 * message. The private constructor means the constants below are the only instances, so they can
 * be compared by reference. Codes run from 1 to 104 in declaration order with no gaps, and each
 * field is named after its name string with a leading underscore. toString combines the code and
 * the message, for example "E2: invalid time value" for _bad_time.
 */
package com.obvivia.util;

/**
 * The error codes of the ASN.1 runtime: each has a number, a name and a message.
 */
public final class ExceptionDescriptor {

    /**
     * Unique only by convention: nothing checks for a repeated code, so a new entry should take
     * 105.
     */
    private final int mCode;
    /**
     * The field's identifier without its leading underscore, e.g. "sizeConstraint" for
     * _sizeConstraint.
     */
    private final String mName;
    /**
     * The text toString shows after the code.
     */
    private final String mMessage;

    /**
     * Built during class initialization in the order written; none of their fields can change
     * afterwards.
     */
    public static final ExceptionDescriptor _inval_enc = new ExceptionDescriptor(1, "inval_enc", "invalid encoding");
    public static final ExceptionDescriptor _bad_time = new ExceptionDescriptor(2, "bad_time", "invalid time value");
    public static final ExceptionDescriptor _sizeConstraint = new ExceptionDescriptor(3, "sizeConstraint", "size constraint violated");
    public static final ExceptionDescriptor _bad_argument = new ExceptionDescriptor(4, "bad_argument", "invalid argument");
    public static final ExceptionDescriptor _mandatory_field = new ExceptionDescriptor(5, "mandatory_field", "mandatory field is absent");
    public static final ExceptionDescriptor _bad_choice = new ExceptionDescriptor(6, "bad_choice", "unknown alternative of a CHOICE");
    /**
     * Three integer codes are kept apart: 7 concerns the value, _int_long_nec (14) an encoding in
     * more octets than necessary, and _int_len_too_long (101) the length.
     */
    public static final ExceptionDescriptor _int_too_long = new ExceptionDescriptor(7, "int_too_long", "integer value is too large");
    public static final ExceptionDescriptor _relay_error = new ExceptionDescriptor(8, "relay_error", "relay-safe value cannot be re-encoded");
    public static final ExceptionDescriptor _indef_len_VIF = new ExceptionDescriptor(9, "indef_len_VIF", "indefinite length is not allowed here");
    public static final ExceptionDescriptor _not_enumerated = new ExceptionDescriptor(10, "not_enumerated", "value is not one of the enumerators");
    /**
     * XML codes are not grouped. They are scattered between 11 and 98 among codes for other
     * encodings, so find them by the xml_ prefix rather than by range.
     */
    public static final ExceptionDescriptor _xml_unknown_field = new ExceptionDescriptor(11, "xml_unknown_field", "unknown field in XML element");
    public static final ExceptionDescriptor _xml_item_mismatch = new ExceptionDescriptor(12, "xml_item_mismatch", "XML item does not match the expected type");
    public static final ExceptionDescriptor _length_too_long = new ExceptionDescriptor(13, "length_too_long", "length is too large");
    public static final ExceptionDescriptor _int_long_nec = new ExceptionDescriptor(14, "int_long_nec", "integer is encoded in more octets than necessary");
    public static final ExceptionDescriptor _rules_not_supp_err = new ExceptionDescriptor(15, "rules_not_supp_err", "encoding rules are not supported for this type");
    public static final ExceptionDescriptor _out_stor = new ExceptionDescriptor(16, "out_stor", "out of storage");
    public static final ExceptionDescriptor _oPA_constraint = new ExceptionDescriptor(17, "oPA_constraint", "permitted alphabet constraint violated");
    /**
     * _ber_field_removed (18) and _per_field_removed (37) differ only in the encoding their
     * messages name.
     */
    public static final ExceptionDescriptor _ber_field_removed = new ExceptionDescriptor(18, "ber_field_removed", "field was removed and cannot be encoded");
    public static final ExceptionDescriptor _zero_length_OpenType = new ExceptionDescriptor(19, "zero_length_OpenType", "open type value has zero length");
    public static final ExceptionDescriptor _tag_mismatch = new ExceptionDescriptor(20, "tag_mismatch", "tag does not match the expected tag");
    public static final ExceptionDescriptor _xml_name_expected = new ExceptionDescriptor(21, "xml_name_expected", "XML name expected");
    /**
     * Distinct from _xml_start_tag_expected (33), which does not accept an empty tag, and from
     * _xml_empty_tag_expected (60).
     */
    public static final ExceptionDescriptor _xml_start_tag_or_empty_tag_expected = new ExceptionDescriptor(22, "xml_start_tag_or_empty_tag_expected", "XML start tag or empty tag expected");
    public static final ExceptionDescriptor _toom_field = new ExceptionDescriptor(23, "toom_field", "too many fields");
    public static final ExceptionDescriptor _xml_end_tag_expected = new ExceptionDescriptor(24, "xml_end_tag_expected", "XML end tag expected");
    public static final ExceptionDescriptor _non_std_eoc = new ExceptionDescriptor(25, "non_std_eoc", "non-standard end-of-contents octets");
    public static final ExceptionDescriptor _xml_cxer_restriction = new ExceptionDescriptor(26, "xml_cxer_restriction", "not allowed in canonical XER");
    /**
     * _uae (27) and _uae1 (29) are separate codes despite their similar names, with code 28
     * between them.
     */
    public static final ExceptionDescriptor _uae = new ExceptionDescriptor(27, "uae", "the runtime is not licensed for this type");
    public static final ExceptionDescriptor _expired = new ExceptionDescriptor(28, "expired", "the runtime licence has expired");
    public static final ExceptionDescriptor _uae1 = new ExceptionDescriptor(29, "uae1", "the type belongs to another project");
    public static final ExceptionDescriptor _bad_UTF8_char = new ExceptionDescriptor(30, "bad_UTF8_char", "invalid UTF-8 character");
    public static final ExceptionDescriptor _real_too_large = new ExceptionDescriptor(31, "real_too_large", "real value is too large");
    public static final ExceptionDescriptor _xml_not_implemented = new ExceptionDescriptor(32, "xml_not_implemented", "XML feature not implemented");
    public static final ExceptionDescriptor _xml_start_tag_expected = new ExceptionDescriptor(33, "xml_start_tag_expected", "XML start tag expected");
    public static final ExceptionDescriptor _bit_str_comp = new ExceptionDescriptor(34, "bit_str_comp", "invalid BIT STRING component");
    public static final ExceptionDescriptor _no_dec_dig = new ExceptionDescriptor(35, "no_dec_dig", "no decimal digits");
    public static final ExceptionDescriptor _UTF8_bad_conversion = new ExceptionDescriptor(36, "UTF8_bad_conversion", "character cannot be converted to UTF-8");
    public static final ExceptionDescriptor _per_field_removed = new ExceptionDescriptor(37, "per_field_removed", "field was removed and cannot be encoded with PER");
    public static final ExceptionDescriptor _undef_enc = new ExceptionDescriptor(38, "undef_enc", "undefined encoding");
    public static final ExceptionDescriptor _xml_list_ws = new ExceptionDescriptor(39, "xml_list_ws", "invalid whitespace in XML list");
    /**
     * The generic entry; its toString is just "E40: error".
     */
    public static final ExceptionDescriptor _other_error = new ExceptionDescriptor(40, "other_error", "error");
    public static final ExceptionDescriptor _field_repeat = new ExceptionDescriptor(41, "field_repeat", "field appears more than once");
    public static final ExceptionDescriptor _xml_embed_size = new ExceptionDescriptor(42, "xml_embed_size", "invalid number of embedded values");
    public static final ExceptionDescriptor _unknown_type = new ExceptionDescriptor(43, "unknown_type", "unknown type");
    public static final ExceptionDescriptor _field_omit = new ExceptionDescriptor(44, "field_omit", "field omitted");
    public static final ExceptionDescriptor _xml_inv_ch_seq = new ExceptionDescriptor(45, "xml_inv_ch_seq", "invalid character sequence in XML");
    public static final ExceptionDescriptor _xml_bad_tag = new ExceptionDescriptor(46, "xml_bad_tag", "invalid XML tag");
    /**
     * The reverse case, primitive expected but constructed found, is _expec_prim_fnd_constr (100).
     */
    public static final ExceptionDescriptor _expec_constr_fnd_prim = new ExceptionDescriptor(47, "expec_constr_fnd_prim", "constructed encoding expected, primitive found");
    public static final ExceptionDescriptor _inconsis_len = new ExceptionDescriptor(48, "inconsis_len", "inconsistent length");
    public static final ExceptionDescriptor _no_exp_dig = new ExceptionDescriptor(49, "no_exp_dig", "no exponent digits");
    public static final ExceptionDescriptor _inval_mixed_real = new ExceptionDescriptor(50, "inval_mixed_real", "invalid real value");
    public static final ExceptionDescriptor _internal_error = new ExceptionDescriptor(51, "internal_error", "internal error");
    /**
     * Compare _exp_long_nec (73), whose message is about an exponent encoded in more octets than
     * necessary, not one that is too long.
     */
    public static final ExceptionDescriptor _exp_too_long = new ExceptionDescriptor(52, "exp_too_long", "exponent is too long");
    public static final ExceptionDescriptor _inval_dec_real = new ExceptionDescriptor(53, "inval_dec_real", "invalid decimal real value");
    public static final ExceptionDescriptor _too_many_ext_additions = new ExceptionDescriptor(54, "too_many_ext_additions", "too many extension additions");
    /**
     * Code 55 counts optional fields inside an extension group, code 56 optional fields overall.
     */
    public static final ExceptionDescriptor _too_many_optional_in_group = new ExceptionDescriptor(55, "too_many_optional_in_group", "too many optional fields in an extension group");
    public static final ExceptionDescriptor _too_many_optional_fields = new ExceptionDescriptor(56, "too_many_optional_fields", "too many optional fields");
    public static final ExceptionDescriptor _valueRange = new ExceptionDescriptor(57, "valueRange", "value range constraint violated");
    public static final ExceptionDescriptor _xml_invalid_hex_digit = new ExceptionDescriptor(58, "xml_invalid_hex_digit", "invalid hexadecimal digit in XML");
    public static final ExceptionDescriptor _xml_unknown_attribute = new ExceptionDescriptor(59, "xml_unknown_attribute", "unknown XML attribute");
    public static final ExceptionDescriptor _xml_empty_tag_expected = new ExceptionDescriptor(60, "xml_empty_tag_expected", "XML empty tag expected");
    public static final ExceptionDescriptor _xml_tags_mismatch = new ExceptionDescriptor(61, "xml_tags_mismatch", "XML start and end tags do not match");
    public static final ExceptionDescriptor _xml_invalid_start_tag = new ExceptionDescriptor(62, "xml_invalid_start_tag", "invalid XML start tag");
    public static final ExceptionDescriptor _xml_not_named_value = new ExceptionDescriptor(63, "xml_not_named_value", "XML value is not a named value");
    public static final ExceptionDescriptor _xml_invalid_bin_digit = new ExceptionDescriptor(64, "xml_invalid_bin_digit", "invalid binary digit in XML");
    public static final ExceptionDescriptor _xml_invalid_element = new ExceptionDescriptor(65, "xml_invalid_element", "invalid XML element");
    public static final ExceptionDescriptor _xml_wrong_order = new ExceptionDescriptor(66, "xml_wrong_order", "XML elements in wrong order");
    /**
     * Its PER counterpart is _per_mandatory_field_in_group (78), and _mandatory_field (5) covers a
     * mandatory field outside a group.
     */
    public static final ExceptionDescriptor _ber_mandatory_field_in_group = new ExceptionDescriptor(67, "ber_mandatory_field_in_group", "mandatory field of an extension group is absent");
    public static final ExceptionDescriptor _indef_len_prim = new ExceptionDescriptor(68, "indef_len_prim", "indefinite length in a primitive encoding");
    /**
     * Follows the integer and exponent pattern: 69 names a tag encoded in more octets than
     * necessary, 70 a tag that is too long.
     */
    public static final ExceptionDescriptor _tag_long_nec = new ExceptionDescriptor(69, "tag_long_nec", "tag is encoded in more octets than necessary");
    public static final ExceptionDescriptor _tag_too_long = new ExceptionDescriptor(70, "tag_too_long", "tag is too long");
    /**
     * The message reads "null value", so toString shows "E71: null value" rather than the name.
     */
    public static final ExceptionDescriptor _bad_pointer = new ExceptionDescriptor(71, "bad_pointer", "null value");
    public static final ExceptionDescriptor _wrong_padding_bit = new ExceptionDescriptor(72, "wrong_padding_bit", "padding bit is not zero");
    public static final ExceptionDescriptor _exp_long_nec = new ExceptionDescriptor(73, "exp_long_nec", "exponent is encoded in more octets than necessary");
    public static final ExceptionDescriptor _real_long_zero = new ExceptionDescriptor(74, "real_long_zero", "zero real value has contents");
    /**
     * The three NR codes, 75 to 77, are consecutive, one per numeric form named in the message.
     */
    public static final ExceptionDescriptor _inval_nr1 = new ExceptionDescriptor(75, "inval_nr1", "invalid NR1 value");
    public static final ExceptionDescriptor _inval_nr2 = new ExceptionDescriptor(76, "inval_nr2", "invalid NR2 value");
    public static final ExceptionDescriptor _inval_nr3 = new ExceptionDescriptor(77, "inval_nr3", "invalid NR3 value");
    public static final ExceptionDescriptor _per_mandatory_field_in_group = new ExceptionDescriptor(78, "per_mandatory_field_in_group", "mandatory field of an extension group is absent (PER)");
    public static final ExceptionDescriptor _xml_alt_name = new ExceptionDescriptor(79, "xml_alt_name", "invalid alternative name in XML");
    public static final ExceptionDescriptor _xml_unknown_type_attr = new ExceptionDescriptor(80, "xml_unknown_type_attr", "unknown type attribute in XML");
    public static final ExceptionDescriptor _alternative_notfound = new ExceptionDescriptor(81, "alternative_notfound", "alternative not found");
    public static final ExceptionDescriptor _xml_empty_list_enc = new ExceptionDescriptor(82, "xml_empty_list_enc", "empty list encoding in XML");
    public static final ExceptionDescriptor _xml_invalid_oid = new ExceptionDescriptor(83, "xml_invalid_oid", "invalid object identifier in XML");
    public static final ExceptionDescriptor _xml_undef_prefix = new ExceptionDescriptor(84, "xml_undef_prefix", "undefined XML namespace prefix");
    public static final ExceptionDescriptor _xml_nil_forbidden = new ExceptionDescriptor(85, "xml_nil_forbidden", "xsi:nil is not allowed here");
    public static final ExceptionDescriptor _xml_enc_format = new ExceptionDescriptor(86, "xml_enc_format", "invalid XML encoding format");
    public static final ExceptionDescriptor _more_input = new ExceptionDescriptor(87, "more_input", "more input expected");
    public static final ExceptionDescriptor _xml_invalid_num = new ExceptionDescriptor(88, "xml_invalid_num", "invalid number in XML");
    public static final ExceptionDescriptor _xml_txt_real_forbidden = new ExceptionDescriptor(89, "xml_txt_real_forbidden", "textual real value not allowed here");
    public static final ExceptionDescriptor _xml_inf_nan_decimal = new ExceptionDescriptor(90, "xml_inf_nan_decimal", "INF or NaN not allowed for a decimal value");
    public static final ExceptionDescriptor _xml_neg_zero_decimal = new ExceptionDescriptor(91, "xml_neg_zero_decimal", "negative zero not allowed for a decimal value");
    /**
     * _xml_boolean_value (92) and _xml_invalid_bool (98) are separate codes with near-identical
     * messages.
     */
    public static final ExceptionDescriptor _xml_boolean_value = new ExceptionDescriptor(92, "xml_boolean_value", "invalid BOOLEAN value in XML");
    public static final ExceptionDescriptor _xml_anyattr_wrong = new ExceptionDescriptor(93, "xml_anyattr_wrong", "invalid any-attribute in XML");
    public static final ExceptionDescriptor _xml_order_size = new ExceptionDescriptor(94, "xml_order_size", "invalid size of the order list");
    public static final ExceptionDescriptor _xml_dubl_val = new ExceptionDescriptor(95, "xml_dubl_val", "value appears twice in XML");
    public static final ExceptionDescriptor _xml_attr_repeated = new ExceptionDescriptor(96, "xml_attr_repeated", "XML attribute repeated");
    /**
     * Not the same as _xml_unknown_field (11), whose message limits it to fields of an XML
     * element.
     */
    public static final ExceptionDescriptor _unknown_field = new ExceptionDescriptor(97, "unknown_field", "unknown field");
    public static final ExceptionDescriptor _xml_invalid_bool = new ExceptionDescriptor(98, "xml_invalid_bool", "invalid BOOLEAN in XML");
    public static final ExceptionDescriptor _extra_bits = new ExceptionDescriptor(99, "extra_bits", "extra bits after the value");
    public static final ExceptionDescriptor _expec_prim_fnd_constr = new ExceptionDescriptor(100, "expec_prim_fnd_constr", "primitive encoding expected, constructed found");
    public static final ExceptionDescriptor _int_len_too_long = new ExceptionDescriptor(101, "int_len_too_long", "integer length is too long");
    public static final ExceptionDescriptor _expec_eoc = new ExceptionDescriptor(102, "expec_eoc", "end-of-contents octets expected");
    public static final ExceptionDescriptor _expect_tag = new ExceptionDescriptor(103, "expect_tag", "tag expected");
    /**
     * The highest code in use.
     */
    public static final ExceptionDescriptor _bad_der_time = new ExceptionDescriptor(104, "bad_der_time", "time is not in DER form");

    /**
     * Private, so the constants above are the only instances.
     */
    private ExceptionDescriptor(int code, String name, String message) {
        mCode = code;
        mName = name;
        mMessage = message;
    }

    public int getCode() {
        return mCode;
    }

    public String getName() {
        return mName;
    }

    public String getMessage() {
        return mMessage;
    }

    /**
     * Builds "E", then the code, ": " and the message, e.g. "E104: time is not in DER form"; the
     * name is not included.
     */
    public String toString() {
        return "E" + mCode + ": " + mMessage;
    }
}
