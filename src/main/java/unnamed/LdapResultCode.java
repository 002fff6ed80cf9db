/*
 * Represents an LDAP result code as an immutable value with a numeric code, a name and a display
 * text. Predefined constants cover the listed codes, and each takes its name from an ErrorMessage
 * lookup. fromCode maps an int to the matching constant through a switch. Any other int maps to an
 * instance that is created once and kept in a shared map. Equality and hashing depend only on the
 * code, so an instance from any constructor equals the constant with the same number.
 */
package unnamed;

import java.io.Serializable;
import java.util.HashMap;

/**
 * All fields are final and serialization is the default, so a deserialized instance is a new
 * object; compare instances with equals rather than ==.
 */
public final class LdapResultCode implements Serializable {

  /**
   * The constants are built with the two-argument constructor, so SUCCESS, for example, has code
   * 0, its name from INFO_RC_SUCCESS, and display text "0 (" plus that name plus ")".
   */
  public static final LdapResultCode SUCCESS = new LdapResultCode(ErrorMessage.INFO_RC_SUCCESS.get(), 0);
  public static final LdapResultCode OPERATIONS_ERROR = new LdapResultCode(ErrorMessage.INFO_RC_OPERATIONS_ERROR.get(), 1);
  public static final LdapResultCode PROTOCOL_ERROR = new LdapResultCode(ErrorMessage.INFO_RC_PROTOCOL_ERROR.get(), 2);
  public static final LdapResultCode TIME_LIMIT_EXCEEDED = new LdapResultCode(ErrorMessage.INFO_RC_TIME_LIMIT_EXCEEDED.get(), 3);
  public static final LdapResultCode SIZE_LIMIT_EXCEEDED = new LdapResultCode(ErrorMessage.INFO_RC_SIZE_LIMIT_EXCEEDED.get(), 4);
  public static final LdapResultCode COMPARE_FALSE = new LdapResultCode(ErrorMessage.INFO_RC_COMPARE_FALSE.get(), 5);
  public static final LdapResultCode COMPARE_TRUE = new LdapResultCode(ErrorMessage.INFO_RC_COMPARE_TRUE.get(), 6);
  public static final LdapResultCode AUTH_METHOD_NOT_SUPPORTED = new LdapResultCode(ErrorMessage.INFO_RC_AUTH_METHOD_NOT_SUPPORTED.get(), 7);
  public static final LdapResultCode STRONG_AUTH_REQUIRED = new LdapResultCode(ErrorMessage.INFO_RC_STRONG_AUTH_REQUIRED.get(), 8);

  /**
   * Code 9 has no constant and no case below, so fromCode(9) with no name argument takes the cache
   * path and yields an instance named "9".
   */
  public static final LdapResultCode REFERRAL = new LdapResultCode(ErrorMessage.INFO_RC_REFERRAL.get(), 10);
  public static final LdapResultCode ADMIN_LIMIT_EXCEEDED = new LdapResultCode(ErrorMessage.INFO_RC_ADMIN_LIMIT_EXCEEDED.get(), 11);
  public static final LdapResultCode UNAVAILABLE_CRITICAL_EXTENSION = new LdapResultCode(ErrorMessage.INFO_RC_UNAVAILABLE_CRITICAL_EXTENSION.get(), 12);
  public static final LdapResultCode CONFIDENTIALITY_REQUIRED = new LdapResultCode(ErrorMessage.INFO_RC_CONFIDENTIALITY_REQUIRED.get(), 13);
  public static final LdapResultCode SASL_BIND_IN_PROGRESS = new LdapResultCode(ErrorMessage.INFO_RC_SASL_BIND_IN_PROGRESS.get(), 14);

