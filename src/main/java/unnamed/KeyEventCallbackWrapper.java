/*
 * Adapts a KeyEventHandler to KeyEventRouter.Target, passing each key event straight to
 * handleKeyEvent and returning its result.
 */
package unnamed;

import android.view.KeyEvent;

public class KeyEventCallbackWrapper implements KeyEventRouter.Target{

    public final KeyEventHandler callback;

    public KeyEventCallbackWrapper(KeyEventHandler c){
        callback = c;
    }

    @Override
    public boolean onKeyEvent(KeyEvent event){
        return callback.handleKeyEvent(event);
    }
}
