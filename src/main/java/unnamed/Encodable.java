/*
 * A serializable type that can be handed an ElementVisitor through accept.
 */
package unnamed;

import java.io.Serializable;

public abstract interface Encodable
  extends Serializable
{
  public abstract void accept(ElementVisitor visitor);
}