  /**
   * Gaps such as 15 and 22 through 31 are likewise served by the cache rather than by the switch.
   */
  public static final LdapResultCode NO_SUCH_ATTRIBUTE = new LdapResultCode(ErrorMessage.INFO_RC_NO_SUCH_ATTRIBUTE.get(), 16);
  public static final LdapResultCode UNDEFINED_ATTRIBUTE_TYPE = new LdapResultCode(ErrorMessage.INFO_RC_UNDEFINED_ATTRIBUTE_TYPE.get(), 17);
  public static final LdapResultCode INAPPROPRIATE_MATCHING = new LdapResultCode(ErrorMessage.INFO_RC_INAPPROPRIATE_MATCHING.get(), 18);
  public static final LdapResultCode CONSTRAINT_VIOLATION = new LdapResultCode(ErrorMessage.INFO_RC_CONSTRAINT_VIOLATION.get(), 19);
  public static final LdapResultCode ATTRIBUTE_OR_VALUE_EXISTS = new LdapResultCode(ErrorMessage.INFO_RC_ATTRIBUTE_OR_VALUE_EXISTS.get(), 20);
  public static final LdapResultCode INVALID_ATTRIBUTE_SYNTAX = new LdapResultCode(ErrorMessage.INFO_RC_INVALID_ATTRIBUTE_SYNTAX.get(), 21);

  /**
   * Code 35 is skipped in this block, so fromCode(35) also goes to the cache.
   */
  public static final LdapResultCode NO_SUCH_OBJECT = new LdapResultCode(ErrorMessage.INFO_RC_NO_SUCH_OBJECT.get(), 32);
  public static final LdapResultCode ALIAS_PROBLEM = new LdapResultCode(ErrorMessage.INFO_RC_ALIAS_PROBLEM.get(), 33);
  public static final LdapResultCode INVALID_DN_SYNTAX = new LdapResultCode(ErrorMessage.INFO_RC_INVALID_DN_SYNTAX.get(), 34);

  public static final LdapResultCode ALIAS_DEREFERENCING_PROBLEM = new LdapResultCode(ErrorMessage.INFO_RC_ALIAS_DEREFERENCING_PROBLEM.get(), 36);

  public static final LdapResultCode INAPPROPRIATE_AUTHENTICATION = new LdapResultCode(ErrorMessage.INFO_RC_INAPPROPRIATE_AUTHENTICATION.get(), 48);
  public static final LdapResultCode INVALID_CREDENTIALS = new LdapResultCode(ErrorMessage.INFO_RC_INVALID_CREDENTIALS.get(), 49);
  public static final LdapResultCode INSUFFICIENT_ACCESS_RIGHTS = new LdapResultCode(ErrorMessage.INFO_RC_INSUFFICIENT_ACCESS_RIGHTS.get(), 50);
  public static final LdapResultCode BUSY = new LdapResultCode(ErrorMessage.INFO_RC_BUSY.get(), 51);
  public static final LdapResultCode UNAVAILABLE = new LdapResultCode(ErrorMessage.INFO_RC_UNAVAILABLE.get(), 52);
  public static final LdapResultCode UNWILLING_TO_PERFORM = new LdapResultCode(ErrorMessage.INFO_RC_UNWILLING_TO_PERFORM.get(), 53);
  public static final LdapResultCode LOOP_DETECT = new LdapResultCode(ErrorMessage.INFO_RC_LOOP_DETECT.get(), 54);

  public static final LdapResultCode SORT_CONTROL_MISSING = new LdapResultCode(ErrorMessage.INFO_RC_SORT_CONTROL_MISSING.get(), 60);
  public static final LdapResultCode OFFSET_RANGE_ERROR = new LdapResultCode(ErrorMessage.INFO_RC_OFFSET_RANGE_ERROR.get(), 61);

  public static final LdapResultCode NAMING_VIOLATION = new LdapResultCode(ErrorMessage.INFO_RC_NAMING_VIOLATION.get(), 64);
  public static final LdapResultCode OBJECT_CLASS_VIOLATION = new LdapResultCode(ErrorMessage.INFO_RC_OBJECT_CLASS_VIOLATION.get(), 65);
  public static final LdapResultCode NOT_ALLOWED_ON_NONLEAF = new LdapResultCode(ErrorMessage.INFO_RC_NOT_ALLOWED_ON_NONLEAF.get(), 66);
  public static final LdapResultCode NOT_ALLOWED_ON_RDN = new LdapResultCode(ErrorMessage.INFO_RC_NOT_ALLOWED_ON_RDN.get(), 67);
  public static final LdapResultCode ENTRY_ALREADY_EXISTS = new LdapResultCode(ErrorMessage.INFO_RC_ENTRY_ALREADY_EXISTS.get(), 68);
  public static final LdapResultCode OBJECT_CLASS_MODS_PROHIBITED = new LdapResultCode(ErrorMessage.INFO_RC_OBJECT_CLASS_MODS_PROHIBITED.get(), 69);

