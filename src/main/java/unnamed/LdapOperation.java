package unnamed;

/**
 * This enum defines the set of operation types that is used in LDAP messages.
 *
 */
public enum LdapOperation
{
  /**
   * Represents the abandon request operation.
   *
   *
   */
  ABANDON,

  /**
   * Represents the add request and response operations.
   *
   *
   */
  ADD,

  /**
   * Represents the bind request and response operations.
   *
   *
   */
  BIND,

  /**
   * Represents the compare request and response operations.
   *
   *
   */
  COMPARE,

  /**
   * Represents the delete request and response operations.
   *
   *
   */
  DELETE,

  /**
   * Represents the extended request and response operations.
   *
   *
   */
  EXTENDED,

  /**
   * Represents the modify request and response operations.
   *
   *
   */
  MODIFY,

  /**
   * Represents the modify DN request and response operations.
   *
   *
   */
  MODIFY_DN,

  /**
   * Represents the search request and response operations.
   *
   *
   */
  SEARCH,

  /**
   * Represents the unbind request operation.
   *
   *
   */
  UNBIND;
}
