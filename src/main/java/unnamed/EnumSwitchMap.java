/*
 * Table filled once in the static initializer. It maps each ObjectClassType ordinal to a case
 * number from 1 to 3, and any constant not listed keeps 0.
 */
package unnamed;

// Maps the constants of ObjectClassType to the case numbers of a switch over them.
public class EnumSwitchMap
{
    public static final int[] $SwitchMap$unnamed$ObjectClassType = new int[ObjectClassType.values().length];

    static
    {
        // Each entry has its own try, so a constant missing at runtime throws NoSuchFieldError
        // only for that entry and the others are still set.
        try
        {
            $SwitchMap$unnamed$ObjectClassType[ObjectClassType.ABSTRACT.ordinal()] = 1;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$unnamed$ObjectClassType[ObjectClassType.AUXILIARY.ordinal()] = 2;
        }
        catch (NoSuchFieldError e)
        {
        }
        try
        {
            $SwitchMap$unnamed$ObjectClassType[ObjectClassType.STRUCTURAL.ordinal()] = 3;
        }
        catch (NoSuchFieldError e)
        {
        }
    }
}