  public static final LdapResultCode AFFECTS_MULTIPLE_DSAS = new LdapResultCode(ErrorMessage.INFO_RC_AFFECTS_MULTIPLE_DSAS.get(), 71);

  public static final LdapResultCode VIRTUAL_LIST_VIEW_ERROR = new LdapResultCode(ErrorMessage.INFO_RC_VIRTUAL_LIST_VIEW_ERR0R.get(), 76);

  /**
   * Codes 80 through 97 form an unbroken run, each with its own constant and case.
   */
  public static final LdapResultCode OTHER = new LdapResultCode(ErrorMessage.INFO_RC_OTHER.get(), 80);
  public static final LdapResultCode SERVER_DOWN = new LdapResultCode(ErrorMessage.INFO_RC_SERVER_DOWN.get(), 81);
  public static final LdapResultCode LOCAL_ERROR = new LdapResultCode(ErrorMessage.INFO_RC_LOCAL_ERROR.get(), 82);
  public static final LdapResultCode ENCODING_ERROR = new LdapResultCode(ErrorMessage.INFO_RC_ENCODING_ERROR.get(), 83);
  public static final LdapResultCode DECODING_ERROR = new LdapResultCode(ErrorMessage.INFO_RC_DECODING_ERROR.get(), 84);
  public static final LdapResultCode TIMEOUT = new LdapResultCode(ErrorMessage.INFO_RC_TIMEOUT.get(), 85);
  public static final LdapResultCode AUTH_UNKNOWN = new LdapResultCode(ErrorMessage.INFO_RC_AUTH_UNKNOWN.get(), 86);
  public static final LdapResultCode FILTER_ERROR = new LdapResultCode(ErrorMessage.INFO_RC_FILTER_ERROR.get(), 87);
  public static final LdapResultCode USER_CANCELED = new LdapResultCode(ErrorMessage.INFO_RC_USER_CANCELED.get(), 88);
  public static final LdapResultCode PARAM_ERROR = new LdapResultCode(ErrorMessage.INFO_RC_PARAM_ERROR.get(), 89);
  public static final LdapResultCode NO_MEMORY = new LdapResultCode(ErrorMessage.INFO_RC_NO_MEMORY.get(), 90);
  public static final LdapResultCode CONNECT_ERROR = new LdapResultCode(ErrorMessage.INFO_RC_CONNECT_ERROR.get(), 91);
  public static final LdapResultCode NOT_SUPPORTED = new LdapResultCode(ErrorMessage.INFO_RC_NOT_SUPPORTED.get(), 92);
  public static final LdapResultCode CONTROL_NOT_FOUND = new LdapResultCode(ErrorMessage.INFO_RC_CONTROL_NOT_FOUND.get(), 93);
  public static final LdapResultCode NO_RESULTS_RETURNED = new LdapResultCode(ErrorMessage.INFO_RC_NO_RESULTS_RETURNED.get(), 94);
  public static final LdapResultCode MORE_RESULTS_TO_RETURN = new LdapResultCode(ErrorMessage.INFO_RC_MORE_RESULTS_TO_RETURN.get(), 95);
  public static final LdapResultCode CLIENT_LOOP = new LdapResultCode(ErrorMessage.INFO_RC_CLIENT_LOOP.get(), 96);
  public static final LdapResultCode REFERRAL_LIMIT_EXCEEDED = new LdapResultCode(ErrorMessage.INFO_RC_REFERRAL_LIMIT_EXCEEDED.get(), 97);

  /**
   * CANCELED through AUTHORIZATION_DENIED cover 118 to 123; codes 98 to 117 have no constants.
   */
  public static final LdapResultCode CANCELED = new LdapResultCode(ErrorMessage.INFO_RC_CANCELED.get(), 118);
  public static final LdapResultCode NO_SUCH_OPERATION = new LdapResultCode(ErrorMessage.INFO_RC_NO_SUCH_OPERATION.get(), 119);
  public static final LdapResultCode TOO_LATE = new LdapResultCode(ErrorMessage.INFO_RC_TOO_LATE.get(), 120);
  public static final LdapResultCode CANNOT_CANCEL = new LdapResultCode(ErrorMessage.INFO_RC_CANNOT_CANCEL.get(), 121);
  public static final LdapResultCode ASSERTION_FAILED = new LdapResultCode(ErrorMessage.INFO_RC_ASSERTION_FAILED.get(), 122);
  public static final LdapResultCode AUTHORIZATION_DENIED = new LdapResultCode(ErrorMessage.INFO_RC_AUTHORIZATION_DENIED.get(), 123);

