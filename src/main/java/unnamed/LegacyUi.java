/*
 * Deprecated marker interface that adds nothing to UiElement.
 */
package unnamed;

@Deprecated
public interface LegacyUi extends UiElement {

}
