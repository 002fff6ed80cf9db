/*
 * Creates a Typeface from one font family by calling Typeface's non-public
 * createFromFamiliesWithDefault through reflection, using the family class and method field held
 * by TypefaceCompatBase.
 */
package unnamed;

import android.graphics.Typeface;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class TypefaceReflectionHelper extends TypefaceCompatBase {

    @Override
    public Typeface createFromFamily(Object familyArray) {
        try {
            // The target method takes an array of families, so the single family is wrapped in a
            // one-element array of familyClass. "sans-serif" is passed as the fallback name and -1
            // for both int arguments, and reflection errors are rethrown as RuntimeException.
            Object familyArray1 = Array.newInstance(this.familyClass, 1);
            Array.set(familyArray1, 0, familyArray);
            return (Typeface) this.createMethod.invoke(null, familyArray1, "sans-serif", -1, -1);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        } catch (InvocationTargetException e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public Method getCreateMethod(Class<?> paramClasses) throws NoSuchMethodException {
        Object familyArray = Array.newInstance(paramClasses, 1);
        Method createMethod = Typeface.class.getDeclaredMethod("createFromFamiliesWithDefault",
                new Class[]{familyArray.getClass(), String.class, int.class, int.class});

        createMethod.setAccessible(true);
        return createMethod;
    }

}