  /**
   * Codes above the 0 to 123 block are still matched exactly by the switch; 30221001 fits within
   * an int.
   */
  public static final LdapResultCode E_SYNC_REFRESH_REQUIRED = new LdapResultCode(ErrorMessage.INFO_RC_E_SYNC_REFRESH_REQUIRED.get(), 4096);

  public static final LdapResultCode NO_OPERATION = new LdapResultCode(ErrorMessage.INFO_RC_NO_OPERATION.get(), 16654);
  public static final LdapResultCode INTERACTIVE_TRANSACTION_ABORTED = new LdapResultCode(ErrorMessage.INFO_RC_INTERACTIVE_TRANSACTION_ABORTED.get(), 30221001);

  /**
   * Cache for codes without a constant; it is a plain HashMap, so fromCode touches it only while
   * holding the map's own lock.
   */
  public static final HashMap<Integer, LdapResultCode> instancesByCode =
      new HashMap<Integer, LdapResultCode>();

  /**
   * Sole basis of equals and hashCode.
   */
  public final int code;
  public final String name;
  /**
   * Built once at construction; toString returns it unchanged.
   */
  public final String displayText;

  /**
   * Used for an unknown code first requested with no name: the name and the display text are both
   * the decimal code, so 9 gives "9" and "9".
   */
  public LdapResultCode(final int code) {
    this.code = code;
    this.name = String.valueOf(code);
    this.displayText = name;
  }

  /**
   * The argument order is name first, then the number; the display text is built as code, space,
   * then the name in parentheses, so 49 with name "x" gives "49 (x)".
   */
  public LdapResultCode(final String name, final int result) {
    this.name = name;
    this.code = result;
    this.displayText = result + " (" + name + ')';
  }

  /**
   * Passes a null name, so an unknown code first seen here is stored under its decimal form.
   */
  public static LdapResultCode fromCode(final int code) {
    return fromCode(code, null);
  }

  /**
   * Known codes return the shared constant and ignore the name. If a constant is added without a
   * matching case, fromCode hands back a separate cached instance that still equals the constant.
   */
  public static LdapResultCode fromCode(final int code, final String name) {
    // The switch runs before the lock is taken, so lookups of listed codes never contend on
    // instancesByCode.
    switch (code) {
      case 0:
        return SUCCESS;
      case 1:
        return OPERATIONS_ERROR;
      case 2:
        return PROTOCOL_ERROR;
      case 3:
        return TIME_LIMIT_EXCEEDED;
      case 4:
        return SIZE_LIMIT_EXCEEDED;
      case 5:
        return COMPARE_FALSE;
      case 6:
        return COMPARE_TRUE;
      case 7:
        return AUTH_METHOD_NOT_SUPPORTED;
      case 8:
        return STRONG_AUTH_REQUIRED;
      case 10:
        return REFERRAL;
      case 11:
        return ADMIN_LIMIT_EXCEEDED;
      case 12:
        return UNAVAILABLE_CRITICAL_EXTENSION;
      case 13:
        return CONFIDENTIALITY_REQUIRED;
      case 14:
        return SASL_BIND_IN_PROGRESS;
      case 16:
        return NO_SUCH_ATTRIBUTE;
      case 17:
        return UNDEFINED_ATTRIBUTE_TYPE;
      case 18:
        return INAPPROPRIATE_MATCHING;
      case 19:
        return CONSTRAINT_VIOLATION;
      case 20:
        return ATTRIBUTE_OR_VALUE_EXISTS;
      case 21:
        return INVALID_ATTRIBUTE_SYNTAX;
      case 32:
        return NO_SUCH_OBJECT;
      case 33:
        return ALIAS_PROBLEM;
      case 34:
        return INVALID_DN_SYNTAX;
      case 36:
        return ALIAS_DEREFERENCING_PROBLEM;
      case 48:
        return INAPPROPRIATE_AUTHENTICATION;
      case 49:
        return INVALID_CREDENTIALS;
      case 50:
        return INSUFFICIENT_ACCESS_RIGHTS;
      case 51:
        return BUSY;
      case 52:
        return UNAVAILABLE;
      case 53:
        return UNWILLING_TO_PERFORM;
      case 54:
        return LOOP_DETECT;
      case 60:
        return SORT_CONTROL_MISSING;
      case 61:
        return OFFSET_RANGE_ERROR;
      case 64:
        return NAMING_VIOLATION;
      case 65:
        return OBJECT_CLASS_VIOLATION;
      case 66:
        return NOT_ALLOWED_ON_NONLEAF;
      case 67:
        return NOT_ALLOWED_ON_RDN;
      case 68:
        return ENTRY_ALREADY_EXISTS;
      case 69:
        return OBJECT_CLASS_MODS_PROHIBITED;
      case 71:
        return AFFECTS_MULTIPLE_DSAS;
      case 76:
        return VIRTUAL_LIST_VIEW_ERROR;
      case 80:
        return OTHER;
      case 81:
        return SERVER_DOWN;
      case 82:
        return LOCAL_ERROR;
      case 83:
        return ENCODING_ERROR;
      case 84:
        return DECODING_ERROR;
      case 85:
        return TIMEOUT;
      case 86:
        return AUTH_UNKNOWN;
      case 87:
        return FILTER_ERROR;
      case 88:
        return USER_CANCELED;
      case 89:
        return PARAM_ERROR;
      case 90:
        return NO_MEMORY;
      case 91:
        return CONNECT_ERROR;
      case 92:
        return NOT_SUPPORTED;
      case 93:
        return CONTROL_NOT_FOUND;
      case 94:
        return NO_RESULTS_RETURNED;
      case 95:
        return MORE_RESULTS_TO_RETURN;
      case 96:
        return CLIENT_LOOP;
      case 97:
        return REFERRAL_LIMIT_EXCEEDED;
      case 118:
        return CANCELED;
      case 119:
        return NO_SUCH_OPERATION;
      case 120:
        return TOO_LATE;
      case 121:
        return CANNOT_CANCEL;
      case 122:
        return ASSERTION_FAILED;
      case 123:
        return AUTHORIZATION_DENIED;
      case 4096:
        return E_SYNC_REFRESH_REQUIRED;
      case 16654:
        return NO_OPERATION;
      case 30221001:
        return INTERACTIVE_TRANSACTION_ABORTED;
    }

    // Codes without a predefined constant are created once and cached.
    synchronized (instancesByCode) {
      // Lookup and insertion happen in one locked block, so two threads asking for the same new
      // code end up with one instance. Only the first call decides the name: fromCode(9, "a")
      // followed by fromCode(9, "b") returns the instance named "a" both times.
      LdapResultCode r = instancesByCode.get(code);
      if (r == null) {
        if (name == null) {
          r = new LdapResultCode(code);
        } else {
          r = new LdapResultCode(name, code);
        }

        // Entries are never removed, so each distinct unknown code that is requested adds one
        // instance for the life of the class.
        instancesByCode.put(code, r);
      }

      return r;
    }
  }

  /**
   * For the constants this is the ErrorMessage text; for cached codes it is either the supplied
   * name or the decimal code.
   */
  public String getName() {
    return this.name;
  }

  @Override
  public boolean equals(final Object o) {
    // The identity check comes after the null check and before the type test as a shortcut.
    // Otherwise the result rests only on code, so new LdapResultCode(0) equals SUCCESS even though
    // it is a different object.
    if (o == null) {
      return false;
    } else if (o == this) {
      return true;
    } else if (o instanceof LdapResultCode) {
      if (this.code == ((LdapResultCode) o).code) {
        return true;
      } else {
        return false;
      }
    } else {
      return false;
    }
  }

  @Override
  public int hashCode() {
    // Returning code keeps hashCode consistent with equals, which compares code alone.
    return this.code;
  }

  @Override
  public String toString() {
    // Returns the text built at construction rather than getName; for the constants it carries
    // both the number and the name.
    return this.displayText;
  }
}
